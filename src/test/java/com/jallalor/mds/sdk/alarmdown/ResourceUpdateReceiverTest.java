package com.jallalor.mds.sdk.alarmdown;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;

import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.mds.sdk.common.WorkPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's resource update alarm against the client server stand-in: a newer app version is downloaded into the
 * project's download folder and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceUpdateReceiverTest extends BidBServerTest {
    private static final String ACTION = "com.jallalor.diagnosis.check.resource.update";

    @Test
    public void aNewerAppIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A new process: FileProvider keeps the folders of the first process that asked it, and each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
        // As the system has it for an app that targets Android 7 or later: a file:// address may not leave the app.
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            // The project's folders as the SDK lays them out on the storage: MDS/<project>/Download.
            File download = new File(Environment.getExternalStorageDirectory(), "MDS" + File.separator + "JBT" + File.separator + "Download");
            download.mkdirs();
            WorkPath.mDownloadPath = download.getAbsolutePath() + File.separator;
            final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            // The alarm goes off and reaches the receiver with the screen that registered it, as the system hands it on.
            new ResourceUpdateReceiver().onReceive(activity, new Intent(ACTION).putExtra("sharedFileName", "bid_shared_file")
                    .putExtra("clientAppId", activity.getPackageName()));
            final Intent[] install = new Intent[1];
            waitFor("the installer", () -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);

            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertEquals("content", install[0].getData().getScheme());
            assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertNotNull(activity.getContentResolver().openInputStream(install[0].getData()));
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }
}
