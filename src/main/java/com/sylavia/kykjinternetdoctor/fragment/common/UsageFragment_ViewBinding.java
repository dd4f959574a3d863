/*
 * Connects UsageFragment's annotated fields to views in its layout and forwards taps on ten
 * controls to its OnClick method. The constructor looks up each view by id under the given root,
 * casting where a field needs a specific type, and keeps a reference to every clickable view.
 * unbind nulls the fragment's view fields and detaches each click listener, and it may run only
 * once per binding.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class UsageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; it becomes null after unbind, which is how a second unbind
     * call is detected.
     */
    private UsageFragment target;
    /**
     * Clickable views are kept so unbind can remove their listeners later.
     */
    private View viewUseType;
    private View viewBack;
    private View viewFrequency;
    private View viewNumJia;
    private View viewNumJian;
    private View viewNum1Jian;
    private View viewNum1Jia;
    private View viewNumUseDaysJian;
    private View viewNumUseDaysJia;
    private View viewSubmit;


    /**
     * Runs on the UI thread. A required view missing from source makes the lookup throw, and the
     * message names the field or method given in the quoted string.
     */
    @UiThread
    public UsageFragment_ViewBinding(final UsageFragment target, View source) {
        this.target = target;
        // Each plain field is resolved and cast to its declared widget type in one step.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        target.specification = Utils.findRequiredViewAsType(source, R.id.specification, "field 'specification'", TextView.class);
        target.use_method = Utils.findRequiredViewAsType(source, R.id.use_method, "field 'use_method'", TextView.class);
        target.drug_name = Utils.findRequiredViewAsType(source, R.id.drug_name, "field 'drug_name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);


        // use_type is both a field and a click target, so it is looked up once, cast to
        // RelativeLayout, kept for unbind and then given a listener.
        View view = Utils.findRequiredView(source, R.id.use_type, "field 'use_type' and method 'OnClick'");
        target.use_type = Utils.castView(view, R.id.use_type, "field 'use_type'", RelativeLayout.class);
        viewUseType = view;
        // The debouncing listener ignores rapid repeated taps and passes the tapped view on, so
        // OnClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // These fields get no listener here; the fragment attaches its own focus and text
        // listeners to num, num_1 and num_use_days.
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.num_1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'num_1'", TextView.class);
        target.num_use_days = Utils.findRequiredViewAsType(source, R.id.num_use_days, "field 'num_use_days'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.unit_total = Utils.findRequiredViewAsType(source, R.id.unit_total, "field 'unit_total'", TextView.class);

        // The remaining controls are click-only: each gets a listener but has no field in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.frequency, "method 'OnClick'");
        viewFrequency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.num_jia, "method 'OnClick'");
        viewNumJia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.num_jian, "method 'OnClick'");
        viewNumJian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.num_1_jian, "method 'OnClick'");
        viewNum1Jian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.num_1_jia, "method 'OnClick'");
        viewNum1Jia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.num_use_days_jian, "method 'OnClick'");
        viewNumUseDaysJian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.num_use_days_jia, "method 'OnClick'");
        viewNumUseDaysJia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // A submit tap leads to validation and saving in OnClick, which finishes the activity on
        // success.
        view = Utils.findRequiredView(source, R.id.submit, "method 'OnClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

    }

    /**
     * Subclasses overriding this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        UsageFragment target = this.target;
        // A second call finds target already null and throws; target is cleared before the fields
        // are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The views are nulled so the fragment keeps no reference to them after unbinding.
        target.ll = null;
        target.gv = null;
        target.specification = null;
        target.use_method = null;
        target.drug_name = null;
        target.title = null;
        target.use_type = null;
        target.num = null;
        target.num_1 = null;
        target.num_use_days = null;
        target.time = null;
        target.unit_total = null;

        // Each listener is removed before its reference is dropped, so these views can no longer
        // call OnClick on the fragment.
        viewUseType.setOnClickListener(null);
        viewUseType = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        viewFrequency.setOnClickListener(null);
        viewFrequency = null;

        viewNumJia.setOnClickListener(null);
        viewNumJia = null;

        viewNumJian.setOnClickListener(null);
        viewNumJian = null;

        viewNum1Jian.setOnClickListener(null);
        viewNum1Jian = null;

        viewNum1Jia.setOnClickListener(null);
        viewNum1Jia = null;

        viewNumUseDaysJian.setOnClickListener(null);
        viewNumUseDaysJian = null;

        viewNumUseDaysJia.setOnClickListener(null);
        viewNumUseDaysJia = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
