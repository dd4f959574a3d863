package com.sylavia.kykjinternetdoctor.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

/**
 * Binds the three password fields and the confirm button, and routes clicks on the confirm and
 * back views to onViewClicked.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        target.etPassWord = Utils.b(source, 2131230924, "field 'etPassWord'", EditText.class);
        target.etNewPassWord1 = Utils.b(source, R.id.et_newPassword1, "field 'etNewPassWord1'", EditText.class);
        target.etNewPassWord2 = Utils.b(source, R.id.et_newPassword2, "field 'etNewPassWord2'", EditText.class);
        View btnSureView;
        // The confirm view is looked up once and used both for the field and for its click
        // listener.
        btnSureView = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.a(btnSureView, R.id.btn_sure, "field 'btnSure'", Button.class);
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled.
        btnSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View backView;
        // The back view has no field; it is looked up only to attach the click handler, and the
        // lookup requires it in the layout.
        backView = Utils.findRequiredView(source, R.id.title_line_iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }
}
