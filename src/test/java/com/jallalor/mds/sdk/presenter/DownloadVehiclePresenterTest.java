package com.jallalor.mds.sdk.presenter;

import android.app.Activity;

import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.DownloadVehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        new DownloadVehiclePresenter(activity, progress -> { })
                .downloadVehicle(new DownloadVehicleData(vehicle), Config.CLIENT_SERVER_URL_New, activity.getPackageName(), true);
        waitForToast(activity.getString(R.string.RESPONSE_NO_RESULT));
    }
}
