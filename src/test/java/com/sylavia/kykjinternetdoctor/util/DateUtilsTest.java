/*
 * Checks two DateUtils helpers. getMaxDayOfMonth takes a 1-based month, so February has 29 days in
 * 2024 and 28 in 2023. getAge counts whole years and drops one while this year's birthday is still
 * ahead.
 */
package com.sylavia.kykjinternetdoctor.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void lastDayOfMonthFollowsLeapYears() {
        assertEquals(29, DateUtils.getMaxDayOfMonth(2024, 2));
        assertEquals(28, DateUtils.getMaxDayOfMonth(2023, 2));
        assertEquals(31, DateUtils.getMaxDayOfMonth(2023, 12));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -30);
        assertEquals(30, DateUtils.getAge(f.format(c.getTime()), "yyyy-MM-dd"));
        // Moving the birth date one day later puts the thirtieth birthday tomorrow, so the age is
        // still 29.
        c.add(Calendar.DATE, 1);
        assertEquals(29, DateUtils.getAge(f.format(c.getTime()), "yyyy-MM-dd"));
        c = Calendar.getInstance();
        // A birth date three days in the future gives 0, not a negative age.
        c.add(Calendar.DATE, 3);
        assertEquals(0, DateUtils.getAge(f.format(c.getTime()), "yyyy-MM-dd"));
    }
}
