/*
 * Follows one maintenance package from the shop list through its detail screen to payment, against
 * the test server from the base class. firstShop finds the first list row that has a buy button;
 * the test taps it and builds each next screen from the Intent the previous screen started. The
 * test then asks the server's order list over plain HTTP whether it holds the order number that
 * payment received.
 */
package com.jallalor.bid.activity.service.maintain;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaintainServiceActivityTest extends BidAServerTest {

    /**
     * Returns the first non-header row that has a buy button, or null if there is no adapter or no
     * such row yet; the wait condition depends on that null. Rows are built fresh through getView
     * with no recycled view, so each call returns a new View instead of one already on screen.
     */
    private static View firstShop(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(R.id.btn_buy) != null) return row;
        }
        return null;
    }

    @Test
    public void aPackageOfAShopForMyCarIsBookedAndGoesToPayment() throws Exception {
        saveLogin();
        final MaintainServiceActivity activity = Robolectric.buildActivity(MaintainServiceActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pullRefreshMainTainService);
        waitFor("the shops for my car", () -> firstShop(list) != null);
        // firstShop runs again here, so the click lands on a newly built row whose button shares
        // the adapter's listener.
        click(firstShop(list).findViewById(R.id.btn_buy));
        Intent detail = waitForStarted(activity, MaintainServiceDetailActivity.class);

        MaintainServiceDetailActivity detailActivity = Robolectric.buildActivity(MaintainServiceDetailActivity.class, detail).setup().get();
        final TextView title = detailActivity.findViewById(R.id.tvTitleMSD);
        // The price is read only after the title shows this text, so it comes from the loaded
        // package and not from the layout's placeholder.
        waitFor("the package", () -> "订单确认".equals(title.getText().toString()));
        // The price text has one leading non-numeric character before the number; the amount check
        // strips it with substring(1).
        String price = ((TextView) detailActivity.findViewById(R.id.tvPriceMSD)).getText().toString();
        click(detailActivity.findViewById(R.id.bnPayMSD));
        Intent pay = waitForStarted(detailActivity, PayActivity.class);
        String orderNum = pay.getStringExtra("orderNum");
        assertNotNull(orderNum);
        // The amount handed to payment is the total the person saw.
        assertEquals(Double.parseDouble(price.substring(1)), Double.parseDouble(pay.getStringExtra("pricePay")), 0.001);
        // The server is queried directly, not through the app, so the order must exist on the
        // server and not just in the Intent; try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url()
                + "/v1/?method=ims.maintain.listOrder&userName=demo_user").build()).execute()) {
            assertTrue(r.body().string().contains(orderNum));
        }
    }
}
