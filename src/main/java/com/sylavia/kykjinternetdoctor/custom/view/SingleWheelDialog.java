/*
 * Shows a dialog anchored to the bottom edge with one non-cyclic wheel of seven days, built from
 * DateUtils offsets 0 through 6, and reports the picked day's display text and code. onCreate sets
 * the content view, then initViews fills two parallel lists and wires the wheel and buttons, then
 * adjustWindow positions the window. The current pick lives in selectedValue and selectedCode,
 * which the wheel listener updates and the confirm button hands to the listener.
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

public class SingleWheelDialog extends Dialog{
    public SingleWheelDialog(Context context) {
        super(context, R.style.WheelDialogStyle);
    }

    /**
     * Gravity.BOTTOM anchors the window to the bottom edge; the changed attributes apply only once
     * passed back through setAttributes.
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
    private OnPickedListener listener;
    /**
     * Preset to index 0 in initViews, so confirming without moving the wheel reports offset 0.
     */
    private String selectedValue;
    private String selectedCode;
    public void setListener(OnPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Relies on setContentView having run, since findViewById searches the dialog's content.
     * values and codes stay index-aligned: entry i of each comes from offset i, so the wheel
     * position alone selects both.
     */
    private void initViews(){
        confirmButton = (TextView)findViewById(R.id.tv_confirm);
        cancelButton = (TextView)findViewById(R.id.tv_cancel);
        WheelView wheelView = (WheelView)findViewById(R.id.three);
        wheelView.setCyclic(false); //循环轮不显示
        List<String> values = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        values.add(DateUtils.getDateWithWeekday(0));
        codes.add(DateUtils.getDateByOffset(0));
        values.add(DateUtils.getDateWithWeekday(1));
        codes.add(DateUtils.getDateByOffset(1));
        values.add(DateUtils.getDateWithWeekday(2));
        codes.add(DateUtils.getDateByOffset(2));
        values.add(DateUtils.getDateWithWeekday(3));
        codes.add(DateUtils.getDateByOffset(3));
        values.add(DateUtils.getDateWithWeekday(4));
        codes.add(DateUtils.getDateByOffset(4));
        values.add(DateUtils.getDateWithWeekday(5));
        codes.add(DateUtils.getDateByOffset(5));
        values.add(DateUtils.getDateWithWeekday(6));
        codes.add(DateUtils.getDateByOffset(6));
        selectedValue = values.get(0);
        selectedCode = codes.get(0);

        wheelView.setAdapter(new com.contrarywind.adapter.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return values.size();
            }

            @Override
            public Object getItem(int i) {
                return values.get(i);
            }
        });
        wheelView.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Example: stopping on position 3 stores values.get(3) and codes.get(3), both
                // built from offset 3.
                selectedValue = values.get(i);
                selectedCode = codes.get(i);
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
                // The dialog is dismissed before the listener runs; without a listener, confirm
                // only closes it, like cancel.
                dismiss();
                if (listener != null) {
                    listener.onPicked(selectedValue, selectedCode);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载自定义布局
        this.setContentView(R.layout.dialog_single_wheel);
        initViews();
        adjustWindow();
    }

    public interface OnPickedListener{
        void onPicked(String value, String code);
    }

    /** OnPickedListener under the name PersonalScheduleFragment uses; onPicked goes to ok. */
    public interface Listener extends OnPickedListener{
        void ok(String value, String code);
        /**
         * Implementers supply only ok; with one abstract method, Listener can be a lambda target.
         */
        default void onPicked(String value, String code) { ok(value, code); }
    }
}
