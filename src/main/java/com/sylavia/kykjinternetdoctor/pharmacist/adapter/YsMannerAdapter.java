/*
 * Fills a row per ContentBean with the same fields as YsFragmentAdapter and adds a status badge
 * chosen from statusCode. The code string is first mapped to a number from 0 to 8. That number
 * then picks which image goes into iv_status, or whether iv_receive shows instead. view1 shows
 * only on the first row, and medicine_detail is registered as a child click target.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.YsChuFangBean;

import java.util.List;

public class YsMannerAdapter extends BaseQuickAdapter<YsChuFangBean.ContentBean, BaseViewHolder> {

    public YsMannerAdapter(@Nullable List<YsChuFangBean.ContentBean> data) {
        super(R.layout.item_ys_manner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YsChuFangBean.ContentBean item) {
        //填充数据
        helper.setText(R.id.doctor, item.getDoctorName());
        helper.setText(R.id.people, item.getPatientName());
        helper.setText(R.id.department, item.getDepartmentText());
        String time = item.getCreatedDate();
        if (time != null) {
            // Needs at least 16 characters; "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd HH:mm".
            helper.setText(R.id.time, time.substring(0, 10) + " " + time.substring(11,16));
        }
        //根据状态填充状态图片属性
        String statusCode = item.getStatusCode();
        // Stays -1 for any code not listed. The second switch then matches nothing, so the badge
        // views keep whatever state they already had.
        int status = -1;
        // statusCode must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (statusCode) {
            case "AUDITED":
                status = 0;
                break;
            case "PUSH_FAILED":
                status = 1;
                break;
            case "PUSH_SUCCEED":
                status = 2;
                break;
            case "PAYED":
                status = 3;
                break;
            case "SHIPPED":
                status = 4;
                break;
            case "REJECTED":
                status = 5;
                break;
            case "EXPIRED":
                status = 6;
                break;
            case "SIGNED":
                status = 7;
                break;
            case "INVALID":
                status = 8;
                break;
        }
        switch (status){
            // Five codes, AUDITED, PUSH_FAILED, PUSH_SUCCEED, PAYED and SHIPPED, share the
            // in-review badge.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                //状态显示为审核中
                helper.setGone(R.id.iv_status, true);
                helper.setGone(R.id.iv_receive, false);
                Glide.with(mContext).load(R.mipmap.icon_auditing).into((ImageView) helper.getView(R.id.iv_status));
                    break;
            case 5:
                //驳回
                helper.setGone(R.id.iv_status, true);
                helper.setGone(R.id.iv_receive, false);
                Glide.with(mContext).load(R.mipmap.icon_reject).into((ImageView) helper.getView(R.id.iv_status));
                break;
            case 6:
                //过期
                helper.setGone(R.id.iv_status, true);
                helper.setGone(R.id.iv_receive, false);
                Glide.with(mContext).load(R.mipmap.icon_expire).into((ImageView) helper.getView(R.id.iv_status));
                break;
            case 8:
                //已撤销
                helper.setGone(R.id.iv_status, true);
                helper.setGone(R.id.iv_receive, false);
                Glide.with(mContext).load(R.mipmap.icon_invaild).into((ImageView) helper.getView(R.id.iv_status));
                break;
            // The one case that hides iv_status and shows iv_receive instead; its place after case
            // 8 has no effect.
            case 7:
                //已处理
                helper.setGone(R.id.iv_status, false);
                helper.setGone(R.id.iv_receive, true);
                break;
        }

        //选择显示
        if (helper.getLayoutPosition() == 0) {
            // setGone(id, true) makes view1 visible, so only the first row shows it.
            helper.setGone(R.id.view1, true);
        } else {
            helper.setGone(R.id.view1, false);
        }
        // Lets the adapter's child click listener receive taps on medicine_detail.
        helper.addOnClickListener(R.id.medicine_detail);
    }
}
