/*
 * Checks that an order the platform refuses reaches the user as a toast and never as an order
 * result. The view given to PlaceOrderPresenter adds every orderResult to the shared orders list,
 * so an empty list after the toast shows the refusal stopped before that callback.
 */
package com.jallalor.mds.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.bluetooth.BoundServicesApp;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.PlaceOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Placing a value-added order on the diagnosis platform through the SDK's presenter, with a view as its caller
 * hands in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = BoundServicesApp.class)
public class PlaceOrderPresenterTest extends BidBServerTest {
    /**
     * Filled only by the view's orderResult. It stays empty unless the presenter reports an order.
     */
    private final List<PlaceOrderBean> orders = new ArrayList<>();

    @Before
    public void connectServices() {
        // Runs everything already queued on the main looper before each test, so the test starts
        // with nothing pending on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOrderThePlatformRefusesIsShownToTheUser() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A box number that the platform does not know: it answers 53005 (wrong parameters).
        new PlaceOrderPresenter(new IPlaceOrderView() {
            public Activity getActivity() { return activity; }
            public Dialog getHttpRequestProgress() { return new Dialog(activity); }
            // The only way a result leaves the presenter in this test. Any call here makes the
            // assertion below fail.
            public void orderResult(PlaceOrderBean placeOrderBean) { orders.add(placeOrderBean); }
        }).getPlaceOrder(Config.PLATFORM_URL, activity.getPackageName(), "guid", "VA1", "2", "968800000009");
        // waitForToast comes from the base class. The expected text is the app's string resource,
        // not a literal, so it follows the resource's translation.
        waitForToast(activity.getString(R.string.RESPOND_DEVICE_INVALID_PARAMETER));
        // The toast alone is not enough. The presenter must also withhold orderResult on a
        // refusal.
        assertTrue(orders.isEmpty());
    }
}
