/*
 * Renders workbench orders into the same order row layout used for service orders and opens a
 * detail screen on tap. The holder's initViews stores each row view in adapter fields that
 * bindView fills, with the strip hidden and the status colored by its code. Tapping a row starts
 * ContainerActivity with key 1008 and the order bean, and binding the final position calls the
 * last-item listener when one is set.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;

import java.util.ArrayList;

public class WorkbenchAdapter2 extends BaseListAdapter {

    private ArrayList<WorkbenchBean.ContentBean> beans;

    public WorkbenchAdapter2(ArrayList<WorkbenchBean.ContentBean> beans) {
        this.beans = beans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_service_order;
    }

    @Override
    protected ArrayList getDataList() {
        return beans;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new WorkbenchViewHolder();
    }

    @Override
    protected void bindView(int position, View v, final BaseViewHolder2 holder) {

        final WorkbenchBean.ContentBean bean = this.beans.get(position);
        stripLayout.setVisibility(View.GONE);
        dateText.setText(bean.getCreatedDate());
        orderTypeText.setText(bean.getOrderTypeText());
        statusText.setText(bean.getStatusText());
        // PAYED and RECEIVED get #1DBDD4; every other code, null included, gets #949CAC, since
        // equals is called on the literals.
        if ("PAYED".equals(bean.getStatusCode()) || "RECEIVED".equals(bean.getStatusCode())) {
            statusText.setTextColor(Color.parseColor("#1DBDD4"));
        } else {
            statusText.setTextColor(Color.parseColor("#949CAC"));
        }
        patientNameText.setText(bean.getPatientName());
        // Reads getGenderType; anything but exactly MAN, null included, shows the second label, so
        // MAN aged 30 gives "男/30岁".
        String gender = "MAN".equals(bean.getGenderType()) ? "男" : "女";
        genderAgeText.setText(gender + "/" + bean.getPatientAge() + "岁");

        container.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("container_key", 1008);
            // putParcelable requires the bean to implement Parcelable; it travels in the extras
            // alongside key 1008.
            bundle.putParcelable("bean", bean);
            context.startActivity(new Intent(context, ContainerActivity.class).putExtras(bundle));
        });

        // Fires on every bind of the last position, so a redraw or scrolling back to it calls the
        // listener again.
        if (position == this.beans.size() - 1) {
            if (this.lastItemListener != null) {
                this.lastItemListener.onLastItemBound();
            }
        }
    }

    public void setLastItemListener(OnLastItemListener lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    public interface OnLastItemListener {
        void onLastItemBound();
    }

    /**
     * Optional; while null, reaching the last row does nothing.
     */
    private OnLastItemListener lastItemListener;
    /**
     * Row views shared by the whole adapter, assigned in WorkbenchViewHolder.initViews and filled
     * by bindView.
     */
    private FrameLayout container;
    private TextView dateText;
    private TextView orderTypeText;
    private TextView statusText;
    private TextView patientNameText;
    private TextView genderAgeText;
    private RelativeLayout stripLayout;
    public class WorkbenchViewHolder extends BaseViewHolder2 {
        @Override
        public void initViews(View convertView) {
            container = convertView.findViewById(R.id.container_item_order);
            dateText = convertView.findViewById(R.id.textView_order_date);
            orderTypeText = convertView.findViewById(R.id.textView_order_type);
            statusText = convertView.findViewById(R.id.textView_order_status);
            patientNameText = convertView.findViewById(R.id.textView_patient_name);
            genderAgeText = convertView.findViewById(R.id.textView_patient_gender_age);
            stripLayout = convertView.findViewById(R.id.layout_strip_item_order);
        }
    }
}
