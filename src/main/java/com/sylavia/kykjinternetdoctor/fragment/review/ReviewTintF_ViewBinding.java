/*
 * Butter Knife view binding for ReviewTintF. The constructor finds each required view in the
 * inflated layout, assigns it to the fragment field of the same id, and gives seven clickable
 * views debouncing listeners that forward to target.OnClick. It keeps those seven views so unbind
 * can remove their listeners, and unbind clears every reference; a second unbind throws.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class ReviewTintF_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private ReviewTintF target;
    /**
     * Each clickable view is kept only so unbind can detach its listener.
     */
    private View viewTintMe;
    private View viewTintPat;
    private View viewRlDate;
    private View viewBack;
    private View view7f080063;
    private View viewRlReTi;
    private View view7f08029e;

    @UiThread
    public ReviewTintF_ViewBinding(ReviewTintF target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field when the layout lacks
        // the id or the view has another type, so layout changes show up at bind time.
        target.tv_review_time = Utils.findRequiredViewAsType(source, R.id.tv_review_time, "field 'tv_review_time'", TextView.class);
        target.tv_before_time = Utils.findRequiredViewAsType(source, R.id.tv_before_time, "field 'tv_before_time'", TextView.class);
        target.select_date = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'select_date'", TextView.class);
        // tint_me is both a field and a click target, so it is looked up once and then cast to
        // TextView for the field.
        View view1 = Utils.findRequiredView(source, R.id.tint_me, "field 'tint_me' and method 'OnClick'");
        target.tint_me = Utils.castView(view1, R.id.tint_me, "field 'tint_me'", TextView.class);
        viewTintMe = view1;
        // A debouncing listener ignores repeat clicks until the first has been handled; every
        // bound view forwards to the same OnClick, which tells them apart by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tint_pat, "field 'tint_pat' and method 'OnClick'");
        target.tint_pat = Utils.castView(view2, R.id.tint_pat, "field 'tint_pat'", TextView.class);
        viewTintPat = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.suit = Utils.findRequiredViewAsType(source, R.id.suit, "field 'suit'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_limiting = Utils.findRequiredViewAsType(source, R.id.tv_limiting, "field 'tv_limiting'", TextView.class);
        // rl_date is cast to RelativeLayout, so its layout view must have that type.
        View view3 = Utils.findRequiredView(source, R.id.rl_date, "field 'rl_date' and method 'OnClick'");
        target.rl_date = Utils.castView(view3, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
        viewRlDate = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // back, btn_submit, rl_re_ti and time_type are click-only: ReviewTintF has no field for
        // them, so only the listener is wired.
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view7f080063 = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
        view7f080063.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        viewRlReTi = Utils.findRequiredView(source, R.id.rl_re_ti, "method 'OnClick'");
        viewRlReTi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // time_type opens the reminder-offset wheel in OnClick.
        view7f08029e = Utils.findRequiredView(source, R.id.time_type, "method 'OnClick'");
        view7f08029e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewTintF target = this.target;
        // Rejects a second unbind instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so they cannot be used after the views are gone.
        target.tv_review_time = null;
        target.tv_before_time = null;
        target.select_date = null;
        target.tint_me = null;
        target.tint_pat = null;
        target.suit = null;
        target.title = null;
        target.tv_limiting = null;
        target.rl_date = null;

        // Removing each listener drops the view's reference to the fragment before the saved view
        // is released.
        viewTintMe.setOnClickListener(null);
        viewTintMe = null;

        viewTintPat.setOnClickListener(null);
        viewTintPat = null;

        viewRlDate.setOnClickListener(null);
        viewRlDate = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        view7f080063.setOnClickListener(null);
        view7f080063 = null;

        viewRlReTi.setOnClickListener(null);
        viewRlReTi = null;

        view7f08029e.setOnClickListener(null);
        view7f08029e = null;
    }
}
