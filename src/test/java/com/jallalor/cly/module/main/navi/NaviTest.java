/*
 * Robolectric tests of the navigation screen. In the first, the home address is searched, picked,
 * kept for a new screen and then navigated to. In the second, a point picked on the map is named
 * by its coordinates and added to the history list. Robolectric records the intents an activity
 * starts without launching them, so each test builds PlaceSearchActivity from the recorded intent.
 * It then hands that activity's result back to NaviActivity through receiveResult.
 */
package com.jallalor.cly.module.main.navi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.activity.BNavigatorActivity;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity;
import com.jallalor.cly.module.main.navi.placesearch.map.PlaceMapFragment;
import com.jallalor.cly.module.main.navi.placesearch.search.PlaceSearchFragment;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDNaviUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NaviTest extends ClyScreensTest {

    @Test
    public void homeAddressIsSearchedPickedAndKept() throws Exception {
        login("demo_user", "123456");
        NaviActivity navi = Robolectric.setupActivity(NaviActivity.class);
        waitForFragment(navi, NaviFragment.class);
        click(navi.findViewById(R.id.linear_navi_home));
        Intent search = waitForStarted(navi);
        assertEquals(PlaceSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("com.jallalor.action.place", search.getAction());

        // The search screen opens on PlaceSearchFragment because of the place action asserted
        // above.
        final Activity place = Robolectric.buildActivity(PlaceSearchActivity.class, search).setup().get();
        waitForFragment(place, PlaceSearchFragment.class);
        type(place.getWindow().getDecorView(), R.id.editText_place_keyword, "中关村");
        final ListView list = (ListView) place.findViewById(R.id.listView_place);
        waitUntil("suggestion", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // The first suggestion is picked. The screen must then finish with RESULT_OK and a
        // JBTAddress under the "address" extra.
        list.performItemClick(list, 0, 0);
        waitUntil("place picked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return place.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(place).getResultCode());
        Intent result = shadowOf(place).getResultIntent();
        assertEquals("中关村", ((JBTAddress) result.getParcelableExtra("address")).getName());

        shadowOf(navi).receiveResult(search, Activity.RESULT_OK, result);
        assertEquals("中关村", ((TextView) navi.findViewById(R.id.textView_navi_home)).getText().toString());
        // A fresh NaviActivity has to show the same home, so the choice is stored beyond the first
        // activity instance.
        NaviActivity again = Robolectric.setupActivity(NaviActivity.class);
        waitForFragment(again, NaviFragment.class);
        assertEquals("中关村", ((TextView) again.findViewById(R.id.textView_navi_home)).getText().toString());

        // the kept home is navigated to from the user's position (found as the main screen finds it): the engine is
        // set up first, then the route opens the navigator
        BDLocationUtils.requestOnceLocation(again, null);
        waitUntil("the user's position", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The callback passed is null, so the test only watches for BDLocationUtils to
                // hold a position.
                return BDLocationUtils.getMyLocation() != null;
            }
        });
        // The permissions are granted before the click, so the navigation path does not stop to
        // ask for them.
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The engine is uninitialised here, so the click path itself must initialise it before the
        // navigator is started.
        BDNaviUtils.getInstance().uninit();
        click(again.findViewById(R.id.linear_navi_home));
        assertEquals(BNavigatorActivity.class.getName(), waitForStarted(again).getComponent().getClassName());
        // getLatestDialog has to return a dialog shown during this flow, and that dialog must be
        // closed by the time the navigator starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPlacePickedOnTheMapIsNamedAndListed() throws Exception {
        login("demo_user", "123456");
        NaviActivity navi = Robolectric.setupActivity(NaviActivity.class);
        waitForFragment(navi, NaviFragment.class);
        click(navi.findViewById(R.id.textView_navi_map));
        Intent pick = waitForStarted(navi);
        final Activity place = Robolectric.buildActivity(PlaceSearchActivity.class, pick).setup().get();
        waitForFragment(place, PlaceMapFragment.class);
        // The pin points at the map's centre, the user's place (39.9, 116.4); the reverse geocoding names it.
        final TextView name = (TextView) place.findViewById(R.id.textView_placemap_address);
        waitUntil("the place named", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The confirm button is enabled only once the pin's place has a name, which is
                // what this wait stands for.
                return place.findViewById(R.id.button_placemap_sure).isEnabled();
            }
        });
        // The name is the latitude and longitude, each with six decimals and joined by a comma,
        // which here come from the pin's point.
        assertEquals("39.900000,116.400000", name.getText().toString());
        click(place.findViewById(R.id.button_placemap_sure));
        waitUntil("place picked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return place.isFinishing();
            }
        });

        shadowOf(navi).receiveResult(pick, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        ListView history = (ListView) navi.findViewById(R.id.listView_navi_histroy);
        // The adapter's getView builds row 0 directly, so the test can read it without a layout
        // pass on the list.
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("39.900000,116.400000", ((TextView) row.findViewById(R.id.id_addr_name)).getText().toString());
    }
}
