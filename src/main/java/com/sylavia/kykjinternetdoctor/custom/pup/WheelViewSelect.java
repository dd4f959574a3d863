/*
 * Shows a year and month picker on two wheels. Years run from maxYear down to minYear after a
 * leading "全部" entry. While the year wheel is on "全部", the month wheel holds only "全部"; it
 * switches to twelve months once a real year is chosen. monthPending records which month list is
 * loaded, so the months are rebuilt only when the year moves between "全部" and a real year.
 * selectedYear and selectedMonth follow the wheels' reported items. sure passes both to the
 * listener, turning a pair of "全部" entries into two nulls, and both sure and cancel then dismiss
 * the popup.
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

public class WheelViewSelect extends BasePopup {
    @BindView(R.id.wv_years)
    WheelView wvYears;
    @BindView(R.id.wv_month)
    WheelView wvMonth;
    /**
     * Optional; with no listener set, sure and cancel only dismiss the popup.
     */
    DateSelectListener listener;
    List<String> years = new ArrayList<>();
    List<String> months = new ArrayList<>();
    private int minYear;
    private int maxYear;
    private String selectedYear;
    private String selectedMonth;
    private MonthAdapter monthAdapter;
    /**
     * true while the month wheel shows only "全部", which matches the initial updateMonths(0); it
     * becomes false once the twelve months are loaded.
     */
    boolean monthPending = true;

    public interface DateSelectListener{
        void onDateSelected(String year, String month);
        void cancel();
    }

    public WheelViewSelect(Activity activity, int min, int max) {
        super(activity);
        minYear = min;
        maxYear = max;
        initYears();
    }

    /**
     * flag 0 loads the single "全部" entry, and any other value loads "1月" to "12月". Each call
     * resets the wheel and selectedMonth to the first item. For example, choosing 5月 and then
     * moving to another real year keeps 5月, because monthPending is false and no rebuild happens.
     * Going through "全部" and back resets the month to 1月.
     */
    private void updateMonths(int flag) {
        // The list is cleared in place, and MonthAdapter stores this same list, so a new adapter
        // is built and set right after.
        months.clear();
        if (flag == 0) {
            months.add("全部");
        }else {
            for (int i = 1; i <= 12; i++) {
                months.add(i + "月");
            }
        }

        monthAdapter = new MonthAdapter(months);
        wvMonth.setAdapter(monthAdapter);
        wvMonth.setCyclic(false);
        wvMonth.setCurrentItem(0);
        selectedMonth = months.get(0);
        wvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index refers to the months list currently loaded, because each rebuild sets a
                // new adapter and a new listener.
                selectedMonth = months.get(index);
            }
        });
    }

    private void initYears() {
        years.add("全部");
        // Years descend, so index 1 is maxYear. With min 5 and max 7 the list is "全部", "7年", "6年",
        // "5年". If min is greater than max, only "全部" is present.
        for (int i = Integer.valueOf(maxYear); i >= Integer.valueOf(minYear); i--) {
            years.add(i + "年");
        }

        YearAdapter adapter = new YearAdapter(years);
        wvYears.setAdapter(adapter);
        wvYears.setCyclic(false);
        // selectedYear starts at the first entry so that it matches the wheel before any scroll.
        wvYears.setCurrentItem(0);//设置第一个
        selectedYear = years.get(0);

        wvYears.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedYear = years.get(index);
                // Returning to "全部" always reloads the single month entry and sets monthPending
                // again. A real year reloads the months only when it is chosen coming from "全部".
                if (selectedYear.equals("全部")) {
                    updateMonths(0);
                    monthPending = true;
                } else if(monthPending) {
                    monthPending = false;
                    updateMonths(1);
                }
            }
        });

        // The first month list matches the "全部" year at index 0, which is why monthPending starts
        // true.
        updateMonths(0);
    }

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
        // Integer division gives a third of screenHeight; the popup takes the full screenWidth.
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
                if (listener != null) {
                    // Only when both wheels are on "全部" are the values replaced by null. The
                    // fields stay null afterwards until a wheel reports a new item.
                    if (selectedMonth != null && selectedMonth.equals("全部") &&
                            selectedYear != null && selectedYear.equals("全部")) {
                        selectedMonth = null;
                        selectedYear = null;
                    }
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
