/*
 * Shows a year and month picker with years from maxYear down to minYear and a fixed list of twelve
 * months, with no "全部" entries. initWheels fills both lists, sets up each wheel and attaches
 * listeners that keep selectedYear and selectedMonth in step with the wheels. sure sends the two
 * strings to the listener as they are, and cancel calls its cancel; both then dismiss the popup.
 * The wheels never change their contents after construction.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WheelViewSelect2 extends BasePopup {
    @BindView(R.id.wv_years)
    WheelView wvYears;
    @BindView(R.id.wv_month)
    WheelView wvMonth;
    DateSelectListener listener;
    List<String> years = new ArrayList<>();
    List<String> months = new ArrayList<>();
    private int minYear;
    private int maxYear;
    /**
     * Both start as the first entries, which setCurrentItem(0) shows before the listener is
     * attached, and then follow their wheel's reported selection.
     */
    private String selectedYear;
    private String selectedMonth;

    public interface DateSelectListener{
        void onDateSelected(String year, String month);
        void cancel();
    }

    public WheelViewSelect2(Activity activity, int min, int max) {
        super(activity);
        minYear = min;
        maxYear = max;
        initWheels();
    }

    private void initWheels() {

        // Descending order puts maxYear at index 0. With min 5 and max 7 the wheel reads "7年",
        // "6年", "5年". If min is greater than max, no year is added.
        for (int i = Integer.valueOf(maxYear); i >= Integer.valueOf(minYear); i--) {
            years.add(i + "年");
        }
        YearAdapter adapter = new YearAdapter(years);
        wvYears.setAdapter(adapter);
        wvYears.setCyclic(false);
        wvYears.setCurrentItem(0);//设置第一个
        // An empty year list leaves selectedYear null, and sure passes that null on unchanged.
        selectedYear = years.isEmpty() ? null : years.get(0);
        wvYears.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedYear = years.get(index);
            }
        });

        // There are always twelve months, from "1月" at index 0 to "12月" at index 11, whatever year
        // is selected.
        for (int i = 1; i < 13 ; i++) {
            months.add(i + "月");
        }
        MonthAdapter adapter1 = new MonthAdapter(months);
        wvMonth.setAdapter(adapter1);
        wvMonth.setCyclic(false);
        wvMonth.setCurrentItem(0);//设置第一个
        selectedMonth = months.get(0);
        wvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMonth = months.get(index);
            }
        });
    }

    /**
     * Both adapters keep the list they are given and read it on every call, so each wheel reflects
     * its list's current contents.
     */
    private class YearAdapter  implements WheelAdapter {
        List<String> items;

        public YearAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }
    }

    private class MonthAdapter implements WheelAdapter {
        List<String> items;

        public MonthAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_wheel_select;
    }

    @Override
    protected Object initContent(Activity activity) {
        // Integer division gives a third of screenHeight with the full screenWidth, and the layout
        // is the same one WheelViewSelect uses.
        this.setHeight(screenHeight / 3);
        this.setWidth(screenWidth);
        return null;
    }

    public void setOnDateSelectListener(DateSelectListener listener){
        this.listener = listener;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.sure:
                // With no listener, sure only closes the popup. With one, the stored strings, such
                // as "7年" and "3月", are passed without conversion to numbers.
                if (listener != null) {
                    LogUtil.logError("ds0", selectedYear+selectedMonth);
                    listener.onDateSelected(selectedYear, selectedMonth);
                }
                break;
            // Any other id returns without dismissing the popup.
            default:
                return;
        }
        dismiss();
    }
}
