/*
 * Shows a popup with five wheels for year, month, day, hour and minute, and reports the chosen
 * values as display strings with unit suffixes. The constructor calls initWheels. initWheels fills
 * each list, attaches a TimeWheelAdapter that reads that list in place, and keeps the selected
 * fields in step with each wheel. The day list depends on the selected year and month, so month
 * changes and some February year changes clear and refill it. Confirm passes the five strings to
 * the listener, cancel calls cancel, and both dismiss.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTime extends BasePopup {
    List<String> yearList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> hourList = new ArrayList<>();
    List<String> minuteList = new ArrayList<>();
    @BindView(R.id.wv_day)
    WheelView wv_day;
    @BindView(R.id.wv_minute)
    WheelView wv_minute;
    @BindView(R.id.wv_hours)
    WheelView wv_hours;
    @BindView(R.id.wvMonth)
    WheelView wvMonth;
    @BindView(R.id.wvYears)
    WheelView wvYears;
    /**
     * Current choice of each wheel as its display string, for example "03月". The wheel listeners
     * update these values and confirm reads them.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    private String selectedHour;
    private String selectedMinute;
    /**
     * Year in effect before the latest year change, used to compare February lengths across that
     * change.
     */
    private String lastYear;
    TimeSelectListener listener;
    public interface TimeSelectListener {
        void onTimeSelected(String year, String month, String day, String time, String minute);
        void cancel();
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }


    public SelectTime(Activity context) {
        super(context);
        initWheels();
    }

    /**
     * 获取日期的list
     *
     * @param date
     */

    private void initDayWheel(Integer date) {
        // fillDays appends, so dayList must be empty at this point. The only call comes at the end
        // of initWheels, after year and month are set.
        fillDays();
        selectedDay = dayList.get(date);
        wv_day.setAdapter(new TimeWheelAdapter(dayList));
        wv_day.setCyclic(false);
        wv_day.setCurrentItem(date);
        wv_day.setOnItemSelectedListener(index -> {
            selectedDay = dayList.get(index);
        });
    }

    private void initWheels() {
        int curYear = Integer.valueOf(DateUtils.getCurrentYear());
        // Two years: the current one and the next.
        for (int i = 0; i <= 1; i++) {
            yearList.add((curYear + i) + "年");
        }
        wvYears.setAdapter(new TimeWheelAdapter(yearList));
        wvYears.setCyclic(false);
        wvYears.setCurrentItem(0);
        selectedYear = yearList.get(0);
        lastYear = yearList.get(0);
        wvYears.setOnItemSelectedListener(index -> {
            selectedYear = yearList.get(index);
            //选中2月且换年后2月天数不同时，重建日期列表
            if (wvMonth.getCurrentItem() == 1 && DateUtils.getMaxDayOfMonth(Integer.valueOf(selectedYear.replace("年", "")), 2) != DateUtils.getMaxDayOfMonth(Integer.valueOf(lastYear.replace("年", "")), 2)) {
                // Index 28 is day 29, which a 28-day February lacks. Going from a 29-day February
                // year to a 28-day one with 29 selected moves the selection to index 27, day 28.
                if (wv_day.getCurrentItem() == 28) {
                    // dayList is the same list object the day adapter reads, so clearing and
                    // refilling it changes the wheel's items without a new adapter.
                    dayList.clear();
                    fillDays();
                    wv_day.setCurrentItem(27);
                    selectedDay = dayList.get(27);
                } else {
                    dayList.clear();
                    fillDays();
                }
            }
            lastYear = selectedYear;
        });
        for (int i = 1; i <= 12; i++) {
            // Two-digit month labels "01月" to "12月"; fillDays strips "月" and parses them back to 1
            // to 12.
            monthList.add(i < 10 ? "0" + i + "月" : i + "月");
        }
        selectedMonth = monthList.get(0);
        wvMonth.setAdapter(new TimeWheelAdapter(monthList));
        wvMonth.setCyclic(false);
        wvMonth.setCurrentItem(0);
        wvMonth.setOnItemSelectedListener(index -> {
            selectedMonth = monthList.get(index);
            // The new month may have a different length, so the days are rebuilt and the day wheel
            // restarts at the first day.
            dayList.clear();
            fillDays();
            wv_day.setCurrentItem(0);
            selectedDay = dayList.get(0);
        });
        for (int i = 0; i < 24; i++) {
            // Hour labels "00时" to "23时".
            hourList.add((i < 10 ? "0" : "") + i + "时");
        }
        selectedHour = hourList.get(0);
        wv_hours.setAdapter(new TimeWheelAdapter(hourList));
        wv_hours.setCyclic(false);
        wv_hours.setCurrentItem(0);
        wv_hours.setOnItemSelectedListener(index -> {
            selectedHour = hourList.get(index);
        });
        for (int i = 0; i < 4; i++) {
            // Quarter-hour steps: i = 0 gives "00分", then i * 15 gives 15, 30 and 45.
            minuteList.add((i == 0 ? "0" + i : i * 15) + "分");
        }
        selectedMinute = minuteList.get(0);
        wv_minute.setAdapter(new TimeWheelAdapter(minuteList));
        wv_minute.setCyclic(false);
        wv_minute.setCurrentItem(0);
        wv_minute.setOnItemSelectedListener(index -> {
            selectedMinute = minuteList.get(index);
        });
        // Must run last, because fillDays reads selectedYear and selectedMonth, which are only set
        // above.
        initDayWheel(0);
    }

    private void fillDays() {
        // Day labels run from "01日" up to the count DateUtils returns for the selected year and
        // month, and that count is recomputed on each pass.
        for (int i = 1; i <=  DateUtils.getMaxDayOfMonth(Integer.valueOf(selectedYear.replace("年", "")), Integer.valueOf(selectedMonth.replace("月", ""))); i++) {
            dayList.add(i < 10 ? "0" + i + "日" : i + "日");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pup_time;
    }

    @Override
    protected Object initContent(Activity activity) {
        // One third of the screen height and the full width.
        setHeight(screenHeight / 3);
        setWidth(screenWidth);
        return null;
    }

    /**
     * Holds the list it is given rather than a copy, so later edits to that list show through to
     * the wheel.
     */
    private class TimeWheelAdapter implements WheelAdapter {
        List<String> items;

        public TimeWheelAdapter(List<String> items) {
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
        // Confirm sends the five selected strings with their suffixes. Any other id takes the
        // default branch and returns without dismissing.
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null){
                    listener.cancel();
                }
                break;
            case R.id.sure:
                if (listener != null){
                    listener.onTimeSelected(selectedYear,selectedMonth,selectedDay,selectedHour,selectedMinute);
                }
                break;
            default:
                return;
        }
        dismiss();
    }
}
