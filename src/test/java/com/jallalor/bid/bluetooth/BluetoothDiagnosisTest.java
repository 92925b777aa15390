package com.jallalor.bid.bluetooth;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.bluetooth.detection.DetectionFragment;
import com.jallalor.bid.bluetooth.uploadreport.UploadReportFragment;
import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.bluetooth.BluetoothUtils;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.ecu.ReadBINAndVCI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PipedOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bluetooth diagnosis: the screen hands the user's box to the check page, which searches for the
 * box; with no box near, the check goes no further than the search, with the app's own message; a box that
 * links up is scanned with the platform's activation paths. One-key diagnosis first downloads the packages for
 * the user's car and then opens the check page.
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
    @Config(application = BoundServicesApp.class)
    public void leavingTheCheckPageBeforeItsUpdateCheckEndsIsSafe() throws Exception {
        saveLogin();
        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class).setup().get();
        waitFor("the diagnosis page", () -> fragment(activity, BluetoothDiagnosisFragment.class) != null);
        fragment(activity, BluetoothDiagnosisFragment.class).gotoDetection(null, "968800000001", "1234");
        activity.getSupportFragmentManager().executePendingTransactions();
        DetectionFragment check = fragment(activity, DetectionFragment.class);

        // The user goes back while the check page still asks the platform for updates; its answer finds the page gone.
        activity.onBackPressed();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(check.getView());
        assertTrue(fragment(activity, BluetoothDiagnosisFragment.class).isVisible());
    }

    @Test
    @Config(application = BoundServicesApp.class)
    public void theBoxThatLinksUpIsScanned() throws Exception {
        saveLogin();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class).setup().get();
        waitFor("the diagnosis page", () -> fragment(activity, BluetoothDiagnosisFragment.class) != null);
        fragment(activity, BluetoothDiagnosisFragment.class).gotoDetection(null, "968800000001", "1234");
        waitFor("the check page", () -> fragment(activity, DetectionFragment.class) != null
                && fragment(activity, DetectionFragment.class).getView() != null);
        TextView message = fragment(activity, DetectionFragment.class).getView().findViewById(R.id.tvCurrent);
        // The check page brings the activation paths up to date from the platform, then searches for the box.
        waitFor("the search for the box", () -> activity.getString(R.string.find_device).equals(message.getText().toString()));

        // The paired box is found and links up (Robolectric's socket names no device: it is given the box).
        BluetoothDevice box = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("98:D3:31:00:00:01");
        shadowOf(box).setName("968800000001");
        shadowOf(box).setBondState(BluetoothDevice.BOND_BONDED);
        ReflectionHelpers.setField(box.createRfcommSocketToServiceRecord(BluetoothUtils.MY_UUID), "mDevice", box);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, box));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, box));

        // The scan finds the OBD paths of the all-zero VIN and activates the first system, and goes no further:
        // the OBD program is not downloaded here (and reading it needs the vehicle key).
        String activating = "正在激活 : 发动机系统";
        waitFor("the first system", () -> activating.equals(message.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(activating, message.getText().toString());
        assertNull(fragment(activity, UploadReportFragment.class));

        // The box's link drops.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, box));
        waitFor("the drop", () -> "VCI接头已断开，正在结束诊断程序...".equals(message.getText().toString()));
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

        // Both packages (the car's brand and OBD) are unpacked with their authentication file where the scan reads
        // them (DIAGNOSIS/Function/COUNTRY/BRAND), then the check opens.
        waitFor("the check page", () -> fragment(activity, DetectionFragment.class) != null);
        for (String pkg : new String[]{"China/VW", "Common/OBD"}) {
            File folder = new File(WorkPath.mDiagnosisProgramPath + "DIAGNOSIS/Function/" + pkg);
            assertTrue(pkg, new File(folder, "Car_Type_Num.txt").isFile());
            assertTrue(pkg, new File(folder, "Authentication.txt").isFile());
        }
        // Each package is reported finished once: one check page opens.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        int pages = 0;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetectionFragment) pages++;
        }
        assertEquals(1, pages);
        DetectionFragment check = fragment(activity, DetectionFragment.class);
        assertEquals("968800000001", check.getVciSn());
        // The package's menu stays closed without an activated key: no VIN scan setting is read from it.
        assertNull(check.getScanVin());
    }

    @Test
    public void theBoxVersionsAreReadWholeWhenTheirReplyComesInTwoParts() throws Exception {
        BluetoothSocket socket = linkedBox();
        byte[] reply = versionReply("PCB_V2.0", "V1.0", "V1.3", "V2.1", "");
        PipedOutputStream box = shadowOf(socket).getInputStreamFeeder();
        box.write(reply, 0, 12);
        new Thread(() -> {
            try {
                Thread.sleep(500);
                box.write(reply, 12, reply.length - 12);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        BinInfo versions = new ReadBINAndVCI().ReadVCIInfo(socket, "SDK");
        assertEquals("V1.3", versions.getSDKBINVer());
        assertEquals("V2.1", versions.getAPPBINVer());
    }

    @Test
    public void theAppGoesOnReceivingWhenTheVersionRequestCannotBeSent() throws Exception {
        BluetoothSocket socket = linkedBox();
        shadowOf(socket).getOutputStreamSink().close();
        assertNull(new ReadBINAndVCI().ReadVCIInfo(socket, "SDK"));
        assertTrue(BluetoothDataTransfer.getInstace().isStart());
    }

    private static BluetoothSocket linkedBox() throws Exception {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("98:D3:31:00:00:01")
                .createRfcommSocketToServiceRecord(BluetoothUtils.MY_UUID);
        socket.connect();
        return socket;
    }

    /** The box's answer to the version request: 0xC4, the frame length, each version after its length, a check byte. */
    private static byte[] versionReply(String... versions) {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(0xC4);
        reply.write(0);
        reply.write(0);
        for (String version : versions) {
            reply.write(version.length());
            reply.write(version.getBytes(), 0, version.length());
        }
        reply.write(0);
        byte[] bytes = reply.toByteArray();
        bytes[2] = (byte) bytes.length;
        return bytes;
    }
}
