/*
 * Binds the ImagePup list view from its layout, and throws if the id is absent. unbind clears that
 * field and allows only one call.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class ImagePup_ViewBinding implements Unbinder {
    private ImagePup target;

    @UiThread
    public ImagePup_ViewBinding(ImagePup target, View source) {
        this.target = target;
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind call fail at the check above.
        this.target = null;

        target.lv = null;
    }
}
