/*
 * Looks up the four required TextViews of CommonPup's layout by id and stores them in its fields.
 * No click listeners are attached here. A layout lacking any of the ids makes the constructor
 * throw.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommonPup_ViewBinding implements Unbinder {
    @UiThread
    public CommonPup_ViewBinding(CommonPup target, View source) {
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.tv_details = Utils.findRequiredViewAsType(source, R.id.details, "field 'tv_details'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'tv_cancel'", TextView.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
