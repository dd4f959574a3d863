/*
 * Lists revisit reminders, each showing the doctor's custom text and the remind time. Null values
 * show as empty text, and taps on rl_group go to the adapter's item-child click listener.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.RevisitReminderBean;

import java.util.List;

public class RevisitReminderAdapter extends BaseQuickAdapter<RevisitReminderBean.ContentBean, BaseViewHolder> {


    public RevisitReminderAdapter(List<RevisitReminderBean.ContentBean> list) {
        // Rows use item_revisit_reminder, and the given list becomes BaseQuickAdapter's data.
        super(R.layout.item_revisit_reminder, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RevisitReminderBean.ContentBean item) {
        helper.setText(R.id.revisit_reminder_item_tv_describe, item.getDoctorCustomContext() == null ? "" : item.getDoctorCustomContext());
        helper.setText(R.id.revisit_reminder_item_tv_time, item.getRemindTime() != null ? item.getRemindTime() : "");
        helper.addOnClickListener(R.id.rl_group);
    }
}
