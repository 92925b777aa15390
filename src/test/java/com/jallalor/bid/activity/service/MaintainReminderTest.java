/*
 * Posts a maintenance record for the saved user straight to the server, then opens the maintenance
 * manager and waits for its next-maintenance line.
 */
package com.jallalor.bid.activity.service;

import android.content.Intent;
import android.widget.TextView;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The maintenance manager's next maintenance: without a reminder set, 5000 km and six months after
 * the last maintenance record.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainReminderTest extends BidBServerTest {

    @Test
    public void theNextMaintenanceIsSixMonthsAfterTheLast() throws Exception {
        saveLogin();
        Map<String, Object> record = new HashMap<>();
        record.put("serviceno", "45");
        record.put("username", USER);
        record.put("mileage", "35000");
        record.put("time", "2026-03-10");
        // The record is posted before the screen is built, so the screen's first load already
        // includes it.
        post("/bid/Service/", record);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FragmentSaveActivity.class)
                .putExtra("foundFragment", FragmentSaveActivity.FOUND_MAINTAIN);
        FragmentSaveActivity manager = Robolectric.buildActivity(FragmentSaveActivity.class, open).setup().get();
        TextView next = manager.findViewById(R.id.tvNextMaintain);
        // The mileage is 35000 + 5000 = 40000, and the date is the record's date six months on,
        // same day; two spaces separate the two parts.
        waitFor("the next maintenance", () -> next.getText().toString().equals("40000公里  2026-09-10"));
    }
}
