/*
 * Binds only the ListView of a SelectOnCampus to its lv field. Row taps are handled by the
 * listener that initList sets, not here, and a missing lv throws.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class SelectOnCampus_ViewBinding implements Unbinder {
    @UiThread
    public SelectOnCampus_ViewBinding(final SelectOnCampus target, View source) {
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
