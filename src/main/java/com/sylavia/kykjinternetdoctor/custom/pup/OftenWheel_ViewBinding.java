/*
 * Looks up the views of an OftenWheel popup in its inflated layout with ButterKnife and stores
 * cancel, title and wheelV on the target. Clicks on R.id.cancel and R.id.sure both go to the same
 * onViewClicked, which must tell them apart by view id. Each lookup throws if the id is missing or
 * the view has another type.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

public class OftenWheel_ViewBinding implements Unbinder {
    @UiThread
    public OftenWheel_ViewBinding(final OftenWheel target, View source) {
        View cancel;
        View view;
        // The cancel view is both a field and a click source, so it is fetched once as a plain
        // View and then cast, rather than looked up twice.
        cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(cancel, R.id.cancel, "field 'cancel'", TextView.class);
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.wheelV = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wheelV'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
