/*
 * Binds the five title-bar views of VersionUpdateF by id into its fields. Debounced click
 * listeners go only on back and title, and both forward to onViewClicked.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class VersionUpdateF_ViewBinding implements Unbinder {
    @UiThread
    public VersionUpdateF_ViewBinding(final VersionUpdateF target, View source) {
        // Each lookup throws IllegalStateException with the quoted field name if the id is absent
        // from source, so the inflated layout must define all five views.
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rightTx and titleBar are bound but get no listener, so taps on them do nothing here.
        target.rightTx = Utils.findRequiredViewAsType(source, R.id.right_tx, "field 'rightTx'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    }

    /**
     * Empty, so the bound fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
