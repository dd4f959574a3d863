/*
 * Builds a title bar in code: a back label pinned left, a title centred in the whole bar, and a
 * right-hand text whose click action callers set. The side labels fill the bar's height and centre
 * their text vertically.
 */
package com.sylavia.kykjinternetdoctor.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;

/**
 * 聊天标题栏：左边返回（title_btn_return），中间标题，右边文字按钮（end_）
 */
public class TemplateTitle extends RelativeLayout {

    private final TextView titleText;
    private final TextView moreText;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels for the side labels' left and right padding, cut to an int: at density
        // 1.5 it is 18 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TextView backText = new TextView(context);
        // The ids let callers find the side labels with findViewById; the right label is given no
        // text here.
        backText.setId(R.id.title_btn_return);
        backText.setText("返回");
        backText.setTextSize(16);
        backText.setGravity(Gravity.CENTER_VERTICAL);
        backText.setPadding(padding, 0, padding, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backText, backParams);

        titleText = new TextView(context);
        titleText.setTextSize(18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the side labels, so a long title can
        // overlap them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        moreText = new TextView(context);
        moreText.setId(R.id.end_);
        moreText.setTextSize(16);
        moreText.setGravity(Gravity.CENTER_VERTICAL);
        moreText.setPadding(padding, 0, padding, 0);
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        moreParams.addRule(ALIGN_PARENT_RIGHT);
        addView(moreText, moreParams);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    /**
     * Click action of the right-hand text.
     */
    public void setMoreTextAction(OnClickListener listener) {
        moreText.setOnClickListener(listener);
    }
}
