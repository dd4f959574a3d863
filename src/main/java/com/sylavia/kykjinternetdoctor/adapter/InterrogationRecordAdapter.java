/*
 * Lists interrogation records, each row with its date split into month/day and year, the diagnosis
 * and an action text. The action shows only when the record's show flag is set and the stored role
 * preference is "doctor". Tapping it logs the order header id and opens ContainerActivity with key
 * 1015, the order header id and the order type code. As in the other list adapters, initViews
 * fills this adapter's public view fields just before bindView sets their contents.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.InterrogationRecordBean;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

public class InterrogationRecordAdapter extends BaseListAdapter {

    private ArrayList<InterrogationRecordBean> interrogationRecords;
    public TextView monthDayView;
    public TextView yearView;
    public TextView diagnosisView;
    public TextView actionView;
    /**
     * Used to start ContainerActivity on tap.
     */
    private Activity activity;

    public InterrogationRecordAdapter(ArrayList interrogationRecords, Activity activity) {
        this.interrogationRecords = interrogationRecords;
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interrogation_record_item_layout;
    }

    @Override
    protected void bindView(final int position, final View convertView, BaseViewHolder2 viewHolder) {
        InterrogationRecordHolder interrogationRecordHolder = (InterrogationRecordHolder)viewHolder;
        InterrogationRecordBean interrogationRecordBean = interrogationRecords.get(position);
        // The date is read by fixed offsets: chars 0-3 are the year, 5-6 the month and 8-9 the
        // day, so it needs at least 10 chars. A null date keeps a recycled row's old text.
        if (interrogationRecordBean.getDate() != null) {
            String beginTime = interrogationRecordBean.getDate();
            String month = beginTime.substring(5, 7);
            String day = beginTime.substring(8, 10);
            String year = beginTime.substring(0, 4);
            monthDayView.setText(month + "/" + day);
            yearView.setText(year);
        }
        diagnosisView.setText(interrogationRecordBean.getDiagnosis());
        // A missing role reads as the empty string, which hides the action.
        if (interrogationRecordBean.getShow() && SharedPrefsUtil.getPrefs().getString("role","").equals("doctor")) {
            actionView.setVisibility(View.VISIBLE);
        }else{
            actionView.setVisibility(View.GONE);
        }
        actionView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The id is logged through LogUtil.logError before the extras are built.
            LogUtil.logError("orderHeaderId...",interrogationRecords.get(position).getOrderHeaderId());
            bundle.putInt("container_key", 1015);
            // No statusCode is sent here; the extras are only key 1015, the order header id and
            // the type code.
            bundle.putString("orderHeaderId",interrogationRecords.get(position).getOrderHeaderId());
            bundle.putString("orderTypeCode",interrogationRecords.get(position).getOrderTypeCode());
            Intent intent = new Intent(activity, ContainerActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
    }

    @Override
    protected ArrayList getDataList() {
        return interrogationRecords;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new InterrogationRecordHolder();
    }

    class InterrogationRecordHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            monthDayView = (TextView)view.findViewById(R.id.month_day);
            yearView = (TextView)view.findViewById(R.id.year);
            diagnosisView = (TextView)view.findViewById(R.id.diagnosis);
            actionView = (TextView)view.findViewById(R.id.action);
        }
    }

}
