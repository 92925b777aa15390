/*
 * Robolectric tests that open each date and time picker as a dialog over a plain Activity and
 * drive it the way a user would. Each test sets the range and preset value, then the listener, and
 * then calls show(). It then finds the picker's WheelViews and its confirm button in the newest
 * dialog's view tree. It checks what the listener wrote into picked, the wheel contents, or the
 * latest toast. A picked value still null after submit() means the picker gave the listener
 * nothing.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.ui.wheelpicker.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickersTest {
    /**
     * A fresh, fully set-up Activity for each test, used as the host the pickers are built on.
     */
    private Activity activity;
    /**
     * Last text the picker listener produced. It stays null when the picker does not call the
     * listener, and the refusal tests assert exactly that.
     */
    private String picked;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        picked = null;
    }

    /**
     * Today shifted by offset days at the current time of day; Calendar.add carries over into
     * month and year, so offset 1 on the last day of a year gives the first day of the next.
     */
    private static Calendar day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar;
    }

    /**
     * Depth-first walk that collects views of the given type in layout order. It does not step
     * into a WheelView's own children, so each wheel counts once and wheels() lists them left to
     * right; the tests rely on this when they take index 3 as the hour wheel.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup && !(view instanceof WheelView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static List<WheelView> wheels() {
        // The most recently created dialog, that is, the picker opened just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), WheelView.class, new ArrayList<WheelView>());
    }

    private static void submit() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView tv : find(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            // Clicks every TextView whose text is the confirm label 确定. The text is compared with
            // contentEquals because getText() returns a CharSequence.
            if ("确定".contentEquals(tv.getText())) {
                tv.performClick();
            }
        }
        // Runs the work posted to the main looper, such as listener calls and toasts, before the
        // caller asserts on picked or the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showMaintainPicker(Calendar date) {
        DateFutureMaintainPicker picker = new DateFutureMaintainPicker(activity, 0);
        // The range runs from last year to two years ahead, so both day(-1) and day(400) lie
        // inside it. The refusals in maintainPickerRefusesPastAndFarDates therefore come from the
        // picker's own rules, not from the range.
        picker.setRange(Calendar.getInstance().get(Calendar.YEAR) - 1, Calendar.getInstance().get(Calendar.YEAR) + 2);
        // Calendar months start at 0, and the picker takes 1-based months, hence the +1.
        picker.setSelectedItem(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateFutureMaintainPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                picked = year + "-" + month + "-" + day;
            }
        });
        picker.show();
        // Confirms the preset date at once, without moving any wheel.
        submit();
    }

    @Test
    public void maintainPickerGivesAFutureDatePadded() {
        Calendar tomorrow = day(1);
        showMaintainPicker(tomorrow);
        // Month and day are expected zero-padded, so month 3 and day 5 give "-03-05".
        assertEquals(String.format("%d-%02d-%02d", tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1,
                tomorrow.get(Calendar.DAY_OF_MONTH)), picked);
    }

    @Test
    public void maintainPickerRefusesPastAndFarDates() {
        showMaintainPicker(day(-1));
        // Yesterday is refused: no callback, only a toast.
        assertNull(picked);
        assertEquals("不能选择今天以前的日期", ShadowToast.getTextOfLatestToast());
        // A new picker is shown; picked is still null from the first refusal, so the null check
        // holds for this call alone.
        showMaintainPicker(day(400));
        assertNull(picked);
        assertEquals("只能选择一年以内的日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastPickerRefusesFutureDates() {
        // Tomorrow runs first and today second. picked is not reset between the two rounds, so the
        // reverse order would leave today's value in place when tomorrow's null is checked.
        for (int offset : new int[]{1, 0}) {
            Calendar date = day(offset);
            DateLastPicker picker = new DateLastPicker(activity, 0);
            // The range ends next year, so tomorrow is in range even on the last day of a year,
            // and its refusal comes from the picker.
            picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR) + 1);
            picker.setSelectedItem(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
            picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // No separators, so the expected text is year, two-digit month and two-digit
                    // day run together.
                    picked = year + month + day;
                }
            });
            picker.show();
            submit();
            if (offset == 1) {
                assertNull(picked);
            } else {
                assertEquals(String.format("%d%02d%02d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                        date.get(Calendar.DAY_OF_MONTH)), picked);
            }
        }
    }

    @Test
    public void limitPickerListsOnlyOpeningHours() {
        Calendar tomorrow = day(1);
        int year = tomorrow.get(Calendar.YEAR);
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
        // open 9:30 to 18:00; an end minute of 0 leaves the end hour out
        picker.setRange(year, year + 1, 9, 30, 18, 0);
        picker.setLimitTime(true);
        // Preset 7:00 lies before the 9:30 opening, so the picker has to move it.
        picker.setSelectedItem(year, tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), 7, 0);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                picked = hour + ":" + minute;
            }
        });
        picker.show();
        List<WheelView> wheels = wheels();
        // After the year, month and day wheels, index 3 is hours and index 4 is minutes.
        WheelView hours = wheels.get(3);
        WheelView minutes = wheels.get(4);
        assertEquals("09", hours.getItems().get(0));
        assertEquals("17", hours.getItems().get(hours.getItems().size() - 1));
        // a time before opening moves to the opening time, whose minutes start at 30
        assertEquals("30", minutes.getItems().get(0));
        // Index 1 is hour "10", strictly between the opening and closing hours, so its minute
        // wheel lists all 60 values. The minute already chosen, 30, is kept, which gives "10:30".
        hours.setSelectedIndex(1);
        assertEquals(60, minutes.getItems().size());
        submit();
        assertEquals("10:30", picked);
    }

    @Test
    public void limitPickerKeepsTheLastMinuteAtTheClosingHour() {
        Calendar tomorrow = day(1);
        int year = tomorrow.get(Calendar.YEAR);
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
        // open 9:00 to 18:45; the closing hour lists minutes 00..44
        picker.setRange(year, year + 1, 9, 0, 18, 45);
        picker.setLimitTime(true);
        // Preset 17:50, a minute that is allowed at 17 but lies beyond the 44 allowed at 18.
        picker.setSelectedItem(year, tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), 17, 50);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                picked = hour + ":" + minute;
            }
        });
        picker.show();
        WheelView hours = wheels().get(3);
        // Moves to the last hour, 18; the kept minute 50 lies outside 00..44, so the picker
        // settles on 44.
        hours.setSelectedIndex(hours.getItems().size() - 1);
        submit();
        assertEquals("18:44", picked);
    }

    @Test
    public void twelveHourPickerKeepsAndGivesAfternoonHours() {
        Calendar tomorrow = day(1);
        int year = tomorrow.get(Calendar.YEAR);
        DateFutureTimePicker picker = new DateFutureTimePicker(activity, DateFutureTimePicker.HOUR_12);
        picker.setRange(year, year + 1);
        picker.setSelectedItem(year, tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), 15, 30);
        picker.setOnDateTimePickListener(new DateFutureTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                picked = hour + ":" + minute;
            }
        });
        picker.show();
        WheelView hours = wheels().get(3);
        // Hour 15 is shown in 12-hour form with the afternoon prefix, yet the listener below
        // receives "15".
        assertEquals("下午03", hours.getSelectedItem());
        submit();
        assertEquals("15:30", picked);
        // Picks afternoon 08 on the same wheel; the second submit reports it in 24-hour form as
        // 20.
        hours.setSelectedIndex(hours.getItems().indexOf("下午08"));
        submit();
        assertEquals("20:30", picked);
    }

    @Test
    public void timePickerShowsAPresetTimeBelowTen() {
        TimeSingleLimitPicker picker = new TimeSingleLimitPicker(activity, TimeSingleLimitPicker.HOUR_OF_DAY);
        // Hour 9 and minute 5 must show zero-padded as "09" and "05".
        picker.setSelectedItem(9, 5);
        picker.show();
        List<WheelView> wheels = wheels();
        assertEquals("09", wheels.get(0).getSelectedItem());
        assertEquals("05", wheels.get(1).getSelectedItem());
    }

    @Test
    public void dayWheelFollowsTheMonthLength() {
        DateFutureTimePicker picker = new DateFutureTimePicker(activity, 3);
        picker.setRange(2023, 2024);
        picker.setSelectedItem(2024, 1, 31, 8, 0);
        picker.show();
        List<WheelView> wheels = wheels();
        // Index 1 of the month wheel is the second month, February, while January 31 is selected.
        wheels.get(1).setSelectedIndex(1);
        // February 2024 has 29 days and the picked 31st becomes the 29th
        assertEquals(29, wheels.get(2).getItems().size());
        assertEquals("29", wheels.get(2).getSelectedItem());
    }
}
