/*
 * Lets the user pick a year, month and day label on three non-cyclic wheels, in a popup one third
 * of the screen high and full width. The constructor fills the lists and attaches them to the
 * wheels, and each wheel's listener keeps the chosen label in a field. Sure hands those labels to
 * a DateSelectListener and cancel calls its cancel. Both buttons then dismiss, with or without a
 * listener.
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

public class SelectDate extends BasePopup {

    @BindView(R.id.wv_years)
    WheelView wvYears;
    @BindView(R.id.wv_month)
    WheelView wvMonth;
    @BindView(R.id.wv_day)
    WheelView wvDay;

    /**
     * These lists are shared with the wheel adapters, which hold the same list objects.
     */
    List<String> years = new ArrayList<>();
    List<String> months = new ArrayList<>();
    List<String> days = new ArrayList<>();

    private int minYear;
    private int maxYear;

    DateSelectListener listener;

    public SelectDate(Activity activity, int min, int max) {
        super(activity);
        this.minYear = min;
        this.maxYear = max;
        initWheels();
    }

    private void initWheels() {
        // Years run newest first, from maxYear down to minYear inclusive, e.g. min 2018 and max
        // 2020 give 2020年, 2019年, 2018年 with 2020年 preselected. If min is greater than max the
        // list is empty and selectedYear starts null.
        for (int i = Integer.valueOf(maxYear); i >= Integer.valueOf(minYear); i--) {
            years.add(i + "年");
        }
        wvYears.setAdapter(new WheelListAdapter(years));
        wvYears.setCyclic(false);
        wvYears.setCurrentItem(0);
        selectedYear = years.isEmpty() ? null : years.get(0);
        wvYears.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedYear = years.get(i);
            }
        });


        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }
        wvMonth.setAdapter(new WheelListAdapter(months));
        wvMonth.setCyclic(false);
        wvMonth.setCurrentItem(0);
        selectedMonth = months.get(0);
        wvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedMonth = months.get(i);
            }
        });
        // Day 0 is 全部, followed by 1日 to 31日, 32 entries in all. The list does not change with the
        // chosen month, so any month can be paired with day 31.
        days.add("全部");
        for (int i = 1; i < 32; i++) {
            days.add(i + "日");
        }
        wvDay.setAdapter(new WheelListAdapter(days));
        wvDay.setCyclic(false);
        wvDay.setCurrentItem(0);
        selectedDay = days.get(0);
        wvDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedDay = days.get(i);
            }
        });


    }

    /**
     * The first labels at the start, then set by the wheel listeners from the label at the chosen
     * index, and passed on unchanged to onDateSelected.
     */
    private String selectedYear, selectedMonth, selectedDay;

    @Override
    protected int getLayoutId() {
        return R.layout.popup_select_date;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(screenHeight / 3);
        setWidth(screenWidth);
        return null;
    }

    public void setListener(DateSelectListener listener) {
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
                    // Logs year and month concatenated, e.g. 2020年3月, before the callback.
                    LogUtil.logError("ds0", selectedYear + selectedMonth);
                    listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
                }
                break;
            default:
                return;
        }
        dismiss();
    }


    /**
     * Serves a label list to a WheelView by size and index; getItem returns the label string
     * itself.
     */
    private class WheelListAdapter implements WheelAdapter {

        List<String> items;

        public WheelListAdapter(List<String> items) {
            this.items = items;
        }

        // number of items
        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

    }

    /**
     * Year, month and day arrive as labels with their suffixes, e.g. 2020年, 3月, 全部, so callers
     * must parse them.
     */
    public interface DateSelectListener {
        void onDateSelected(String year, String month, String day);

        void cancel();
    }
}
