/*
 * Shows a titled wheel of strings supplied by the caller and passes the confirmed one to an
 * OnSelectListener. setupWheel starts on the first item and keeps selected in step with the wheel
 * through its item-selected callback. The sure button passes that value on, and both cancel and
 * sure then close the popup.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OftenWheel extends BasePopup {

    @BindView(R.id.wv)
    WheelView wheelV;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;

    private ArrayList<String> items;
    public OnSelectListener listener;
    private String selected;

    public OftenWheel(Activity activity, String textTitle,ArrayList items) {
        super(activity);
        // The list is stored without copying, and setupWheel reads items.get(0), so the list must
        // hold at least one string or construction throws.
        this.items=items;
        // A null title keeps the title from the layout.
        if (textTitle != null) title.setText(textTitle);
        setupWheel();
    }

    private void setupWheel() {
        // Seeded with the first item so that confirming without scrolling still reports a value.
        selected = items.get(0);
        wheelV.setAdapter(new StringWheelAdapter(items));
        wheelV.setCyclic(false);
        wheelV.setCurrentItem(0);
        wheelV.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected = items.get(index);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_often_wheel;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(screenHeight / 3);
        setWidth(screenWidth);
        return null;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:break;
            case R.id.sure:
                if (listener != null) {
                    listener.onSelected(selected);
                }
                break;
            // Only ids other than cancel and sure reach here, and they return without dismissing
            // the popup.
            default:
                return;
        }
        dismiss();
    }

    public interface OnSelectListener {
        void onSelected(String result);
    }


    private class StringWheelAdapter implements WheelAdapter {
        List<String> items;

        public StringWheelAdapter(List<String> list) {
            items = list;
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }
    }
}
