/*
 * Connects ReviewSerF to its layout. The constructor finds each required view in source, fills the
 * five view fields, and attaches debouncing click listeners to six views, all forwarding to
 * target.OnClick. The six clickable views are also stored so unbind can detach their listeners.
 * unbind is valid once after construction: it nulls target, the view fields and the listeners, and
 * throws IllegalStateException if the binding is already cleared.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

/** 
 * Butter Knife generated class.
 */
public class ReviewSerF_ViewBinding implements Unbinder {
    /** target view. */
    private ReviewSerF target;

    /** view 2131230787. */
    private View view2131230787;

    /** view 2131231235. */
    private View view2131231235;

    /** view 2131230784. */
    private View view2131230784;

    /** view 2131231107. */
    private View view2131231107;

    /** view 2131230958. */
    private View view2131230958;

    /** view 2131231300. */
    private View view2131231300;

    /**
     * Binds the target's views and click listeners.
     * 
     * @param target target
     * @param source source
     */
    @UiThread
    public ReviewSerF_ViewBinding(final ReviewSerF target, View source) {
        // A null target later marks the binding as cleared.
        this.target = target;

        View view;
        // findRequiredViewAsType throws if news is missing from source or is not a TextView; the
        // quoted text names the field in that error.
        target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", TextView.class);
        // back and right_tx are fields and click sources at once. Each is found as a View, cast to
        // its field type, stored and given a listener.
        view =
            Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view2131230787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwarded to OnClick, which tells the views apart by id.
                target.OnClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view =
            Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        view2131231235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // apply_for, mass_record, group_manage and touping are click sources only, with no field
        // in the target.
        view =
            Utils.findRequiredView(source, R.id.apply_for, "method 'OnClick'");
        view2131230784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view =
            Utils.findRequiredView(source, R.id.mass_record, "method 'OnClick'");
        view2131231107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view =
            Utils.findRequiredView(source, R.id.group_manage, "method 'OnClick'");
        view2131230958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view =
            Utils.findRequiredView(source, R.id.touping, "method 'OnClick'");
        view2131231300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final ReviewSerF target = this.target;
        // A second unbind finds target null and throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The target's view fields are released first; then each stored view loses its listener
        // and is released.
        target.news = null;
        target.back = null;
        target.title = null;
        target.right_tx = null;
        target.recyclerView = null;

        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131231235.setOnClickListener(null);
        view2131231235 = null;
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
        view2131231107.setOnClickListener(null);
        view2131231107 = null;
        view2131230958.setOnClickListener(null);
        view2131230958 = null;
        view2131231300.setOnClickListener(null);
        view2131231300 = null;
    }
}
