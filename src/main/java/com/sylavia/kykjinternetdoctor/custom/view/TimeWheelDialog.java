/*
 * Shows a dialog anchored to the bottom edge with two hour/minute wheel pairs and returns both
 * picked times to a TimeSelectListener on confirm. onCreate sets the content view, initViews
 * builds the item lists, attaches an adapter and a selection listener to each wheel and wires the
 * buttons, and adjustWindow then positions the window. The first pair writes hour and minute, the
 * second writes startHour and startMinute; these four fields are the only selection state and are
 * read once, when confirm is pressed.
 */
package com.sylavia.kykjinternetdoctor.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelDialog extends Dialog {
    private TimeSelectListener listener;
    private List<Integer> hourItems;
    private List<Integer> minuteItems;
    /**
     * Defaults equal the first item of each list (hour 1, minute 0), so confirming with untouched
     * wheels reports 1, 0, 1, 0.
     */
    private int hour = 1;
    private int minute = 0;
    private int startHour = 1;
    private int startMinute = 0;
    public TimeWheelDialog(Context context) {
        super(context, R.style.WheelDialogStyle);
    }

    /**
     * Gravity.BOTTOM anchors the window to the bottom edge; the changed attributes apply only
     * through setAttributes.
     */
    private void adjustWindow(){
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = DateUtils.getScreenWidth(getContext()); // 宽度为屏幕宽度
//       将属性设置给窗体
        dialogWindow.setAttributes(params);
    }

    private TextView confirmButton;
    private TextView cancelButton;

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the content view set first, since the wheels and buttons are looked up with
     * findViewById.
     */
    private void initViews(){
        confirmButton = (TextView)findViewById(R.id.tv_confirm);
        cancelButton = (TextView)findViewById(R.id.tv_cancel);
        WheelView firstHourWheel = (WheelView)findViewById(R.id.first_hour);
        firstHourWheel.setCyclic(false); //循环轮不显示
        WheelView firstMinuteWheel = (WheelView)findViewById(R.id.first_minute);
        firstMinuteWheel.setCyclic(false); //循环轮不显示

        WheelView secondHourWheel = (WheelView)findViewById(R.id.second_hour);
        secondHourWheel.setCyclic(false); //循环轮不显示
        WheelView secondMinuteWheel = (WheelView)findViewById(R.id.second_minute);
        secondMinuteWheel.setCyclic(false); //循环轮不显示

        // The lists are built only once and reused if initViews runs again. Hours hold 1 through
        // 24 (24 items) and minutes 0 through 59 (60 items).
        if (hourItems == null) {
            hourItems = new ArrayList<>();
            for (int i=1; i<25; i++){
                hourItems.add(i);
            }
        }
        if (minuteItems == null) {
            minuteItems = new ArrayList<>();
            for (int i=0; i<60; i++){
                minuteItems.add(i);
            }
        }

        // Both hour wheels share one list and both minute wheels another; each wheel gets its own
        // adapter object.
        firstHourWheel.setAdapter(new WheelAdapter(hourItems));
        firstMinuteWheel.setAdapter(new WheelAdapter(minuteItems));
        secondHourWheel.setAdapter(new WheelAdapter(hourItems));
        secondMinuteWheel.setAdapter(new WheelAdapter(minuteItems));

        firstHourWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Index maps to value by list lookup: hour index i gives i + 1 (index 23 gives
                // 24), minute index i gives i.
                hour = hourItems.get(i);
            }
        });
        firstMinuteWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                minute = minuteItems.get(i);
            }
        });

        secondHourWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                startHour = hourItems.get(i);
            }
        });
        secondMinuteWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                startMinute = minuteItems.get(i);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes all four values as picked with no comparison
                // between the two times; without a listener, confirm behaves like cancel.
                dismiss();
                if (listener != null) {
                    listener.onTimeSelected(hour, minute, startHour, startMinute);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载自定义布局
        this.setContentView(R.layout.dialog_time_wheel);
        initViews();
        adjustWindow();
    }

    /**
     * Exposes an Integer list to WheelView through the library's adapter interface; it reuses that
     * interface's simple name, so inside this dialog WheelAdapter means this class.
     */
    private class WheelAdapter implements com.contrarywind.adapter.WheelAdapter{
        List<Integer> items;
        public WheelAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }
    }

    public interface TimeSelectListener{
        void onTimeSelected(int hour, int minute, int startHour, int startMinute);
    }

    /** TimeSelectListener under the name PersonalScheduleFragment uses; onTimeSelected goes to ok. */
    public interface Listener extends TimeSelectListener{
        void ok(int hour, int minute, int startHour, int startMinute);
        /**
         * Implementers supply only ok; with one abstract method, Listener can be a lambda target.
         */
        default void onTimeSelected(int hour, int minute, int startHour, int startMinute) { ok(hour, minute, startHour, startMinute); }
    }
}
