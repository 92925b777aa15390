/*
 * Tests the city picker's database lookups and its activity. DBManager finds a city by name with
 * or without its suffix, and lists the districts that share the city's sort region. The activity
 * filters its list from the search box, returns the picked name and id as its result and finishes.
 * When the placeismust extra is true, it ignores back.
 */
package com.jallalor.ui.citypicker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jallalor.ui.R;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPickerActivityTest {

    @Test
    public void cityIsFoundWithOrWithoutItsSuffixAndListsItsDistricts() {
        DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
        // Looking up 北京 returns the city named 北京市, so the lookup matches without the trailing 市.
        City city = dbManager.locationCity("北京");
        assertEquals("北京市", city.getName());
        // Districts are fetched by the city's sort region. A district of another city must not
        // appear.
        List<String> districts = dbManager.getPartRegion(city.getCitysortregion());
        assertTrue(districts.contains("海淀区"));
        assertFalse(districts.contains("浦东新区"));
        // An unknown name gives null, not an empty City.
        assertNull(dbManager.locationCity("不存在市"));
    }

    @Test
    public void searchingAndPickingReturnsTheCityAndItsId() {
        Activity activity = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.core_city_search)).setText("shang");
        ListView listView = (ListView) activity.findViewById(R.id.core_city_list);
        assertEquals(1, listView.getAdapter().getCount());
        // Clicking position 0 picks that entry. The activity then sets RESULT_OK with the name and
        // id as extras.
        shadowOf(listView).performItemClick(0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals("上海市", data.getStringExtra("picked_city"));
        assertEquals("310100", data.getStringExtra("picked_city_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsRefusedWhenACityMustBePicked() {
        // placeismust set to true makes the activity refuse back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityPickerActivity.class).putExtra("placeismust", true);
        Activity activity = Robolectric.buildActivity(CityPickerActivity.class, intent).setup().get();
        activity.onBackPressed();
        // The activity must still be open after back is pressed.
        assertFalse(activity.isFinishing());
    }
}
