/*
 * Binds the order-detail fragment's view fields. The constructor looks up each id in the source
 * view, assigns the typed result to the matching field of the fragment, and hooks the back icon to
 * onViewClicked. unbind reverses this by dropping the fragment's view references and the listener
 * it installed.
 */
package com.sylavia.kykjinternetdoctor.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class ServicePackageOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, which uses it as its already-done
     * flag.
     */
    private ServicePackageOrderDetailFragment target;

    /**
     * Kept so that unbind can remove the click listener it set on the back icon.
     */
    private View viewBack;

    @UiThread
    public ServicePackageOrderDetailFragment_ViewBinding(final ServicePackageOrderDetailFragment target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of another type makes construction fail
        // with an exception that names the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
        target.tv_service_package_name = Utils.findRequiredViewAsType(source, R.id.tv_service_package_name, "field 'tv_service_package_name'", TextView.class);
        target.tv_service_package_price = Utils.findRequiredViewAsType(source, R.id.tv_service_package_price, "field 'tv_service_package_price'", TextView.class);
        target.tv_service_package_period = Utils.findRequiredViewAsType(source, R.id.tv_service_package_period, "field 'tv_service_package_period'", TextView.class);
        target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
        target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
        target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.ll_service_items_container = Utils.findRequiredViewAsType(source, R.id.ll_service_items_container, "field 'll_service_items_container'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener passes a click on to doClick but ignores further clicks until
        // it re-enables on the next main-thread frame, so a fast double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind clears the fields and the back-button listener; a further call does nothing.
     */
    public void unbind() {
        ServicePackageOrderDetailFragment target = this.target;
        if (target == null) return;
        this.target = null;

        target.title = null;
        target.tv_order_status = null;
        target.tv_service_package_name = null;
        target.tv_service_package_price = null;
        target.tv_service_package_period = null;
        target.tv_patient_name = null;
        target.tv_order_id = null;
        target.tv_order_money = null;
        target.tv_order_time = null;
        target.ll_service_items_container = null;

        // The listener holds a reference to the fragment, so removing it lets the fragment go even
        // while the view lives on.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
