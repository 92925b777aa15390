/*
 * Drives the maintenance manager, opened as page 3 of FragmentSaveActivity, against the stub
 * server. It waits for the current mileage to load, then opens MaintainRecordActivity with that
 * mileage prefilled and checks that an empty mileage is refused. It then saves a record and hands
 * the result back so the manager shows it as the last maintenance. Each screen is built by hand
 * from the intent the previous one started, because Robolectric records starts instead of
 * performing them.
 */
package com.jallalor.bid.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.found.MaintainRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentSaveActivityTest extends BidAServerTest {

    @Test
    public void maintenanceManagerShowsTheMileageAndAddsARecord() throws Exception {
        saveLogin();
        // The extra value 3 picks the hosted page; the mileage and maintenance views used below
        // belong to that page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentSaveActivity.class).putExtra("foundFragment", 3);
        FragmentSaveActivity activity = Robolectric.buildActivity(FragmentSaveActivity.class, intent).setup().get();
        final TextView current = activity.findViewById(R.id.tvCurrentMileage);
        waitFor("the mileage", () -> current.getText().toString().equals("36000公里"));

        click(activity.findViewById(R.id.bnAddMaintainRecord));
        Intent add = waitForStarted(activity, MaintainRecordActivity.class);
        assertEquals("36000", add.getStringExtra("currentMiles"));

        MaintainRecordActivity record = Robolectric.buildActivity(MaintainRecordActivity.class, add).setup().get();
        EditText mileage = record.findViewById(R.id.etMileageRecord);
        assertEquals("36000", mileage.getText().toString());
        // Clearing the field tests the guard: the save must show a prompt toast and leave the
        // screen open.
        mileage.setText("");
        click(record.findViewById(R.id.bnSaveRecord));
        assertEquals("请输入行驶里程", ShadowToast.getTextOfLatestToast());
        assertFalse(record.isFinishing());

        mileage.setText("35000");
        ((EditText) record.findViewById(R.id.etStoreRecord)).setText("中关村汽服");
        click(record.findViewById(R.id.bnSaveRecord));
        // Saving goes through the server, so the test polls until the record screen finishes
        // instead of asserting straight after the click.
        waitFor("the saved record", record::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());

        // Back on the manager, the new record is the last maintenance.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        final TextView last = activity.findViewById(R.id.tvLastMaintain);
        waitFor("the last maintenance", () -> last.getText().toString().startsWith("35000公里"));
    }
}
