/*
 * Shows a two-button popup and tells an OnChoiceListener which button was pressed, with 1 for the
 * left button and 2 for the right.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

public class NewVersionDialog extends BasePopup {

    public interface OnChoiceListener {
       void onChoice(int index);
    }

    private OnChoiceListener listener;

    public NewVersionDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_new_version;
    }

    @Override
    protected Object initContent(Activity activity) {
        // Touches outside the popup do not dismiss it, and the popup does not take focus.
        setOutsideTouchable(false);
        setFocusable(false);
        setHeight(screenHeight / 2);
        setWidth(screenWidth / 5 * 4);
        return null;
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_l, R.id.btn_r})
    public void onViewClicked(View view) {
        // This is stored before either branch, so pressing any button sets versionHasShown to
        // true.
        SharedPrefsUtil.putValue(activity,"versionHasShown",true);
        switch (view.getId()) {
            case R.id.btn_l:
                // The popup is dismissed before the listener runs.
                dismiss();
                if(listener!=null){
                    listener.onChoice(1);
                }
                break;
            case R.id.btn_r:
                dismiss();
                if(listener!=null){
                    listener.onChoice(2);
                }
                break;
        }
    }
}
