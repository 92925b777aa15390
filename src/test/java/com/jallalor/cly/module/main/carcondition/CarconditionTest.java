package com.jallalor.cly.module.main.carcondition;

import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.carcondition.allmileage.AllMileageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarconditionTest extends ClyScreensTest {

    @Test
    public void overviewShowsTheCarAndOpensTheMileageStatistics() throws Exception {
        login("demo_user", "123456");
        final CarconditionActivity activity = Robolectric.setupActivity(CarconditionActivity.class);
        waitForFragment(activity, CarconditionFragment.class);
        final TextView allMiles = (TextView) activity.findViewById(R.id.textView_record_allmiles);
        waitUntil("condition from the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"--".equals(allMiles.getText().toString());
            }
        });
        assertTrue(allMiles.getText().toString().endsWith(activity.getString(R.string.unit_km)));

        click(activity.findViewById(R.id.linear_record_allmiles));
        waitForFragment(activity, AllMileageFragment.class);
        final ListView list = (ListView) current(activity).getView().findViewById(R.id.listView_record);
        waitUntil("mileage per day", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
    }
}
