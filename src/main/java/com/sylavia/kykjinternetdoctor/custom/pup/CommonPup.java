/*
 * Abstract base for two-button prompts built on one shared layout. It binds the title, details,
 * cancel and confirm views and offers setters that change text, color, visibility, backgrounds and
 * size after construction. The text, color and background setters skip empty or zero arguments, so
 * callers pass null or 0 to keep a view's layout default. setVisibilities always sets all four
 * views. No click handling is defined here.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.sylavia.kykjinternetdoctor.R;

public abstract class CommonPup extends BasePopup {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.details)
    TextView tv_details;
    @BindView(R.id.btn_cancel)
    TextView tv_cancel;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;

    public CommonPup(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_common;
    }

    @Override
    protected Object initContent(Activity activity) {
        // Same sizing as 1/4 of the height and 4/5 of the width until setSizeRatio overrides it.
        setHeight(screenHeight / 4);
        setWidth(screenWidth / 5 * 4);
        return null;
    }

    /**
     * h divides the screen height and w counts fifths of the width: h=3, w=4 on 1920×1080 gives
     * 640 high by 864 wide. An h of 0 throws ArithmeticException.
     */
    public void setSizeRatio(int h, int w) {
        setHeight(screenHeight / h);
        setWidth(screenWidth / 5 * w);
    }

    /**
     * Each argument is a color resource id, and 0 leaves that view's color unchanged.
     */
    public void setTextColors(int titleColor, int detailsColor, int cancelColor, int confirmColor) {
        if (titleColor != 0) {
            tv_title.setTextColor(activity.getResources().getColor(titleColor));
        }
        if (detailsColor != 0) {
            tv_details.setTextColor(activity.getResources().getColor(detailsColor));
        }
        if (cancelColor != 0) {
            tv_cancel.setTextColor(activity.getResources().getColor(cancelColor));
        }
        if (confirmColor != 0) {
            btn_confirm.setTextColor(activity.getResources().getColor(confirmColor));
        }
    }

    /**
     * Null or empty strings keep the current text, so setTexts(null, null, null, "OK") changes
     * only the confirm label.
     */
    public void setTexts(String title, String details, String cancel, String confirm) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(details)) {
            tv_details.setText(details);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            btn_confirm.setText(confirm);
        }
    }

    /**
     * false uses GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
     */
    public void setVisibilities(boolean titleVisibility, boolean detailsVisibility,boolean cancelVisibility, boolean confirmVisibility) {
        if(titleVisibility){
            tv_title.setVisibility(View.VISIBLE);
        }else {
            tv_title.setVisibility(View.GONE);
        }
        if(detailsVisibility){
            tv_details.setVisibility(View.VISIBLE);
        }else {
            tv_details.setVisibility(View.GONE);
        }
        if(cancelVisibility){
            tv_cancel.setVisibility(View.VISIBLE);
        }else {
            tv_cancel.setVisibility(View.GONE);
        }
        if(confirmVisibility){
            btn_confirm.setVisibility(View.VISIBLE);
        }else {
            btn_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * cb styles the cancel view and bb the confirm view, each as a drawable resource id; 0 skips
     * that view.
     */
    public void setButtonBackgrounds(int cb, int bb) {
        if (cb != 0) {
            tv_cancel.setBackgroundResource(cb);
        }
        if (bb != 0) {
            btn_confirm.setBackgroundResource(bb);
        }
    }
}
