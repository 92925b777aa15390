package com.jallalor.bid.bluetooth;

import android.os.Looper;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.bluetooth.detection.DetectionFragment;
import com.jallalor.bid.bluetooth.uploadreport.UploadReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bluetooth diagnosis: the screen hands the user's box to the check page, which searches for the
 * box; with no box near, the check goes no further than the search, with the app's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDiagnosisTest extends BidBServerTest {

    @Test
    public void theCheckStopsAtTheMissingBox() throws Exception {
        saveLogin();
        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class).setup().get();
        waitFor("the diagnosis page", () -> fragment(activity, BluetoothDiagnosisFragment.class) != null);
        BluetoothDiagnosisFragment home = fragment(activity, BluetoothDiagnosisFragment.class);

        // The diagnosis info names the user's box; the check page takes it from here.
        home.gotoDetection(null, "968800000001", "1234");
        waitFor("the check page", () -> fragment(activity, DetectionFragment.class) != null
                && fragment(activity, DetectionFragment.class).getView() != null);
        DetectionFragment check = fragment(activity, DetectionFragment.class);
        assertEquals("968800000001", check.getVciSn());
        TextView message = check.getView().findViewById(R.id.tvCurrent);
        String searching = activity.getString(R.string.find_device);
        waitFor("the search for the box", () -> searching.equals(message.getText().toString()));

        // No box answers: the check never connects, scans or uploads a report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(searching, message.getText().toString());
        assertNull(fragment(activity, UploadReportFragment.class));
    }
}
