/*
 * Covers the wash flow from the confirm screen onward. Submitting an order opens payment, and the
 * payment reports failure while its screen stays open. A wash type picked in the dialog is stored
 * with the saved car's plate, which the test reads back through the server's order query. Changing
 * the car from the wash screen is passed back to the service hub through result code 200. Each
 * test starts from saveLogin and builds its screens from the Intents they start.
 */
package com.jallalor.bid.activity.service.wash;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.set.carinfo.VehicleEditeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WashOrderPayTest extends BidAServerTest {

    @Test
    public void aWashOrderGoesToPaymentWhichTheStandInLeavesUnpaid() throws Exception {
        saveLogin();
        Intent confirm = new Intent().putExtra("shopId", "101");
        confirm.setClassName("com.jallalor.bid.activity", WashOrderConfirmActivity.class.getName());
        final WashOrderConfirmActivity activity = Robolectric.buildActivity(WashOrderConfirmActivity.class, confirm).setup().get();
        final TextView total = activity.findViewById(R.id.tv_total_price);
        // A non-empty total price marks the end of loading the wash cards.
        waitFor("the wash cards", () -> total.getText().length() > 0);

        click(activity.findViewById(R.id.tv_order_submit));
        Intent pay = waitForStarted(activity, PayActivity.class);
        String orderNum = pay.getStringExtra("orderNum");
        assertNotNull(orderNum);

        // Alipay is the preselected way; the payment stand-in answers unpaid.
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // The payment screen shows the pricePay extra behind a ¥ prefix, exactly as passed.
        assertEquals("¥" + pay.getStringExtra("pricePay"), ((TextView) payActivity.findViewById(R.id.tvPricePay)).getText().toString());
        click(payActivity.findViewById(R.id.bnPayPrice));
        // The payment is answered as unpaid, so the screen shows 支付失败 ("payment failed").
        waitForToast("支付失败");
        // After a failed payment the screen does not finish, so the user can retry.
        assertFalse(payActivity.isFinishing());
    }

    @Test
    public void thePickedWashTypeIsOrderedForTheSavedCar() throws Exception {
        saveLogin();
        Intent confirm = new Intent().putExtra("shopId", "101");
        confirm.setClassName("com.jallalor.bid.activity", WashOrderConfirmActivity.class.getName());
        final WashOrderConfirmActivity activity = Robolectric.buildActivity(WashOrderConfirmActivity.class, confirm).setup().get();
        waitFor("the wash cards", () -> ((TextView) activity.findViewById(R.id.tv_total_price)).getText().length() > 0);
        // This tab opens the wash-type dialog, and tvFine picks 精洗 ("fine wash"). The test then
        // waits until the unit price changes to ¥60.00 before submitting.
        click(activity.findViewById(R.id.tv_service_tab_all2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvFine));
        waitFor("the fine wash card", () -> "¥60.00".equals(((TextView) activity.findViewById(R.id.tv_unit_price)).getText().toString()));
        click(activity.findViewById(R.id.tv_order_submit));
        String orderNum = waitForStarted(activity, PayActivity.class).getStringExtra("orderNum");

        // The stored order is read back from the server with this order number, so the check
        // covers what was submitted rather than what is displayed.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url()
                + "/v1/?method=ims.bid.carwash.getUserOrder&userName=demo_user&orderNum=" + orderNum).build()).execute()) {
            JsonObject order = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("order");
            assertEquals("精洗", order.get("washTypeDesc").getAsString());
            // The order carries the plate of the saved car.
            assertEquals("京A12345", order.getAsJsonObject("vehicleInfo").get("vehicleNum").getAsString());
        }
    }

    @Test
    public void aCarChangedOnTheWashScreenIsHandedBackToTheServiceHub() throws Exception {
        saveLogin();
        final WashServiceActivity wash = Robolectric.buildActivity(WashServiceActivity.class).setup().get();
        // The car has to be loaded before its layout is clicked, or the edit screen would open
        // without it.
        waitFor("the car", () -> ((TextView) wash.findViewById(R.id.tv_car_type)).getText().length() > 0);
        click(wash.findViewById(R.id.layout_car_type));
        Intent editOpen = waitForStarted(wash, VehicleEditeActivity.class);
        final VehicleEditeActivity edit = Robolectric.buildActivity(VehicleEditeActivity.class, editOpen).setup().get();
        ((TextView) edit.findViewById(R.id.etCarMilesMCE)).setText("23456");
        click(edit.findViewById(R.id.linearMaintainRight));
        waitFor("the save", edit::isFinishing);
        // The edit screen's own result code and Intent are forwarded unchanged, as Robolectric
        // does not pass results between separately built activities.
        shadowOf(wash).receiveResult(editOpen, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // The service hub started this screen for a result and reloads on 200.
        click(wash.findViewById(R.id.ivMaintainBack));
        // After a car change, leaving through the back button sets result code 200 for whichever
        // screen started this one.
        assertEquals(200, shadowOf(wash).getResultCode());
    }
}
