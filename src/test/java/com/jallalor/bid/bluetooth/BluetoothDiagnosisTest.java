package com.jallalor.bid.bluetooth;

import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.bluetooth.detection.DetectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Bluetooth diagnosis: the screen hands the user's box to the check page, which looks for the box;
 * with no box near, the check page says so with the app's own message.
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
        String notFound = activity.getString(R.string.device_unconnected);
        waitFor("the missing box", () -> notFound.equals(message.getText().toString()));
        assertEquals("968800000001", check.getVciSn());
    }
}
