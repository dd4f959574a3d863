/*
 * Binds RemarkFragment's title and input fields by id and forwards clicks on back and save to its
 * OnClick through debouncing listeners; a missing id fails the lookup with the quoted description.
 * unbind clears nothing, so fields and listeners stay set.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemarkFragment_ViewBinding implements Unbinder {
    @UiThread
    public RemarkFragment_ViewBinding(final RemarkFragment target, View source) {
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Both click targets share the one local view variable and are not stored in fields.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
