/*
 * Shows a list of prescribed drug uses, one row per DrugUse, with a summary line and two tap
 * targets. Rows come from the caller's list, which the adapter reads and, through
 * RemoveClickListener and RemoveConfirmListener, shrinks in place. DrugUseHolder.initViews assigns
 * the row views to the adapter's own fields, and bindView then writes to those shared fields
 * rather than to the holder. Tapping the detail area opens ContainerActivity, and tapping remove
 * asks for confirmation before the row is dropped.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.DrugUse;

import java.util.ArrayList;

public class DrugUseAdapter extends BaseListAdapter {
    ArrayList<DrugUse> drugs;
    Activity activity;
    LinearLayout layoutRemove;
    LinearLayout layoutDetail;
    TextView tvQuantity;
    TextView tvName;
    TextView tvUsage;
    TextView tvEmpty;
    OnDrugRemovedListener listener;

    /**
     * The list is held by reference, so removals made through this adapter also change the
     * caller's list. tvEmpty is the view that is hidden when the last drug is removed.
     */
    public DrugUseAdapter(ArrayList<DrugUse> drugs, Activity activity, TextView tvEmpty) {
        this.drugs = drugs;
        this.activity = activity;
        this.tvEmpty = tvEmpty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_druguse;
    }

    @Override
    protected void bindView(final int position, View convertView, BaseViewHolder2 baseHolder) {
        DrugUse drugUse = drugs.get(position);
        // Quantity and unit are joined with no space, so 2 and "box" give "2box".
        tvQuantity.setText(drugUse.getShippingQuantity() + drugUse.getShippingUnitText());
        tvName.setText(drugUse.getName());
        // The doctor's free-text usage is used only when the coded usage text is empty. Frequency
        // works the same way, but it tests the frequency code, not its text.
        String usage = (TextUtils.isEmpty(drugUse.getUsageText())) ? drugUse.getDoctorDefinedUsage() : drugUse.getUsageText();
        String frequency = (TextUtils.isEmpty(drugUse.getFrequencyCode())) ? drugUse.getDoctorDefinedFrequency() : drugUse.getFrequencyText();
        tvUsage.setText(usage + "、" + frequency
                + "、一次" + drugUse.getTakeQuantity() + drugUse.getDosageUnitText()
                + "、" + drugUse.getDurationDays() + "天");
        layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContainerActivity.class);
                Bundle bundle = new Bundle();
                // Only the row index and the fixed container key are passed, not the DrugUse
                // itself.
                bundle.putInt("position",position);
                bundle.putInt("container_key", 1003);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        layoutRemove.setOnClickListener(new RemoveClickListener(this,position));
    }

    public void setListener(OnDrugRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList getDataList() {
        return drugs;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new DrugUseHolder();
    }

    public interface OnDrugRemovedListener {
        void onRemoved();
    }

    class DrugUseHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            layoutRemove = (LinearLayout) view.findViewById(R.id.layoutRemove);
            layoutDetail = (LinearLayout) view.findViewById(R.id.layoutDetail);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvUsage = (TextView) view.findViewById(R.id.tvUsage);
            tvQuantity = (TextView) view.findViewById(R.id.tvQuantity);
        }
    }
}
