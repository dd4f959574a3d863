/*
 * Adds a confirm and cancel pair to CommonPup: confirm tells an optional ConfirmListener, and both
 * buttons then dismiss.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

public class RelievePup extends CommonPup {
    private ConfirmListener listener;

    public RelievePup(Activity activity) {
        super(activity);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_confirm:
                // With no listener set, confirm still dismisses.
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                // Other ids return before dismiss, leaving the popup open.
                return;
        }
        dismiss();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
