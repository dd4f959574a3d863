package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;

/**
 * Binds the count wheel and routes cancel and sure clicks through debounced listeners. A missing
 * id throws IllegalStateException during binding.
 */
public class MedicalDialog_ViewBinding implements Unbinder {
    @UiThread
    public MedicalDialog_ViewBinding(final MedicalDialog target, View source) {

        View view;
        target.wvNum = Utils.findRequiredViewAsType(source, R.id.wv_num, "field 'wvNum'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
}
