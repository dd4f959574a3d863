package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;

/**
 * Wires the fields and the click handlers of PatientMainFragment. Each click id here must match a
 * case in its OnClick.
 */
public class PatientMainFragment_ViewBinding implements Unbinder {
    @UiThread
    public PatientMainFragment_ViewBinding(final PatientMainFragment target, View source) {
        // findRequiredView throws IllegalStateException if the layout lacks the id, so the layout
        // must contain every view bound here.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        // The same view is both the rightTv field and the click target that ends the review
        // relation.
        View view = Utils.findRequiredView(source, 2131231235, "field 'rightTv' and method 'OnClick'");
        target.rightTv = Utils.castView(view, 2131231235, "field 'rightTv'", TextView.class);
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap launches only one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.photoCiv = Utils.findRequiredViewAsType(source, 2131230846, "field 'photoCiv'", CircleImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, 2131231459, "field 'nameTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, 2131231446, "field 'infoTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, 2131231499, "field 'timeTv'", TextView.class);
        target.groupTv = Utils.findRequiredViewAsType(source, 2131230962, "field 'groupTv'", TextView.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, 2131231222, "field 'remarkTv'", TextView.class);
        // The remaining views are only click targets, not fields.
        view = Utils.findRequiredView(source, 2131230787, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230961, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231221, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231008, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230954, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231053, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231578, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231051, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230909, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230830, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231141, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
