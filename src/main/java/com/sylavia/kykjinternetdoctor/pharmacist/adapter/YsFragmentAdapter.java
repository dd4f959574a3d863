/*
 * Fills a row per ContentBean with doctor, patient, department and creation time. view1 is shown
 * only on the first row, and medicine_detail is registered as a child click target for the
 * adapter's listener.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.YsChuFangBean;

import java.util.List;

public class YsFragmentAdapter extends BaseQuickAdapter<YsChuFangBean.ContentBean, BaseViewHolder> {

    public YsFragmentAdapter(@Nullable List<YsChuFangBean.ContentBean> data) {
        super(R.layout.item_ys_chufang, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YsChuFangBean.ContentBean item) {
        //填充数据
        helper.setText(R.id.doctor, item.getDoctorName());
        helper.setText(R.id.people, item.getPatientName());

        helper.setText(R.id.department, item.getDepartmentText());
        String time = item.getCreatedDate();
        if (time != null) {
            // Needs at least 16 characters: "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm",
            // dropping character 10 and the seconds.
            helper.setText(R.id.time, time.substring(0, 10) + " " + time.substring(11,16));
        }
        //选择显示
        if (helper.getLayoutPosition() == 0) {
            // setGone(id, true) makes the view visible, so only the row at position 0 shows it.
            helper.setGone(R.id.view1, true);
        } else {
            helper.setGone(R.id.view1, false);
        }
        helper.addOnClickListener(R.id.medicine_detail);
    }
}
