/*
 * Runs a 0-60 acceleration test from the speed-test screen through to its report. It checks the
 * report's type, section and time, then goes back to the history. The history must list exactly
 * this one run, and tapping that row must open the report again.
 */
package com.jallalor.cly.module.main.speedtest;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.speedtest.record.SpeedTestRecordFragment;
import com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest extends ClyScreensTest {

    @Test
    public void speedTestEndsInItsReportAndHistory() throws Exception {
        login("demo_user", "123456");
        final SpeedTestActivity activity = Robolectric.setupActivity(SpeedTestActivity.class);
        waitForFragment(activity, SpeedTestFragment.class);
        // Chooses the 0-60 range; the report's type label must then read 0-60.
        click(activity.findViewById(R.id.radio_speedtest_sixty));
        click(activity.findViewById(R.id.button_speedtest_start));
        // Dismisses the notice dialog that the start button shows before the test runs.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_know));
        waitForFragment(activity, SpeedTestReportFragment.class);
        View report = current(activity).getView();
        assertEquals("0-60", ((TextView) report.findViewById(R.id.tvUsSpeedType)).getText().toString());
        // The relaUpRe section must be VISIBLE in this report.
        assertEquals(View.VISIBLE, report.findViewById(R.id.relaUpRe).getVisibility());
        // 0-60 km/h at most 6.5 km/h each half second: at least 5 s
        assertTrue(Double.parseDouble(((TextView) report.findViewById(R.id.tvUsTime)).getText().toString()) >= 5);

        // Back pops the report and returns to the test page.
        activity.onBackPressed();
        waitForFragment(activity, SpeedTestFragment.class);
        click(activity.findViewById(R.id.textView_speedtest_record));
        waitForFragment(activity, SpeedTestRecordFragment.class);
        final ListView records = (ListView) current(activity).getView().findViewById(R.id.listView_checkrecord);
        // Exactly one row is required, so the run must be saved once and only once.
        waitUntil("test in the history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return records.getAdapter().getCount() == 1;
            }
        });
        // Tapping the saved row must open a report page again.
        records.performItemClick(records, 0, 0);
        waitForFragment(activity, SpeedTestReportFragment.class);
    }
}
