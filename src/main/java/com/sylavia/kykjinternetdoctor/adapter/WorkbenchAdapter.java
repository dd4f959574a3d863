/*
 * Lists workbench orders as patient cards and opens a one-to-one chat for a card when it is
 * tapped. Each bind fills the card from the item at that position: avatar, department, name,
 * creation date, age, order type and status. WorkbenchHolder.initViews assigns the row views to
 * adapter fields.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ChatRecortActivity;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;

public class WorkbenchAdapter extends BaseListAdapter {
    ArrayList<WorkbenchBean.ContentBean> items;
    /**
     * Holds only the item bound most recently, and every bind replaces it.
     */
    WorkbenchBean.ContentBean current;
    ImageView ivAvatar;
    TextView tvPatientName;
    TextView tvAge;
    TextView tvStatus;
    TextView tvDate;
    TextView tvOrderType;
    TextView tvDepartment;
    FrameLayout layoutItem;

    public WorkbenchAdapter(ArrayList<WorkbenchBean.ContentBean> items) {
        this.items = items;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_workbench;
    }

    @Override
    protected void bindView(final int position, View convertView, BaseViewHolder2 baseHolder) {
        current = items.get(position);
        String avartar = current.getPatientAvatar();
        ImageLoader.loadImage(context,avartar,ivAvatar,R.mipmap.patient_avatar);
        tvDepartment.setText(current.getDepartmentText());
        tvPatientName.setText(current.getPatientName());
        tvDate.setText(current.getCreatedDate());
        // The age number is followed by the year unit, so 35 gives 35岁.
        tvAge.setText(current.getPatientAge() + "岁");
        tvOrderType.setText(current.getOrderTypeText());
        // The status text 已超时 is shown as 已逾期, and any other text is shown unchanged. equals is
        // called on the status text, so it must not be null.
        tvStatus.setText(current.getStatusText().equals("已超时") ? "已逾期" :  current.getStatusText());
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the captured position rather than current, which by the time
                // of the tap holds whichever row was bound last. C2C is the Tencent IM one-to-one
                // conversation type.
                ChatRecortActivity.start(context,items.get(position).getPatientUserId(),items.get(position), TIMConversationType.C2C);
            }
        });
    }

    @Override
    protected ArrayList getDataList() {
        return items;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new WorkbenchHolder();
    }

    class WorkbenchHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
            tvPatientName = (TextView) view.findViewById(R.id.tvName);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvAge = (TextView) view.findViewById(R.id.tvAge);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvDepartment = (TextView) view.findViewById(R.id.content);
            tvOrderType = (TextView) view.findViewById(R.id.tvOrderType);
            layoutItem = (FrameLayout) view.findViewById(R.id.layoutItem);
        }
    }
}
