/*
 * Gives each item of a prescription detail one row: its name with the spec, its quantity, and a
 * directions line built from usage, dose, frequency, days and an optional comment.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.YsChuFangDetailsBean;

import java.util.List;

public class DrugsAdapter extends BaseQuickAdapter<YsChuFangDetailsBean.ItemsBean,BaseViewHolder> {
    public DrugsAdapter(@Nullable List<YsChuFangDetailsBean.ItemsBean> data) {
        super(R.layout.item_chufang_drugs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YsChuFangDetailsBean.ItemsBean item) {
        helper.setText(R.id.tv_drugsName_details,item.getMedicineName()+"("+item.getStandard()+")");
        double shippingQuantity = item.getShippingQuantity();
        // The double is cut to an int, so 2.9 shows as "x 2".
        helper.setText(R.id.tv_drugsCount_details,"x "+(int) shippingQuantity);
        //用法为空的话显示医生定义的
        String usage = item.getUsageText() == null ? item.getDoctorDefinedUsage() : item.getUsageText();
        //频次为空的话显示医生定义的
        String frequency = item.getFrequencyText() == null ? item.getDoctorDefinedFrequency() : item.getFrequencyText();
        //判断备注是否为空
        if (item.getComment() != null && !"null".equals(item.getComment()) && !TextUtils.isEmpty(item.getComment())) {
            // Parts are joined with "、": usage, then "一次" plus take quantity and unit, then
            // frequency, then days followed by "天", then the comment.
            helper.setText(R.id.tv_type_details,usage+"、一次"+item.getTakeQuantity()+item.getDosageUnitText()+"、"+frequency+"、"+item.getDurationDays()+"天、"+item.getComment());
        } else {
            helper.setText(R.id.tv_type_details,usage+"、一次"+item.getTakeQuantity()+item.getDosageUnitText()+"、"+frequency+"、"+item.getDurationDays()+"天");
        }
    }
}
