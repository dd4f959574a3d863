/*
 * Full-width popup offering fixed day spans. Tapping a span reports its length to
 * DaySelectListener and closes; cancel closes without reporting. The first, week and month views
 * map to 1, 7 and 30 days.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

/**
 * 选天
 */
public class DaySet extends BasePopup {
    /**
     * Can be set directly or through setListener; while null, span taps only close the popup.
     */
    public DaySelectListener listener;

    @BindView(R.id.first)
    TextView first;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.cancel)
    TextView cancel;

    public DaySet(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_day_set;
    }

    @Override
    protected Object initContent(Activity activity) {
        // Height follows the layout's content, and the width spans the whole screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(screenWidth);
        return null;
    }

    public void setListener(DaySelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.first, R.id.week, R.id.month, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                break;
            case R.id.first:
                if(listener != null){
                    listener.onDaySelected(1);
                }
                break;
            case R.id.week:
                if(listener != null){
                    listener.onDaySelected(7);
                }
                break;
            case R.id.month:
                if(listener != null){
                    listener.onDaySelected(30);
                }
                break;
            // Only the four bound ids reach dismiss(); any other id returns with the popup still
            // open.
            default:
                return;
        }
        dismiss();
    }

    public interface DaySelectListener {
        void onDaySelected(int day);
    }
}
