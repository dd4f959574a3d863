package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 选天
 */
public class DaySet extends BasePopup {
    /**
     * Public, so it can be set directly as well as through setListener.
     */
    public DaySelectListener listener;

    @BindView(2131230940)
    TextView first;
    @BindView(2131231555)
    TextView week;
    @BindView(2131231134)
    TextView month;
    @BindView(2131230822)
    TextView cancel;

    public DaySet(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return 2131427575;
    }

    @Override
    protected Object initContent(Activity activity) {
        // Wraps its content in height and spans the full screen width.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(screenWidth);
        return null;
    }

    public void setListener(DaySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Options report 1, 7 or 30 days, then dismiss. Cancel only dismisses. With no listener the
     * popup still closes. Other ids return without dismissing.
     */
    @OnClick({2131230940, 2131231555, 2131231134, 2131230822})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131230822:
                break;
            case 2131230940:
                if(listener != null){
                    listener.onDaySelected(1);
                }
                break;
            case 2131231555:
                if(listener != null){
                    listener.onDaySelected(7);
                }
                break;
            case 2131231134:
                if(listener != null){
                    listener.onDaySelected(30);
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    public interface DaySelectListener {
        void onDaySelected(int day);
    }
}
