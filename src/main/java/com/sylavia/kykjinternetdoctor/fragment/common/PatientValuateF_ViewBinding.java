/*
 * Connects PatientValuateF to its inflated layout: it assigns the back icon, title, list, marquee
 * text and blank page. The rl_left view is looked up once and used both as the back field and as
 * the click source, so the field and the debounced handler share a single view.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class PatientValuateF_ViewBinding implements Unbinder {
    @UiThread
    public PatientValuateF_ViewBinding(final PatientValuateF target, View source) {
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
        View view;
        // The one lookup serves both the field and the listener; castView then checks that the
        // view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_left, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.rl_left, "field 'back'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.tx = Utils.findRequiredViewAsType(source, R.id.tx, "field 'tx'", TextView.class);
        target.blank_page = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blank_page'", RelativeLayout.class);
    }

    /**
     * Does nothing, so the bound fields and the back listener stay attached after unbinding.
     */
    @Override
    public void unbind() {

    }
}
