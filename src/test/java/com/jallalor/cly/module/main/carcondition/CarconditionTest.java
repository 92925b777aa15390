/*
 * Robolectric tests of the car-condition overview and three of its detail pages: total mileage,
 * battery voltage and fuel money. openCondition logs in, opens the activity and waits until the
 * total-mileage text is no longer "--", the text it shows before the server data arrives.
 * waitForRows waits until the first row of a list matches a pattern, which tells day rows apart
 * from month rows. Each detail page is reached by clicking its row on the overview.
 */
package com.jallalor.cly.module.main.carcondition;

import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.carcondition.allmileage.AllMileageFragment;
import com.jallalor.cly.module.main.carcondition.battery.BatteryFragment;
import com.jallalor.cly.module.main.carcondition.statistical.StatisticalFragment;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.cly.view.BatteryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarconditionTest extends ClyScreensTest {

    private static CarconditionActivity openCondition() throws Exception {
        login("demo_user", "123456");
        final CarconditionActivity activity = Robolectric.setupActivity(CarconditionActivity.class);
        waitForFragment(activity, CarconditionFragment.class);
        final TextView allMiles = (TextView) activity.findViewById(R.id.textView_record_allmiles);
        waitUntil("condition from the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // "--" is shown until the condition data has been filled in.
                return !"--".equals(allMiles.getText().toString());
            }
        });
        return activity;
    }

    private static void waitForRows(final ListView list, final String pattern) throws Exception {
        waitUntil("rows " + pattern, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only row 0 is tested, through its item's toString. The count check comes first
                // so that getItem(0) is never called on an empty adapter.
                return list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0).toString().matches(pattern);
            }
        });
    }

    @Test
    public void overviewShowsTheCarAndOpensTheMileageStatistics() throws Exception {
        CarconditionActivity activity = openCondition();
        TextView allMiles = (TextView) activity.findViewById(R.id.textView_record_allmiles);
        assertTrue(allMiles.getText().toString().endsWith(activity.getString(R.string.unit_km)));

        click(activity.findViewById(R.id.linear_record_allmiles));
        waitForFragment(activity, AllMileageFragment.class);
        final ListView list = (ListView) current(activity).getView().findViewById(R.id.listView_record);
        // Day rows start with a four-digit year, a two-digit month, a two-digit day and then a
        // space.
        waitForRows(list, "\\d{4}-\\d{2}-\\d{2} .*");
        click(current(activity).getView().findViewById(R.id.radio_record_month));
        // The same ListView reference is reused after the month button is clicked, so its rows
        // have to change to year-month form.
        waitForRows(list, "\\d{4}-\\d{2} .*");
    }

    @Test
    public void batteryChartEndsAtTheShownVoltageAndIsLeft() throws Exception {
        CarconditionActivity activity = openCondition();
        String shown = ((TextView) activity.findViewById(R.id.textView_record_battery)).getText().toString();
        click(activity.findViewById(R.id.linear_record_battery));
        waitForFragment(activity, BatteryFragment.class);
        final BatteryView chart = (BatteryView) current(activity).getView().findViewById(R.id.surfaceView);
        waitUntil("voltages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chart.getData() != null && !chart.getData().isEmpty();
            }
        });
        List<Voltage> voltages = chart.getData();
        // The chart's last voltage plus the volt unit must be exactly the text shown on the
        // overview, so the chart ends at the current value.
        assertEquals(shown, voltages.get(voltages.size() - 1).getVOLTAGE() + activity.getString(R.string.unit_v));
        // Going back from the battery page has to show the overview fragment again.
        activity.onBackPressed();
        waitForFragment(activity, CarconditionFragment.class);
    }

    @Test
    public void fuelMoneyRowOpensThePeriodReport() throws Exception {
        CarconditionActivity activity = openCondition();
        click(activity.findViewById(R.id.linear_record_fuelmoney));
        waitForFragment(activity, StatisticalFragment.class);
        final TextView mileage = (TextView) current(activity).getView().findViewById(R.id.tv_record_allmiles);
        waitUntil("the period's mileage", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The period report is checked only for its mileage being loaded, that is, no
                // longer "--".
                return !"--".equals(mileage.getText().toString());
            }
        });
    }
}
