/*
 * Links ChooseReceiverF's view fields to the views in its inflated layout by id. It also sends
 * clicks on right_img, back, tv_sure and ly to the fragment's OnClick method. The constructor must
 * run before the fragment reads those fields. unbind nulls the fields and the target, so a second
 * call throws IllegalStateException.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class ChooseReceiverF_ViewBinding implements Unbinder {
    private ChooseReceiverF target;

    @UiThread
    public ChooseReceiverF_ViewBinding(final ChooseReceiverF target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // right_img is both a field and a click source, so it is looked up once as a View, cast
        // for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'OnClick'");
        target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
        // DebouncingOnClickListener drops a click that comes in before the previous debounced
        // click has been handled, so a fast double tap runs OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mConRv = Utils.findRequiredViewAsType(source, R.id.con_rv, "field 'mConRv'", RecyclerView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);

        // back, tv_sure and ly have no fields and only get listeners, so unbind leaves them
        // untouched.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseReceiverF target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated unbind fails at the null check.
        this.target = null;

        target.title = null;
        target.rightImg = null;
        target.mConRv = null;
        target.numTv = null;
        target.totalTv = null;
        target.iconIv = null;
    }
}
