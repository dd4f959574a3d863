/*
 * Links AddReviewPat's fields to views in its inflated layout, sends clicks to its onViewClicked,
 * and undoes both in unbind. The constructor finds each view by id in source, casts it to the
 * field's type and stores it on target. Clickable views also get a DebouncingOnClickListener that
 * forwards to onViewClicked, which switches on the view id. unbind removes the listeners while the
 * field references still exist, then nulls every field.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class AddReviewPat_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets this to null, which makes any later unbind call do
     * nothing.
     */
    private AddReviewPat target;

    /**
     * The back view has no field on the target, so its reference is kept here to remove its
     * listener on unbind.
     */
    private View viewBack;

    @UiThread
    public AddReviewPat_ViewBinding(AddReviewPat target, View source) {
        this.target = target;
        View view;
        // The quoted description names the field in the error raised when the id is missing or the
        // view has another type.
        target.hint_1 = Utils.findRequiredViewAsType(source, R.id.hint_1, "field 'hint_1'", TextView.class);
        target.hint_2 = Utils.findRequiredViewAsType(source, R.id.hint_2, "field 'hint_2'", TextView.class);
        target.hint_3 = Utils.findRequiredViewAsType(source, R.id.hint_3, "field 'hint_3'", TextView.class);
        target.hint_4 = Utils.findRequiredViewAsType(source, R.id.hint_4, "field 'hint_4'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        // For each clickable field the view is found once, cast for the field, then given a
        // listener; the same local view variable is reused each time.
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", RelativeLayout.class);
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap cannot, for example, post confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tv_IDNumber, "field 'tvIDNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ID_Number, "field 'IDNumber' and method 'onViewClicked'");
        target.IDNumber = Utils.castView(view, R.id.ID_Number, "field 'IDNumber'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onViewClicked'");
        target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", EditText.class);
        view = Utils.findRequiredView(source, R.id.age, "field 'age' and method 'onViewClicked'");
        target.age = Utils.castView(view, R.id.age, "field 'age'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_PhoneNumber, "field 'tvPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'onViewClicked'");
        target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHospitalNumber = Utils.findRequiredViewAsType(source, R.id.tv_hospitalNumber, "field 'tvHospitalNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.hospital_number, "field 'hospitalNumber' and method 'onViewClicked'");
        target.hospitalNumber = Utils.castView(view, R.id.hospital_number, "field 'hospitalNumber'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_qrc, "field 'scanQrc' and method 'onViewClicked'");
        target.scanQrc = Utils.castView(view, R.id.scan_qrc, "field 'scanQrc'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // back is only clicked and never stored on the target.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the click listeners and the view fields set on the target.
     */
    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing, so a repeated unbind
        // returns at the check below.
        AddReviewPat target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Listeners are removed before the fields are nulled, because afterwards the views could
        // no longer be reached; the null checks skip fields that are already cleared.
        if (target.name != null) target.name.setOnClickListener(null);
        if (target.IDNumber != null) target.IDNumber.setOnClickListener(null);
        if (target.rl_sex != null) target.rl_sex.setOnClickListener(null);
        if (target.age != null) target.age.setOnClickListener(null);
        if (target.phoneNumber != null) target.phoneNumber.setOnClickListener(null);
        if (target.hospitalNumber != null) target.hospitalNumber.setOnClickListener(null);
        if (target.confirm != null) target.confirm.setOnClickListener(null);
        if (target.scanQrc != null) target.scanQrc.setOnClickListener(null);
        if (viewBack != null) viewBack.setOnClickListener(null);
        viewBack = null;

        // Nulling the fields drops the fragment's references to the view tree.
        target.hint_1 = null;
        target.hint_2 = null;
        target.hint_3 = null;
        target.hint_4 = null;
        target.title = null;
        target.tvName = null;
        target.name = null;
        target.tvIDNumber = null;
        target.IDNumber = null;
        target.tvSex = null;
        target.rl_sex = null;
        target.tvAge = null;
        target.age = null;
        target.tvPhoneNumber = null;
        target.phoneNumber = null;
        target.tvHospitalNumber = null;
        target.hospitalNumber = null;
        target.confirm = null;
        target.scanQrc = null;
    }
}
