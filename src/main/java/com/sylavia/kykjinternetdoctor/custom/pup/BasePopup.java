/*
 * Base class for popups that inflate their own layout, bind its views with ButterKnife and set
 * themselves up in the constructor. Subclasses supply the layout id and fill the content in
 * initContent, which runs after binding, so the bound views are ready there.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BasePopup<T> extends PopupWindow {

    protected Activity activity ;
    public String className = getClass().getName();
    protected int screenWidth;
    protected int screenHeight;

    /**
     * Subclass field initializers have not run yet when getLayoutId and initContent are called
     * from here.
     */
    public BasePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View inflate = LayoutInflater.from(activity).inflate(getLayoutId() , null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);

        // Display size in pixels, read before initContent so subclasses can size their content
        // from it.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        setOutsideTouchable( true );
        setTouchable( true );
        setFocusable(true);

        initContent(activity);
        update();
        setBackgroundDrawable( new ColorDrawable(0x00FFFFFF));
    }
    protected abstract int getLayoutId();
    protected abstract T initContent(Activity activity);
}
