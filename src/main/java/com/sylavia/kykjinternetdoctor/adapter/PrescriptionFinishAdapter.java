/*
 * Lists prescriptions, each row with created date, diagnosis, a label for the order type, status
 * text colored by status code, and patient name with gender and age. Tapping a row opens
 * ContainerActivity with key 3027, the order header id and the type code, then finishes the
 * current activity. The holder's initViews stores the row views in this adapter's private fields
 * right before bindView fills them. Binding the last row calls onLastItemBound on the listener, if
 * one is set.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.PreMBean;

import java.util.ArrayList;

public class PrescriptionFinishAdapter extends BaseListAdapter {
    private ArrayList<PreMBean.ContentBean> prescriptions;
    /**
     * The row's clickable frame; it gets a new click listener on every bind.
     */
    private FrameLayout container;
    private TextView createdDateView;
    private TextView typeView;
    private TextView statusView;
    private TextView patientNameView;
    private TextView patientInfoView;
    private TextView diagnosisView;
    private PrescriptionFinishListener listener;


    public PrescriptionFinishAdapter(ArrayList<PreMBean.ContentBean> prescriptions) {
        this.prescriptions = prescriptions;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.prescription_list_item;

    }

    @Override
    protected void bindView(int position, View convertView, BaseViewHolder2 viewHolder) {
        final PreMBean.ContentBean prescription = prescriptions.get(position);
        createdDateView.setText(prescription.getCreatedDate());
        diagnosisView.setText(prescription.getDiagnosis());
        // The order type code must not be null, since equals is called on it. Only these three
        // codes set a label; any other code keeps the text a recycled row had.
        if (prescription.getOrderTypeCode().equals("E_PRESCRIPTION")) {
            typeView.setText("自助电子处方");
        } else if (prescription.getOrderTypeCode().equals("STANDARD_PRESCRIPTION")) {
            typeView.setText("互联网复诊处方");
        } else if (prescription.getOrderTypeCode().equals("RETURN_VISIT_PRESCRIPTION")) {
            typeView.setText("复诊处方");
        }
        statusView.setText(prescription.getStatusText());
        // Matching is by substring, so any code containing SIGNED, CREATED, REJECTED or AUDITED,
        // e.g. X_SIGNED, turns teal #1DBDD4. All other codes show grey #949CAC. The status code
        // must not be null.
        if (prescription.getStatusCode().contains("SIGNED") || prescription.getStatusCode().contains("CREATED") || prescription.getStatusCode().contains("REJECTED") || prescription.getStatusCode().contains("AUDITED")) {
            statusView.setTextColor(Color.parseColor("#1DBDD4"));
        } else {
            statusView.setTextColor(Color.parseColor("#949CAC"));
        }
        patientNameView.setText(prescription.getPatientName());
        // Gender must not be null. Only MAN and LADY set the info line, e.g. LADY with age 40
        // gives 女/40岁; other values keep a recycled row's text.
        if (prescription.getPatientGender().equals("MAN")) {
            patientInfoView.setText("男/" + prescription.getPatientAge() + "岁");
        } else if (prescription.getPatientGender().equals("LADY")) {
            patientInfoView.setText("女/" + prescription.getPatientAge() + "岁");
        }
        // The listener captures this row's bean, so a tap opens this prescription even if the list
        // changes later.
        container.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("container_key", 3027);
            bundle.putString("orderHeaderId", prescription.getOrderHeaderId());
            bundle.putString("orderTypeCode", prescription.getOrderTypeCode());
            // context is the parent's context saved by getView, and the next line casts it to
            // Activity to finish it. The list must therefore live in an Activity, and that screen
            // closes once the detail screen is started.
            context.startActivity(new Intent(context, ContainerActivity.class).putExtras(bundle));
            ((Activity) context).finish();
        });
        // Fires when the last position is bound, e.g. position 19 of 20, and again each time that
        // row is rebound.
        if (position == prescriptions.size() - 1) {
            if (listener != null) {
                listener.onLastItemBound();
            }
        }

    }

    /**
     * Replaces any earlier listener; with null, binding the last row does nothing extra.
     */
    public void setListener(PrescriptionFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList getDataList() {
        return prescriptions;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new PrescriptionFinishHolder();
    }

    public class PrescriptionFinishHolder extends BaseListAdapter.BaseViewHolder2 {

        public PrescriptionFinishHolder() {
            super();
        }

        @Override
        public void initViews(View view) {
            container = (FrameLayout) view.findViewById(R.id.custom_frame_layout);
            createdDateView = (TextView) view.findViewById(R.id.created_date);
            typeView = (TextView) view.findViewById(R.id.type);
            statusView = (TextView) view.findViewById(R.id.status);
            patientNameView = (TextView) view.findViewById(R.id.name);
            patientInfoView = (TextView) view.findViewById(R.id.choice_list);
            diagnosisView = (TextView) view.findViewById(R.id.diag_name_tv);
        }
    }

    public interface PrescriptionFinishListener {
        void onLastItemBound();
    }

}
