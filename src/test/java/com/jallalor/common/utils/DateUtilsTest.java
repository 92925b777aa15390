/*
 * Checks DateUtils' string conversions: weekday names from dates with or without zero padding,
 * two-digit padding, zero-based date-picker months, and a date to timestamp round trip.
 */
package com.jallalor.common.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest {

    @Test
    public void weekDayOfAnUnpaddedDate() {
        // 2019-03-05 was a Tuesday, 2019-03-10 a Sunday
        assertEquals("二", DateUtils.getWeek("2019-3-5"));
        assertEquals("日", DateUtils.getWeek("2019-03-10"));
        // Unparseable input gives an empty string instead of an exception.
        assertEquals("", DateUtils.getWeek("no date"));
    }

    @Test
    public void fillZeroPadsOnlySingleDigits() {
        assertEquals("05", DateUtils.fillZero(5));
        assertEquals("12", DateUtils.fillZero(12));
        assertEquals("07", DateUtils.fillZero("7"));
    }

    @Test
    public void datePickerMonthIsZeroBased() {
        // Month 0 is January, as Calendar numbers months, so it formats as 01; parsing 12 gives
        // back 11.
        assertEquals("2020-01-05", DateUtils.format(2020, 0, 5));
        Calendar calendar = DateUtils.parseCalendar("2020-12-31");
        assertEquals(11, calendar.get(Calendar.MONTH));
        assertEquals(31, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void dateAndStampRoundTrip() throws Exception {
        String stamp = DateUtils.dateToStamp("2021-6-1");
        assertEquals("2021-06-01 00:00:00", DateUtils.stampToDate(stamp));
        // An empty stamp maps to an empty string.
        assertEquals("", DateUtils.stampToDate(""));
    }

    @Test
    public void dayOfMonthIsTheLengthOfThisMonth() {
        // The expected value changes with the run date, so it is taken from the current month's
        // Calendar maximum, for example 28 in a non-leap February.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), DateUtils.getDayOfMonth());
    }
}
