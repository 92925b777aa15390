/*
 * Drives DownloadVehiclePresenter with a real Activity and a progress callback, once for a vehicle
 * the platform has no package for and once for one it has. The first case is judged only by the
 * toast it shows. The second collects every progress status in arrival order and waits until
 * status 5 appears.
 */
package com.jallalor.mds.sdk.presenter;

import android.app.Activity;

import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.httpbean.DownloadVehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A vehicle package is downloaded as the SDK's resource update asks for it (ResourceUpdateReceiver).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadVehiclePresenterTest extends BidBServerTest {

    @Test
    public void aPackageThePlatformDoesNotHaveIsAnEmptyResult() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VehicleData vehicle = new VehicleData();
        vehicle.setVehiclenum("China_BYD");
        // The progress callback does nothing here, so only the toast tells the outcome.
        new DownloadVehiclePresenter(activity, progress -> { })
                .downloadVehicle(new DownloadVehicleData(vehicle), Config.CLIENT_SERVER_URL_New, activity.getPackageName(), true);
        waitForToast(activity.getString(R.string.RESPONSE_NO_RESULT));
    }

    @Test
    public void aPackageWithItsCipherButNoAddressIsDownloaded() throws Exception {
        // Points WorkPath's static folders at MDS under the app's files directory, with Download
        // and DiagnosisProgram beneath it. This test does not reset these statics afterwards.
        WorkPath.mProjectPath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MDS").getAbsolutePath() + File.separator;
        WorkPath.mDownloadPath = WorkPath.mProjectPath + "Download" + File.separator;
        WorkPath.mDiagnosisProgramPath = WorkPath.mProjectPath + "DiagnosisProgram" + File.separator;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VehicleData vehicle = new VehicleData();
        vehicle.setVehiclenum("China_VW");
        // Unlike the first test, the vehicle carries a cipher code as well as its number.
        vehicle.setCiphercode("1234");
        // Holds each progress.status in the order the callback reports it, and waitFor polls it.
        final List<Integer> states = new ArrayList<>();
        // The platform names the package's address, so the download runs to its end.
        new DownloadVehiclePresenter(activity, progress -> states.add(progress.status))
                .downloadVehicle(new DownloadVehicleData(vehicle), Config.CLIENT_SERVER_URL_New, activity.getPackageName(), true);
        // Passes once any reported status equals 5. Earlier statuses are kept but not checked.
        waitFor("the package", () -> states.contains(5));
    }
}
