/*
 * Connects NeedPaiInformationF to its inflated layout. Each view is looked up by id and cast into
 * the matching fragment field, and each clickable one gets a listener that hands the clicked view
 * to onViewClicked, where the view id picks the action. The listeners are ButterKnife debouncing
 * ones, so a quick double tap reaches onViewClicked only once and confirm can't launch the next
 * screen twice. Lookups happen once, in the constructor, and nothing is kept afterwards.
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

/**
 * Stores no reference to the fragment or to any view once the constructor returns.
 */
public class NeedPaiInformationF_ViewBinding implements Unbinder {
    /**
     * Runs on the main thread against the already inflated layout. findRequiredView throws if an
     * id is absent, and the quoted field and method names end up in that error message.
     */
    @UiThread
    public NeedPaiInformationF_ViewBinding(final NeedPaiInformationF target, View source) {
        // One local is reused for every clickable view: it is found, cast into its field, then
        // given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // title and the tv_ fields are bound as fields only. Taps on them don't reach
        // onViewClicked; the surrounding rows are the click targets.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        // The EditText fields are read by the fragment's confirm checks and by createPatient, so
        // each must exist in the layout.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);

        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tv_IDNumber, "field 'tvIDNumber'", EditText.class);

        view = Utils.findRequiredView(source, R.id.IDNumber, "field 'IDNumber' and method 'onViewClicked'");
        target.IDNumber = Utils.castView(view, R.id.IDNumber, "field 'IDNumber'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tvSex is a plain TextView. Its text changes only through the sex popup or the fill and
        // scan methods, never by typing.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);

        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", EditText.class);

        view = Utils.findRequiredView(source, R.id.age, "field 'age' and method 'onViewClicked'");
        target.age = Utils.castView(view, R.id.age, "field 'age'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", EditText.class);

        view = Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber' and method 'onViewClicked'");
        target.phoneNumber = Utils.castView(view, R.id.phoneNumber, "field 'phoneNumber'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tvHospitalNumber is bound like the others even though its row's click does nothing in
        // onViewClicked.
        target.tvHospitalNumber = Utils.findRequiredViewAsType(source, R.id.tv_hospitalNumber, "field 'tvHospitalNumber'", EditText.class);

        view = Utils.findRequiredView(source, R.id.hospitalNumber, "field 'hospitalNumber' and method 'onViewClicked'");
        target.hospitalNumber = Utils.castView(view, R.id.hospitalNumber, "field 'hospitalNumber'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The scan icon's click starts the camera permission request and then the QR capture
        // screen.
        view = Utils.findRequiredView(source, R.id.scanQrc, "field 'scanQrc' and method 'onViewClicked'");
        target.scanQrc = Utils.castView(view, R.id.scanQrc, "field 'scanQrc'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The sex row is the one row whose click opens a popup. A scan disables it, which stops
        // this listener from firing.
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onViewClicked'");
        target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // back has no field in the fragment, only a listener. Its case in onViewClicked breaks and
        // so finishes the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Nothing is stored to release, so the fields and listeners set by the constructor remain in
     * place.
     */
    @Override
    public void unbind() {

    }
}
