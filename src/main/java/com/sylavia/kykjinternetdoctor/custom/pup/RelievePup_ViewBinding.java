/*
 * Extends the base popup's binding: the CommonPup_ViewBinding constructor runs first, then
 * R.id.btn_confirm and R.id.btn_cancel are hooked to the RelievePup's OnClick. unbind is inherited
 * from that parent.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class RelievePup_ViewBinding extends CommonPup_ViewBinding {
    @UiThread
    public RelievePup_ViewBinding(final RelievePup target, View source) {
        super(target, source);
        View view;
        // The lookup throws if the layout lacks the id, so the layout must carry both buttons.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }
}
