/*
 * Connects PatientInfoFragment to its inflated layout: it assigns the title, avatar, name, sex
 * line and five history text views, and routes taps on the back control to onViewClicked. Every
 * lookup is required, so a layout missing one of these ids, or holding the wrong view type, fails
 * as soon as binding runs.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;

public class PatientInfoFragment_ViewBinding implements Unbinder {
    @UiThread
    public PatientInfoFragment_ViewBinding(final PatientInfoFragment target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tvJi'", TextView.class);
        target.tvGuo = Utils.findRequiredViewAsType(source, R.id.tv_guo, "field 'tvGuo'", TextView.class);
        target.tvJia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'tvJia'", TextView.class);
        target.tvGe = Utils.findRequiredViewAsType(source, R.id.tv_ge, "field 'tvGe'", TextView.class);
        target.tvHun = Utils.findRequiredViewAsType(source, R.id.tv_hun, "field 'tvHun'", TextView.class);
        // The handler ignores the clicked view and calls the no-argument onViewClicked, which only
        // finishes the activity. The debouncing listener drops rapid repeat taps.
        Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Does nothing, so the bound views and the back listener stay attached after unbinding.
     */
    @Override
    public void unbind() {

    }
}
