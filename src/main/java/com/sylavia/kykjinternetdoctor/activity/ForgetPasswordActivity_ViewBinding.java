/*
 * Connects ForgetPasswordActivity's fields to its layout and wires its clicks, using ButterKnife's
 * binding pattern. The constructor looks up the three EditTexts and the confirm button by id and
 * routes clicks on the confirm button and the back icon to onViewClicked. unbind clears those
 * fields and detaches both listeners, and it may run only once.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private ForgetPasswordActivity target;
    /**
     * The two clickable views are kept here only so that unbind can remove their listeners.
     */
    private View viewBtnSure;
    private View viewTitleLineIvBack;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;
        target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_oldPassword, "field 'etPassWord'", EditText.class);
        target.etNewPassWord1 = Utils.findRequiredViewAsType(source, R.id.et_newPassword1, "field 'etNewPassWord1'", EditText.class);
        target.etNewPassWord2 = Utils.findRequiredViewAsType(source, R.id.et_newPassword2, "field 'etNewPassWord2'", EditText.class);
        View btnSureView;
        // One lookup serves both the field and the click handler, and the description names both
        // so that the missing-view error message is accurate.
        btnSureView = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(btnSureView, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewBtnSure = btnSureView;
        // ButterKnife's debouncing listener drops a second click that arrives before the first
        // one's frame finishes, so a quick double tap does not start two password requests.
        btnSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View backView;
        // The back icon gets no field in the activity; only its click listener is bound.
        backView = Utils.findRequiredView(source, R.id.title_line_iv_back, "method 'onViewClicked'");
        viewTitleLineIvBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassWord = null;
        target.etNewPassWord1 = null;
        target.etNewPassWord2 = null;
        target.btnSure = null;

        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;

        viewTitleLineIvBack.setOnClickListener(null);
        viewTitleLineIvBack = null;
    }
}
