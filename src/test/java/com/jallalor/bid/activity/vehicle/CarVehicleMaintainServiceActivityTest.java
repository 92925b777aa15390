/*
 * Walks the car picker of CarVehicleMaintainServiceActivity. The brand, series and model lists
 * each fill after a server reply; the tests wait for the expected row counts and then tap a row to
 * load the next list. With `maintainFragment` 0 and `regeistintent` 5, picking a model sets
 * `RESULT_C0DE` and hands back a joined car name. The second test opens SearchVehicleActivity from
 * the search field, filters the brands and passes its result back with `receiveResult`, which
 * loads the series.
 */
package com.jallalor.bid.activity.vehicle;

import android.content.Intent;
import android.widget.ListView;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SearchVehicleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarVehicleMaintainServiceActivityTest extends BidAServerTest {

    /**
     * Passes a null view and uses the position as the row id too, so a listener that reads either
     * one gets the tapped row.
     */
    private static void clickRow(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void pickingBrandSeriesAndModelHandsTheCarBack() throws Exception {
        saveLogin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarVehicleMaintainServiceActivity.class)
                .putExtra("maintainFragment", 0).putExtra("regeistintent", 5);
        final CarVehicleMaintainServiceActivity activity = Robolectric.buildActivity(CarVehicleMaintainServiceActivity.class, intent).setup().get();
        final ListView brands = activity.findViewById(R.id.listBrandVehicle);
        // The brand list must hold exactly three entries before row 1 is read, or the lookup below
        // could run on an unfilled adapter.
        waitFor("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() == 3);
        // Sorted by pinyin: 本田, 大众, 丰田.
        assertEquals("大众", ((com.jallalor.bid.sortlistview.SortModel) brands.getAdapter().getItem(1)).getName());

        clickRow(brands, 1);
        final ListView series = activity.findViewById(R.id.listLineVehicle);
        waitFor("the series", () -> series.getAdapter() != null && series.getAdapter().getCount() == 2);
        clickRow(series, 0);
        final ListView models = activity.findViewById(R.id.listModelVehicle);
        waitFor("the models", () -> models.getAdapter() != null && models.getAdapter().getCount() == 2);
        Thread.sleep(600);
        clickRow(models, 0);

        assertEquals(CarVehicleMaintainServiceActivity.RESULT_C0DE, shadowOf(activity).getResultCode());
        // The result joins the three picks with hyphens: 大众 from brand row 1, 朗逸 from series row
        // 0, then the name of model row 0.
        assertEquals("大众-朗逸-2015款 1.6L 自动舒适版", shadowOf(activity).getResultIntent().getStringExtra("maintainVehicle"));
    }

    @Test
    public void aBrandFoundBySearchLoadsItsSeries() throws Exception {
        saveLogin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarVehicleMaintainServiceActivity.class)
                .putExtra("regeistintent", 5);
        final CarVehicleMaintainServiceActivity activity = Robolectric.buildActivity(CarVehicleMaintainServiceActivity.class, intent).setup().get();
        final ListView brands = activity.findViewById(R.id.listBrandVehicle);
        waitFor("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() == 3);

        click(activity.findViewById(R.id.etSearchVehicle));
        // `waitForStarted` returns the started intent. It builds the search screen and later
        // serves as the request intent in `receiveResult`.
        Intent search = waitForStarted(activity, SearchVehicleActivity.class);
        SearchVehicleActivity searchActivity = Robolectric.buildActivity(SearchVehicleActivity.class, search).setup().get();
        ((android.widget.EditText) searchActivity.findViewById(R.id.etSearchVehicle)).setText("丰");
        ListView found = searchActivity.findViewById(R.id.listviewBrandVehicle);
        assertEquals(1, found.getAdapter().getCount());
        clickRow(found, 0);
        // The search screen reports a pick with result code 200, and that same code is delivered
        // back below.
        assertEquals(200, shadowOf(searchActivity).getResultCode());

        // Delivers the search screen's result intent to the picker as its activity result, so the
        // picker loads the series of the brand found.
        shadowOf(activity).receiveResult(search, 200, shadowOf(searchActivity).getResultIntent());
        final ListView series = activity.findViewById(R.id.listLineVehicle);
        waitFor("the series of 丰田", () -> series.getAdapter() != null && series.getAdapter().getCount() == 2);
    }
}
