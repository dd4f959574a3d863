/*
 * Lists prescription drug items. Each row shows the medicine name with its spec in brackets, a
 * quantity line, and a dosage line that joins usage, frequency, per-dose amount and days with 、.
 * Unlike the other adapters here, the views live in the holder itself, and bindView reads them
 * from the holder it is passed.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.SignatureItemBean;

import java.util.ArrayList;

public class SignatureItemAdapter extends BaseListAdapter {

    ArrayList<SignatureItemBean.ItemsBean> items;
    /**
     * holder2, usageText and frequencyText only hold values for the row being bound and are
     * overwritten on every bindView.
     */
    private SignatureItemViewHolder holder2;
    private String usageText;
    private String frequencyText;

    public SignatureItemAdapter(ArrayList<SignatureItemBean.ItemsBean> items){
        this.items = items;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.doctor_create_item;
    }

    @Override
    protected void bindView(int position, View convertView, BaseViewHolder2 viewHolder) {
        final SignatureItemBean.ItemsBean item = items.get(position);
        holder2 = (SignatureItemViewHolder) viewHolder;
        String drugStandard = "";
        // An empty or null spec adds nothing; spec 10mg turns name X into X(10mg).
        if (!TextUtils.isEmpty(item.getStandard())) {
            drugStandard = "(" + item.getStandard() + ")";
        }
        holder2.nameView.setText(item.getMedicineName() + drugStandard);
        holder2.quantityView.setText("x " + item.getShippingQuantity() + " " + item.getShippingUnitText());
        // Falls back to the doctor-defined usage when the usage text is empty or null.
        usageText = TextUtils.isEmpty(item.getUsageText())?item.getDoctorDefinedUsage():item.getUsageText();
        // Chosen by whether the frequency code is empty: with a code, the frequency text shows;
        // without one, the doctor-defined frequency shows.
        frequencyText = TextUtils.isEmpty(item.getFrequencyCode())?item.getDoctorDefinedFrequency():item.getFrequencyText();
        // E.g. usage 口服, frequency 每日三次, take 1, unit 片 and 7 days give 口服、每日三次、一次1片、7天.
        holder2.dosageView.setText(usageText + "、" + frequencyText + "、" + "一次" + item.getTakeQuantity()+item.getDosageUnitText() + "、" + item.getDurationDays() + "天");
    }

    @Override
    protected ArrayList getDataList() {
        return items;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new SignatureItemViewHolder();
    }

    public class SignatureItemViewHolder extends BaseViewHolder2 {
        TextView nameView;
        TextView quantityView;
        TextView dosageView;

        public SignatureItemViewHolder() {
            super();
        }

        @Override
        public void initViews(View view) {
            nameView = (TextView) view.findViewById(R.id.drug_name);
            quantityView = (TextView) view.findViewById(R.id.time);
            dosageView = (TextView) view.findViewById(R.id.item_dosage);
        }
    }
}
