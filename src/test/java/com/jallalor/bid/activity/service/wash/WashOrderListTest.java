/*
 * Creates one unpaid wash order and checks how the wash-order tabs split it, as they load it from
 * the server. listOf collects the WashOrderListFragment pages in fragment-manager order and
 * returns one page's adapter. The test also checks the order number and the brand image URL of the
 * car on that row.
 */
package com.jallalor.bid.activity.service.wash;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.fragment.wash.WashOrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WashOrderListTest extends BidAServerTest {

    /**
     * Pages are kept in fragment-manager order, so tab index 0, 1 and 2 matches the tab order
     * noted in the test. Each page's view must already exist, or getView() returns null.
     */
    private static BaseQuickAdapter<?, ?> listOf(WashOrderListActivity activity, int tab) {
        List<WashOrderListFragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WashOrderListFragment) pages.add((WashOrderListFragment) f);
        }
        RecyclerView list = pages.get(tab).getView().findViewById(R.id.pullRefreshMainTainService);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void myWashOrdersListsEachTabFromTheServer() throws Exception {
        saveLogin();
        Intent confirm = new Intent().putExtra("shopId", "101");
        confirm.setClassName("com.jallalor.bid.activity", WashOrderConfirmActivity.class.getName());
        final WashOrderConfirmActivity order = Robolectric.buildActivity(WashOrderConfirmActivity.class, confirm).setup().get();
        waitFor("the wash cards", () -> ((TextView) order.findViewById(R.id.tv_total_price)).getText().length() > 0);
        click(order.findViewById(R.id.tv_order_submit));
        // The order number is taken from the payment Intent; the payment screen is never built, so
        // the order stays unpaid.
        String orderNum = waitForStarted(order, PayActivity.class).getStringExtra("orderNum");

        final WashOrderListActivity activity = Robolectric.buildActivity(WashOrderListActivity.class).setup().get();
        // Tabs: 0 all, 1 paid, 2 waiting for payment. The new order is unpaid.
        waitFor("the lists", () -> listOf(activity, 0).getData().size() == 1 && listOf(activity, 2).getData().size() == 1);
        assertEquals(0, listOf(activity, 1).getData().size());
        // The all tab's first item carries the same order number that was passed to payment.
        assertEquals(orderNum, ((com.jallalor.cly.sdk.bean.wash.WashOrderBean) listOf(activity, 0).getData().get(0)).getOrdernum());
        // The saved car is a 大众 (brand number 001): its row loads the brand image the server serves.
        assertEquals(server.url() + "/v1/?method=ims.vehicle.brand.image.get&number=001",
                ((com.jallalor.cly.sdk.bean.wash.WashOrderBean) listOf(activity, 0).getData().get(0)).getVehicleInfo().getImage());
    }
}
