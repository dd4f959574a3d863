/*
 * Connects PatientDetailsFragment to its inflated layout: it assigns the five bound view fields
 * and sends clicks on the back, seek and add controls to onViewClicked. Each handler passes the
 * clicked view along, so the fragment's switch can choose its action by id.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;

public class PatientDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Each findRequired call throws if the id is missing or the view has the wrong type. The
     * quoted field or method name goes into that exception's message.
     */
    @UiThread
    public PatientDetailsFragment_ViewBinding(final PatientDetailsFragment target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not
        // start two requests or two activities.
        Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        Utils.findRequiredView(source, R.id.rl_seek, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Does nothing: the fields and click listeners set in the constructor stay in place after
     * unbinding.
     */
    @Override
    public void unbind() {

    }
}
