/*
 * Checks the entry points to spray painting. The next button refuses to move on until a panel is
 * chosen, and once one is chosen it hands the chosen items to the shop screen. From the main
 * screen, the spray button opens spray painting for an account that has a saved car, and vehicle
 * editing for an account that has none. serviceHubOf sets the account before MainActivity is built
 * and returns once its refresh ends.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.carinfo.VehicleEditeActivity;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SprayPaintActivityTest extends BidAServerTest {

    /**
     * Returns the first RadioButton whose own visibility is VISIBLE, searching children
     * depth-first, or null when none matches; a hidden parent is not checked.
     */
    private static RadioButton firstVisibleRadio(View view) {
        if (view instanceof RadioButton && view.getVisibility() == View.VISIBLE) return (RadioButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadioButton found = firstVisibleRadio(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPanelMustBeChosenBeforeTheShops() throws Exception {
        saveLogin();
        SprayPaintActivity activity = Robolectric.buildActivity(SprayPaintActivity.class).setup().get();
        click(activity.findViewById(R.id.tvSprayNext));
        // With no panel chosen, the click shows the toast "please choose the part to spray" and
        // starts no activity.
        assertEquals("请选择需要钣喷的部位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        RadioButton panel = firstVisibleRadio(activity.findViewById(R.id.sprayItemView));
        assertNotNull(panel);
        click(panel);
        click(activity.findViewById(R.id.tvSprayNext));
        // The shop screen receives the chosen panel through the itemIds extra.
        assertNotNull(waitForStarted(activity, SprayShopActivity.class).getStringExtra("itemIds"));
    }

    private static MainActivity serviceHubOf(String user) throws Exception {
        saveLogin();
        // The user name is overwritten after saveLogin and before the activity is built, so
        // MainActivity loads that account's car.
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setUserName(user);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final JbtRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The hub loads the banner and the saved car in one refresh.
        waitFor("the car request", () -> !refresh.isRefreshing());
        return activity;
    }

    @Test
    public void theServiceHubOpensSprayPaintForTheSavedCar() throws Exception {
        MainActivity activity = serviceHubOf("demo_user");
        // A saved car shows layout_car_type, and the spray button then goes straight to
        // SprayPaintActivity.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_car_type).getVisibility());
        click(activity.findViewById(R.id.tv_car_paint));
        waitForStarted(activity, SprayPaintActivity.class);
    }

    @Test
    public void withoutAVehicleTheServiceHubSendsToVehicleEdit() throws Exception {
        // An account the stand-in holds no vehicle for.
        MainActivity activity = serviceHubOf("nocar_user");
        // Without a car, the add-car layout is shown instead, and the same button leads to vehicle
        // editing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_car_type_add).getVisibility());
        click(activity.findViewById(R.id.tv_car_paint));
        waitForStarted(activity, VehicleEditeActivity.class);
    }
}
