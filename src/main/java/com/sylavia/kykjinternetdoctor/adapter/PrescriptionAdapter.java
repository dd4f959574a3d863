/*
 * Adds no fields or overrides; its only constructor passes the prescription list to
 * PrescriptionListAdapter unchanged.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import com.sylavia.kykjinternetdoctor.bean.PreMBean;

import java.util.ArrayList;

/**
 * PrescriptionListAdapter under the name PrescriptionManager uses.
 */
public class PrescriptionAdapter extends PrescriptionListAdapter {

    public PrescriptionAdapter(ArrayList<PreMBean.ContentBean> prescriptions) {
        super(prescriptions);
    }
}
