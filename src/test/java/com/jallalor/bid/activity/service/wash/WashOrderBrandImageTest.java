package com.jallalor.bid.activity.service.wash;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WashOrderBrandImageTest extends BidAServerTest {

    @Test
    public void theListedOrderLoadsTheCarsBrandImageFromTheServer() throws Exception {
        saveLogin();
        Intent confirm = new Intent().putExtra("shopId", "101");
        confirm.setClassName("com.jallalor.bid.activity", WashOrderConfirmActivity.class.getName());
        final WashOrderConfirmActivity order = Robolectric.buildActivity(WashOrderConfirmActivity.class, confirm).setup().get();
        waitFor("the wash cards", () -> ((TextView) order.findViewById(R.id.tv_total_price)).getText().length() > 0);
        click(order.findViewById(R.id.tv_order_submit));
        waitForStarted(order, PayActivity.class);

        WashOrderListActivity activity = Robolectric.buildActivity(WashOrderListActivity.class).setup().get();
        RecyclerView all = activity.findViewById(R.id.pullRefreshMainTainService);
        waitFor("the order", () -> all.getChildCount() == 1);
        // The saved car is a 大众 (brand number 001): its row loads the brand image the server serves.
        WashOrderBean listed = (WashOrderBean) ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().get(0);
        assertEquals(server.url() + "/v1/?method=ims.vehicle.brand.image.get&number=001", listed.getVehicleInfo().getImage());
    }
}
