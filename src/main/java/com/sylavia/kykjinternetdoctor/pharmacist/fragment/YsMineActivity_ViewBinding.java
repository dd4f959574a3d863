/*
 * Binds YsMineActivity's views from the given root view and sends clicks on the four menu rows and
 * the back icon to onViewClicked. The photo and the two text views are found and cast in one step.
 * Each menu row is found first, then cast into its field, then given a click listener, so one view
 * object serves both as the field and as the click source. unbind drops the back-reference and
 * every bound field, and does nothing when called again.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;

public class YsMineActivity_ViewBinding implements Unbinder {
    private YsMineActivity target;

    @UiThread
    public YsMineActivity_ViewBinding(final YsMineActivity target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type makes the lookup throw, with the field named in
        // the message.
        target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        View view;
        // Each row is looked up once: the same view is cast into the field and receives the
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_manner, "field 'rlManner' and method 'onViewClicked'");
        target.rlManner = Utils.castView(view, R.id.rl_manner, "field 'rlManner'", RelativeLayout.class);
        // Every listener passes the clicked view on, so onViewClicked can switch on its id;
        // debouncing ignores a repeat click that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ca, "field 'rlCa' and method 'onViewClicked'");
        target.rlCa = Utils.castView(view, R.id.rl_ca, "field 'rlCa'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onViewClicked'");
        target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field, so it is only found and given a listener, and unbind has
        // nothing to clear for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YsMineActivity target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) {
            return;
        }
        this.target = null;
        // Clearing the fields lets the activity's views be released; the click listeners stay
        // attached to the views themselves.
        target.civPhoto = null;
        target.tvName = null;
        target.tvHospital = null;
        target.rlManner = null;
        target.rlCa = null;
        target.rlService = null;
        target.rlSetting = null;
    }

}
