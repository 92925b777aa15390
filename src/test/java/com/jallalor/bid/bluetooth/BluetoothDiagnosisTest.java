package com.jallalor.bid.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.bluetooth.detection.DetectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Bluetooth diagnosis: the screen hands the user's box to the check page, which searches for the
 * box; when the search ends without it, the check page says so with the app's own message.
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
        TextView message = check.getView().findViewById(R.id.tvCurrent);
        String searching = activity.getString(R.string.find_device);
        waitFor("the search for the box", () -> searching.equals(message.getText().toString()));
        // The search ends without the box (the system's broadcast when discovery stops).
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        String notFound = activity.getString(R.string.device_unconnected);
        try {
            waitFor("the missing box", () -> notFound.equals(message.getText().toString()));
        } catch (AssertionError e) {
            throw new AssertionError("the check page shows: " + message.getText(), e);
        }
        assertEquals("968800000001", check.getVciSn());
    }
}
