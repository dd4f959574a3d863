/*
 * Date and time helpers built on Calendar and SimpleDateFormat, using the device clock and default
 * time zone. They cover month lengths, age from a birth date, formatted current dates, dates
 * offset from today and expiry checks, plus a screen-width lookup. Each call builds its own
 * formatter, so calls share no state. Several helpers swallow failures and return an empty string
 * or 0 instead, while isExpired lets ParseException reach the caller.
 */
package com.sylavia.kykjinternetdoctor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @description: 日期工具类
 */
public class DateUtils {

    /**
     * 返回某年某月中的最大天数
     *
     * @param year  年份
     * @param month 月份
     * @return
     */
    public static int getMaxDayOfMonth(int year, int month) {
        // The month argument is 1-based. Setting day 1 and then rolling DATE by -1 wraps within
        // the same month to its last day, so month 4 gives 30 and a leap-year month 2 gives 29;
        // roll never changes the month or year.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);// 注意,Calendar对象默认一月为0
        time.set(Calendar.DATE, 1);// 设置为1号,当前日期既为本月第一天
        time.roll(Calendar.DATE, -1);// 在本月内回滚一天，即得本月最后一天
        return time.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Width in pixels of the default display, as reported in DisplayMetrics.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /*
     * 根据日期计算年龄
     */
    @SuppressLint("SimpleDateFormat")
    public static int getAge(String dateBirth, String serverDate) {
        // dateBirth is parsed with serverDate used as the pattern. The result is 0 for a null
        // birth date, a birth date after now, or text that fails to parse. An invalid pattern
        // throws IllegalArgumentException, which is not caught here.
        int age = 0;
        if (null == dateBirth) {
            return age;
        }
        try {
            //格式化生日
            Date birth = new SimpleDateFormat(serverDate, Locale.CHINA).parse(dateBirth);
            Calendar cal = Calendar.getInstance();
            //不能比出生日期小
            if (cal.getTime().before(birth)) {
                return age;
            }
            //计算年龄
            int nowYear = cal.get(Calendar.YEAR);
            int nowMonth = cal.get(Calendar.MONTH)+1;
            int nowDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(birth);
            int birthYear = cal.get(Calendar.YEAR);
            int birthMonth = cal.get(Calendar.MONTH)+1;
            int birthDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            // Starts from the year difference and subtracts one if this year's birthday is still
            // ahead. Now 3/10 with birth 3/15 gives 10 < 15, so the age drops by one. Birth month
            // 5 against now month 3 also drops one. Birth 3/10 on 3/10 keeps the full difference.
            age = nowYear - birthYear;
            if (nowMonth <= birthMonth) {
                if (nowMonth == birthMonth) {
                    if (nowDayOfMonth < birthDayOfMonth) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * 获取当前年月日时分秒
     */
    public static String getCurrentDateTime() {
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now = new Date(System.currentTimeMillis());
            return sdf.format(now);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取传入的日期序号
     */
    public static String getDateWithWeekday(int weekdayNum) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal = Calendar.getInstance();
        // weekdayNum is an offset in days from today. Calendar is lenient, so a DAY_OF_YEAR past
        // the year's end carries into the next year; e.g. an offset of 3 from the last day of a
        // year gives day 3 of the next year.
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + weekdayNum);
        Date date = cal.getTime();
        String dateShow = new SimpleDateFormat("yyyy年MM月dd日").format(date);

        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weekDays
        // 0..6.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return dateShow + weekDays[w];
    }

    /**
     * 功能描述:获取指定年份后的一个时间    如:开始时间之后的一年后
     */
    public static String getDateAfter(String format, int year, int day) {
        // Adds the years first and then the days to now. An invalid pattern lands in the catch and
        // yields "".
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Calendar curr = Calendar.getInstance();
            curr.setTime(new Date());
            curr.add(Calendar.YEAR, year);
            curr.add(Calendar.DATE, day);
            return formatter.format(curr.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 按format1解析日期字符串，再按format2格式化
     */
    public static String convertDateFormat(String date, String format1, String format2) {
        // Stays "" when either pattern is invalid or date does not match format1, so an empty
        // result signals failure.
        String time = "";
        try {
            DateFormat sdf1 = new SimpleDateFormat(format1);
            DateFormat sdf2 = new SimpleDateFormat(format2);
            Date x = sdf1.parse(date);
            time = sdf2.format(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 跟当前时间对比是否已超期
     */
    public static boolean isExpired(String datetime) throws ParseException {
        // Parses the yyyy-MM-dd HH:mm:ss layout, and an unparseable string throws ParseException
        // to the caller. A time equal to now, to the millisecond, counts as not expired.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(datetime);
        Date now = new Date(System.currentTimeMillis());
        //超期在后面就相当于大于，超期在前面就相当于小于
        if (now.after(date)) {
            return true;
        } else {
            return false;
        }
    }

    //把日期字符串转为毫秒时间戳
    public static long parseDateToMillis(String stringDate, String format) {
        // Returns 0 when parsing fails, which is also the epoch's own value, so 0 cannot tell a
        // failure from a real epoch time.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = formatter.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null != d ? d.getTime() : 0;
    }

    /**
     * 获取当前年月
     */
    public static String getCurrentYearMonth() {
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date now = new Date(System.currentTimeMillis());
            return sdf.format(now);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 传入偏移量 获取日期
     */
    public static String getDateByOffset(int weekdayNum) {
        Calendar cal = Calendar.getInstance();
        // Uses the same day offset as getDateWithWeekday, formatted as yyyy-MM-dd; e.g. -1 gives
        // yesterday and 1 gives tomorrow.
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + weekdayNum);
        Date date = cal.getTime();
        String dateShow = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return dateShow;
    }

    /**
     * 获取当前月份
     */
    public static String getCurrentMonth() {
        // Gives a two-digit, zero-padded month, e.g. "03" for March.
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("MM");
            Date now = new Date(System.currentTimeMillis());
            return sdf.format(now);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取当前年份
     */
    public static String getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date now = new Date(System.currentTimeMillis());
        return sdf.format(now);
    }

}
