/*
 * Lists interrogation records, each row with its date split into month/day and year, the diagnosis
 * and an action button. The button shows only when the record's show flag is set and the stored
 * role preference is "doctor". Tapping it opens ContainerActivity with key 1015 and the record's
 * order header id, type code and status code. The holder's initViews looks up the row views into
 * this adapter's public fields, and bindView then fills them.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.InterrogationRecordBean;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

public class InterrogationRecordActionAdapter extends BaseListAdapter {

    private ArrayList<InterrogationRecordBean> interrogationRecords;
    public TextView monthDayView;
    public TextView yearView;
    public TextView diagnosisView;
    public Button actionButton;
    /**
     * Used to start ContainerActivity instead of the context the base class takes from the parent.
     */
    private Activity activity;

    public InterrogationRecordActionAdapter(ArrayList interrogationRecords,Activity activity) {
        this.interrogationRecords = interrogationRecords;
        this.activity = activity;
}

    @Override
    protected int getLayoutId() {
        return R.layout.interrogation_record_item_diff_layout;
    }

    @Override
    protected void bindView(final int position, final View convertView, BaseViewHolder2 viewHolder) {
        InterrogationRecordActionHolder interrogationRecordHolder = (InterrogationRecordActionHolder) viewHolder;
        InterrogationRecordBean interrogationRecordBean = interrogationRecords.get(position);
        // The date is read by fixed offsets: chars 0-3 are the year, 5-6 the month and 8-9 the
        // day, so it needs at least 10 chars in yyyy-MM-dd order. A null date leaves whatever a
        // recycled row showed.
        if (interrogationRecordBean.getDate() != null) {
            String beginTime = interrogationRecordBean.getDate();
            String month = beginTime.substring(5, 7);
            String day = beginTime.substring(8, 10);
            String year = beginTime.substring(0, 4);
            monthDayView.setText(month + "/" + day);
            yearView.setText(year);
        }
        diagnosisView.setText(interrogationRecordBean.getDiagnosis());
        // A missing role reads as the empty string, which hides the button.
        if (interrogationRecordBean.getShow() && SharedPrefsUtil.getPrefs().getString("role", "").equals("doctor")) {
            actionButton.setVisibility(View.VISIBLE);
        }else{
            actionButton.setVisibility(View.GONE);
        }
        // The tap reads the record at this position from the list at tap time, not at bind time.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 1015);
                bundle.putString("orderHeaderId",interrogationRecords.get(position).getOrderHeaderId());
                bundle.putString("orderTypeCode",interrogationRecords.get(position).getOrderTypeCode());
                bundle.putString("statusCode",interrogationRecords.get(position).getStatusCode());
                Intent intent = new Intent(activity, ContainerActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });


    }

    @Override
    protected ArrayList getDataList() {
        return interrogationRecords;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new InterrogationRecordActionHolder();
    }

    class InterrogationRecordActionHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            monthDayView = (TextView) view.findViewById(R.id.month_day);
            yearView = (TextView) view.findViewById(R.id.year);
            diagnosisView = (TextView) view.findViewById(R.id.diagnosis);
            actionButton = (Button) view.findViewById(R.id.action);
        }
    }
}
