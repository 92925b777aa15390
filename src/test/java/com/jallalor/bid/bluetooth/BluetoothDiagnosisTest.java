package com.jallalor.bid.bluetooth;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.bluetooth.detection.DetectionFragment;
import com.jallalor.bid.bluetooth.uploadreport.UploadReportFragment;
import com.jallalor.mds.sdk.common.WorkPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bluetooth diagnosis: the screen hands the user's box to the check page, which searches for the
 * box; with no box near, the check goes no further than the search, with the app's own message. One-key
 * diagnosis first downloads the packages for the user's car and then opens the check page.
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

    @Test
    public void oneKeyDiagnosisDownloadsThePackagesAndOpensTheCheck() throws Exception {
        saveLogin();
        // The diagnosis program folders, as the diagnosis start-up lays them out.
        WorkPath.mProjectPath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MDS").getAbsolutePath() + File.separator;
        WorkPath.mDownloadPath = WorkPath.mProjectPath + "Download" + File.separator;
        WorkPath.mDiagnosisProgramPath = WorkPath.mProjectPath + "DiagnosisProgram" + File.separator;
        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class).setup().get();
        waitFor("the diagnosis page", () -> fragment(activity, BluetoothDiagnosisFragment.class) != null);
        BluetoothDiagnosisFragment home = fragment(activity, BluetoothDiagnosisFragment.class);

        // One-key diagnosis (the page's script calls this); off Wi-Fi the app asks before downloading.
        home.getIPresenter().imsBluetoothGetDiagnosisInfo(USER);
        waitFor("the download question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes) != null);
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.button_prompt_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both packages (the car's brand and OBD) are unpacked with their authentication file, then the check opens.
        waitFor("the check page", () -> fragment(activity, DetectionFragment.class) != null);
        for (String pkg : new String[]{"China_VW", "Common_OBD"}) {
            File folder = new File(WorkPath.mDiagnosisProgramPath + pkg);
            assertTrue(pkg, new File(folder, "Car_Type_Num.txt").isFile());
            assertTrue(pkg, new File(folder, "Authentication.txt").isFile());
        }
        DetectionFragment check = fragment(activity, DetectionFragment.class);
        assertEquals("968800000001", check.getVciSn());
        // The package's menu stays closed without an activated key: no VIN scan setting is read from it.
        assertNull(check.getScanVin());
    }
}
