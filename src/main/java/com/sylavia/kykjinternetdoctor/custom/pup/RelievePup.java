package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

public class RelievePup extends CommonPup {
    private ConfirmListener listener;

    public RelievePup(Activity activity) {
        super(activity);
    }

    @OnClick({2131230804, 2131230802})
    public void OnClick(View view) {
        switch (view.getId()) {
            case 2131230802:
                break;
            case 2131230804:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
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
