/*
 * Binds a ScheduleManageFragment to the views under a root view. The constructor looks up each
 * required view by id and stores eight of them in the fragment's fields. Clicks on right_tx,
 * ll_all, back and ll_right_click go to the fragment's onClick through debouncing listeners. Those
 * four clicked views are also kept in this object, so unbind can detach their listeners after
 * nulling the fragment's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduleManageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; null here means the bindings were
     * already released.
     */
    private ScheduleManageFragment target;
    /**
     * Kept only so unbind can remove the click listener from right_tx.
     */
    private View view7f080203;
    private View view7f080161;
    private View view7f080043;
    private View view7f080165;

    /**
     * Each findRequired call throws if its id is absent from source, and the message includes the
     * given description, so every listed id must exist in the layout.
     */
    @UiThread
    public ScheduleManageFragment_ViewBinding(final ScheduleManageFragment target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // right_tx is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field, and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.right_tx, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, R.id.right_tx, "field 'right'", TextView.class);
        view7f080203 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_open_shift_type_left, "field 'mTvLeft'", TextView.class);
        target.mVLineLeft = Utils.findRequiredView(source, R.id.v_line_left, "field 'mVLineLeft'");
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_open_shift_type_right, "field 'mTvRight'", TextView.class);
        target.mVLineRight = Utils.findRequiredView(source, R.id.v_line_right, "field 'mVLineRight'");
        target.mRvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'mRvSchedule'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_all, "field 'mLlAll' and method 'onClick'");
        target.mLlAll = Utils.castView(view2, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
        view7f080161 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back has no field on the fragment; only its listener is bound.
        view7f080043 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f080043.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f080165 = Utils.findRequiredView(source, R.id.ll_right_click, "method 'onClick'");
        view7f080165.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is read into a local and nulled before anything else, so a repeated unbind
        // hits the null check and throws.
        ScheduleManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.right = null;
        target.mTvLeft = null;
        target.mVLineLeft = null;
        target.mTvRight = null;
        target.mVLineRight = null;
        target.mRvSchedule = null;
        target.mLlAll = null;

        // Removing the listeners stops these views from holding references back to the fragment.
        view7f080203.setOnClickListener(null);
        view7f080203 = null;

        view7f080161.setOnClickListener(null);
        view7f080161 = null;

        view7f080043.setOnClickListener(null);
        view7f080043 = null;

        view7f080165.setOnClickListener(null);
        view7f080165 = null;
    }
}
