/*
 * Checks that CheckUploadService stores a saved scan report in the upload folder and sends it
 * exactly once, even when its CHECK_UPLOAD broadcast arrives twice before the first upload is
 * done. Success is counted from the log, not from the server: uploads() scans the entries logged
 * under TAG for the success text. The folder emptying shows the report has left the upload queue.
 */
package com.jallalor.mds.sdk.scan.service;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.VinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The diagnosis SDK's report upload service against the diagnosis platform stand-in: a scan's report is kept in the
 * project's upload folder and sent from there when the minute alarm fires.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUploadServiceTest extends BidBServerTest {

    /**
     * Counts log entries under the tag "TAG" whose message equals the upload-success text. Sending
     * the report a second time would make this 2.
     */
    private static int uploads() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if ("上传诊断报告成功".equals(item.msg)) n++;
        }
        return n;
    }

    @Test
    public void aReportIsUploadedOnceThoughTheAlarmFiresAgainMeanwhile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VinUtils.init(app);
        // Only create() is called on the service, and destroy() ends it after the assertions.
        ServiceController<CheckUploadService> controller = Robolectric.buildService(CheckUploadService.class).create();
        CheckUploadService service = controller.get();
        service.setProjectFolderName("JBT");
        // The folder the report is expected in: MDS/JBT/DIAGNOSIS_UPLOAD under external storage,
        // where JBT is the name set by setProjectFolderName just above.
        final File folder = new File(Environment.getExternalStorageDirectory(), "MDS" + File.separator + "JBT" + File.separator + "DIAGNOSIS_UPLOAD");

        // A scan's report is kept for upload.
        ActivateInfo system = new ActivateInfo();
        system.setCaption("发动机");
        ScanResult scan = new ScanResult();
        scan.setVinCode("LSVAU2180N2183294");
        scan.setActivateInfoList(Collections.singletonList(system));
        service.saveReport(scan);
        // folder.list() returns null until the folder exists, hence the null check before the
        // count. Exactly one file must appear.
        waitFor("the kept report", () -> folder.list() != null && folder.list().length == 1);

        // The minute alarm fires again before the upload has come back.
        app.sendBroadcast(new Intent(CheckUploadService.CHECK_UPLOAD));
        app.sendBroadcast(new Intent(CheckUploadService.CHECK_UPLOAD));
        waitFor("the upload", () -> folder.list().length == 0);
        // After the folder empties, keeps idling the main looper for about one second in 30 ms
        // steps. This gives any late second upload time to log before the count.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // Exactly one success entry: the repeated alarm did not send the report again.
        assertEquals(1, uploads());
        controller.destroy();
    }
}
