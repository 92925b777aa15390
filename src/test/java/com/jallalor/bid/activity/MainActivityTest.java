/*
 * Checks MainActivity's tab host, whose fragments are tagged "mainTabN" and are hidden or shown
 * rather than replaced. It also checks that the car tab asks for permissions when none are
 * granted. The last test changes the jbt.location property and expects the map to report the new
 * latitude only after the activity resumes, and it clears the property afterwards.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.bid.fragment.SetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BidAServerTest {

    @Test
    public void opensOnTheServiceHubAndSwitchesTabs() throws Exception {
        saveLogin();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab fragments are found by tag: index 0 is the service tab and index 4 is the settings
        // tab, matching the radio buttons clicked.
        Fragment service = activity.getSupportFragmentManager().findFragmentByTag("mainTab0");
        assertTrue(service instanceof ServiceFragment);
        assertTrue(service.isVisible());

        click(activity.findViewById(R.id.rbMainSet));
        Fragment set = activity.getSupportFragmentManager().findFragmentByTag("mainTab4");
        assertTrue(set instanceof SetFragment);
        assertTrue(set.isVisible());
        assertTrue(service.isHidden());

        // Back on the first tab the same fragment is shown again, not a new one.
        click(activity.findViewById(R.id.rbMainService));
        // Reference equality proves that the fragment was reused and not recreated.
        assertTrue(service == activity.getSupportFragmentManager().findFragmentByTag("mainTab0"));
        assertFalse(service.isHidden());
        assertTrue(set.isHidden());
    }

    @Test
    public void theCarTabOpensAndAsksForWhatTheStartScreenWasDenied() throws Exception {
        saveLogin();
        // No permissions are granted in this test, so opening the car tab has to reach the
        // permission request.
        BaiduNaviManager.getInstance().uninit(); // as on a fresh start, the navigation engine is not up yet
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.rbMainCar));
        // The extra idle lets work posted by the tab switch run before the fragment's visibility
        // and the permission request are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("mainTab1").isVisible());
        assertTrue(shadowOf(activity).getLastRequestedPermission() != null);
    }

    @Test
    public void theCarTabLocatesOnlyWhileTheScreenIsShown() throws Exception {
        saveLogin();
        // Granted at the start screen, so the car tab opens without asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.rbMainCar));
        final BaiduMap map = ((TextureMapView) controller.get().findViewById(R.id.bmapView_main)).getMap();
        // The first fix arrives asynchronously, so the test polls the map's location data until it
        // is set.
        waitFor("the first fix", () -> map.getLocationData() != null);
        double first = map.getLocationData().latitude;
        // The property changes before the pause, so any fix taken while paused would show the new
        // latitude; the finally block clears it for later tests.
        System.setProperty("jbt.location", "31.2,121.5");
        try {
            controller.pause();
            shadowOf(Looper.getMainLooper()).idle();
            // An unchanged latitude after pausing shows that locating stopped while the screen was
            // hidden.
            assertEquals(first, map.getLocationData().latitude, 1e-9);
            controller.resume();
            // After resuming, the new latitude 31.2 must arrive, which shows that locating
            // restarts.
            waitFor("the fix after resuming", () -> map.getLocationData().latitude == 31.2);
        } finally {
            System.clearProperty("jbt.location");
        }
    }
}
