/*
 * Butter Knife binder for OutpatientRegDetaisF: the constructor finds each required view in source
 * by id and stores it in the fragment's matching field, and it gives back a debounced click
 * listener that calls onViewClicked. unbind nulls every bound field and removes that listener, and
 * may run only once.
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

public class OutpatientRegDetaisF_ViewBinding implements Unbinder {
    private OutpatientRegDetaisF target;
    /**
     * Held so unbind can remove the click listener from back.
     */
    private View viewBack;


    @UiThread
    public OutpatientRegDetaisF_ViewBinding(final OutpatientRegDetaisF target, View source) {
        this.target = target;
        View view;
        // back is both a field and a click target, so it is found once, cast to RelativeLayout for
        // the field and given the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        viewBack = view;
        // The debouncing listener filters rapid repeated taps before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are display-only; each lookup throws if the id is absent or the view
        // is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.patientName = Utils.findRequiredViewAsType(source, R.id.patientName, "field 'patientName'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.IDNumber = Utils.findRequiredViewAsType(source, R.id.IDNumber, "field 'IDNumber'", TextView.class);
        target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctorName, "field 'doctorName'", TextView.class);
        target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospitalName, "field 'hospitalName'", TextView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
        target.clinicTime = Utils.findRequiredViewAsType(source, R.id.clinicTime, "field 'clinicTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutpatientRegDetaisF target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.patientName = null;
        target.number = null;
        target.IDNumber = null;
        target.doctorName = null;
        target.hospitalName = null;
        target.itemName = null;
        target.clinicTime = null;

        // Removing the listener stops clicks on back from reaching the fragment after unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
