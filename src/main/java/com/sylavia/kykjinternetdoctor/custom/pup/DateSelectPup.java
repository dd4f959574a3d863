/*
 * Full-width wheel picker for an hour count from 1 to 72. It fills a wheel with labels and tracks
 * the current label in selectedTime. On confirm it closes and hands the digits to
 * TimeSelectListener; cancel only closes. The wheel is set up in the constructor, so the bound
 * WheelView must be ready once super(activity) returns.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DateSelectPup extends BasePopup {

    @BindView(R.id.time)
    WheelView WLtime;

    // 滚轮
    private ArrayList times = new ArrayList<String>();

    private ListWheelAdapter adapter;
    /**
     * Starts as the first label, so confirming without scrolling reports "01".
     */
    private String selectedTime;

    private TimeSelectListener listener;

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectListener{
        void onTimeSelected(String result);
    }

    public DateSelectPup(Activity activity) {
        super(activity);
        initTimes();
    }

    /**
     * Builds 72 labels, padding hours below 10 with a leading zero, so 5 becomes "05" and 12 stays
     * "12", each followed by the hour suffix.
     */
    private void initTimes() {
        //循环添加到滚轮list中
        for (int i = 1; i <= 72; i++) {

            if (i < 10) {
                times.add("0" + i + "小时");
            } else {
                times.add(i + "小时");
            }
        }
        adapter = new ListWheelAdapter(times);
        WLtime.setAdapter(adapter);
        // Non-cyclic, so the wheel stops at 01 and 72 instead of wrapping around.
        WLtime.setCyclic(false);
        WLtime.setCurrentItem(0); // 默认选中
        selectedTime = (String) times.get(0);
        WLtime.setOnItemSelectedListener(index -> {
            selectedTime = (String) times.get(index);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_date_select;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(screenHeight / 3);
        setWidth(screenWidth);
        return null;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                dismiss();
                if(listener != null){
                    // Stripping the suffix leaves the padded digits, e.g. "05" rather than "5", so
                    // the listener receives a string, not a number.
                    listener.onTimeSelected(selectedTime.replace("小时", ""));
                }
                break;
        }
    }

    /**
     * Read-only adapter over the label list; indexOf returns -1 for a label not in it.
     */
    private class ListWheelAdapter implements WheelAdapter {
        // items
        List<String> items;

        public ListWheelAdapter(List<String> item) {
            this.items = item;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public int indexOf(Object o) {
            return items.indexOf(o);
        }
    }
}
