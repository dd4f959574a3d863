/*
 * Shows a three-wheel date picker that offers dates from today onward, across the current year and
 * the year of a second date obtained from DateUtils. initWheels reads today as a yyyy-MM-dd string
 * and fills the year list. It then lists months from the current month on and fills days through
 * fillDays, which hides days before today in the starting month. Changing the year rebuilds the
 * months through refreshMonths and then the days; changing the month rebuilds the days. Confirm
 * sends the year, month and day strings, and cancel only dismisses.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscribeWheelDate extends BasePopup {
    List<String> yearList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();

    @BindView(R.id.day)
    WheelView day;
    @BindView(R.id.month)
    WheelView month;
    @BindView(R.id.years)
    WheelView years;
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    /**
     * Today as "yyyy-MM-dd"; substrings 0 to 4, 5 to 7 and 8 to 10 give the year, month and day.
     */
    private String today;
    private String maxDate;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * First month of the first year's list, which is the current month. fillDays compares against
     * it because monthList is rebuilt later.
     */
    private String initialMonth;

    public SubscribeWheelDate(Activity context) {
        super(context);
        initWheels();
    }

    public interface DateSelectListener {
        void onDateSelected(String year, String month, String day);
    }

    public DateSelectListener listener;

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 获取日期的list
     *
     * @param date
     */

    private void initDayWheel(Integer date) {
        // fillDays appends, so dayList must be empty here. The first call comes after year and
        // month are set in initWheels.
        fillDays();
        selectedDay = dayList.get(date);
        day.setAdapter(new DateWheelAdapter(dayList));
        day.setCyclic(false);
        day.setCurrentItem(date);
        day.setOnItemSelectedListener(index -> {
            selectedDay = dayList.get(index);

        });
    }

    private void initWheels() {
        DateUtils.getCurrentMonth();
        today = DateUtils.getDateAfter("yyyy-MM-dd", (0), 1);
        maxDate = DateUtils.getDateAfter("yyyy-MM-dd", (1), 0);
        yearList.add(today.substring(0, 4) + "年");
        // The second year label is taken from maxDate.
        yearList.add(maxDate.substring(0, 4) + "年");
        LogUtil.logError("TIME", today + "\t" + DateUtils.getDateAfter("yyyy-MM-dd", (1), 0));
        selectedYear = yearList.get(0);
        years.setAdapter(new DateWheelAdapter(yearList));
        years.setCyclic(false);
        years.setCurrentItem(0);
        years.setOnItemSelectedListener(index -> {
            selectedYear = yearList.get(index);
            // Months are rebuilt first because refreshMonths may reset selectedMonth, which
            // fillDays below reads; the day wheel then restarts at its first entry.
            refreshMonths(index);
            dayList.clear();
            fillDays();
            day.setCurrentItem(0);
            selectedDay = dayList.get(0);
        });
        for (int i = 1; i <= 12; i++) {
            // In the first year, only months from the current month on are listed, so index 0 is
            // the current month. For example, with month 10 current, the list is 10月, 11月, 12月,
            // with no leading zero.
            if (i >= Integer.valueOf(today.substring(5, 7))) {
                monthList.add(i + "月");
            }
        }
        selectedMonth = monthList.get(0);
        initialMonth = selectedMonth;
        month.setAdapter(new DateWheelAdapter(monthList));
        month.setCyclic(false);
        month.setCurrentItem(0);
        month.setOnItemSelectedListener(index -> {
            selectedMonth = monthList.get(index);
            dayList.clear();
            fillDays();
            day.setCurrentItem(0);
            selectedDay = dayList.get(0);
        });
        initDayWheel(0);
        LogUtil.logError("YUE ", DateUtils.getMaxDayOfMonth(Integer.valueOf(DateUtils.getCurrentYear()), Integer.valueOf(selectedMonth.replace("月", ""))) + "");
    }

    private void refreshMonths(Integer index) {
        // Index 0, the first year, gets months from the current month on; any other index gets all
        // twelve.
        monthList.clear();
        for (int i = 1; i <= 12; i++) {
            if (index == 0) {
                if (i >= Integer.valueOf(today.substring(5, 7))) {
                    monthList.add(i + "月");
                    // If the selected month is not after the current month, the selection resets
                    // to the first entry. If the selected day is also not after today's day, the
                    // days are refilled, starting from today.
                    if (Integer.valueOf(selectedMonth.replace("月", "")) <=
                            Integer.valueOf(today.substring(5, 7))) {
                        month.setCurrentItem(0);
                        selectedMonth = monthList.get(0);
                        if (Integer.valueOf(selectedDay.replace("日", "")) <= Integer.valueOf(today.substring(8, 10))) {
                            dayList.clear();
                            fillDays();
                            day.setCurrentItem(0);
                        }

                    }
                }
            } else {
                monthList.add(i + "月");
            }
        }
        // Puts the month wheel on the selected month's position in the rebuilt list.
        month.setCurrentItem(monthList.indexOf(selectedMonth));
    }

    private void fillDays() {
        // Example: in the starting month with today's day at 15, days 15 to the month's end are
        // listed, so index 0 is "15日", not "1日".
        for (int i = 1; i <= DateUtils.getMaxDayOfMonth(Integer.valueOf(selectedYear.replace("年", "")), Integer.valueOf(selectedMonth.replace("月", ""))); i++) {
            // 当年当月只列出今天及以后的日期
            if (!selectedYear.equals(yearList.get(0)) || !selectedMonth.equals(initialMonth) ||
                    (selectedYear.equals(yearList.get(0)) && selectedMonth.equals(initialMonth) && i >= Integer.valueOf(today.substring(8, 10)))) {
                dayList.add(i + "日");
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pup_subscribe2;
    }

    @Override
    protected Object initContent(Activity activity) {
        // One third of the screen height and the full width.
        setHeight(screenHeight / 3);
        setWidth(screenWidth);
        return null;
    }

    private class DateWheelAdapter implements WheelAdapter {
        List<String> items;

        public DateWheelAdapter(List<String> items) {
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

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel sends no callback and only falls through to dismiss.
            case R.id.cancel:
                break;
            case R.id.sure:
                LogUtil.logError("date", selectedYear + "\t" + selectedMonth + "\t" + selectedDay);
                if (listener != null) {
                    listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
                }
                break;
            default:
                // Any other id returns without dismissing.
                return;
        }
        dismiss();
    }
}
