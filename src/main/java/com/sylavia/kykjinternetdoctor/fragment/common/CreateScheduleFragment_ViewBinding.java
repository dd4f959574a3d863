/*
 * Binds CreateScheduleFragment's title, date, time and checkbox fields by id. Taps on the date
 * row, time row, back and create views go to onClick through debouncing listeners. Click-only
 * views are found just to attach their listener and are not stored. unbind is empty, so nothing is
 * released.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateScheduleFragment_ViewBinding implements Unbinder {
    @UiThread
    public CreateScheduleFragment_ViewBinding(final CreateScheduleFragment target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.v7cb = Utils.findRequiredViewAsType(source, R.id.v7cb, "field 'v7cb'", AppCompatCheckBox.class);
        View view;
        // Each of these views is found only to attach a listener; onClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.rl_date, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_create, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Empty: the fields and listeners stay in place.
     */
    @Override
    public void unbind() {
    }
}
