package com.jallalor.bid.activity.service.wash;

import android.content.Intent;
import android.widget.TextView;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class WashOrderPayTest extends BidAServerTest {

    @Test
    public void aWashOrderGoesToPaymentWhichTheStandInLeavesUnpaid() throws Exception {
        saveLogin();
        Intent confirm = new Intent().putExtra("shopId", "101");
        confirm.setClassName("com.jallalor.bid.activity", WashOrderConfirmActivity.class.getName());
        final WashOrderConfirmActivity activity = Robolectric.buildActivity(WashOrderConfirmActivity.class, confirm).setup().get();
        final TextView total = activity.findViewById(R.id.tv_total_price);
        waitFor("the wash cards", () -> total.getText().length() > 0);

        click(activity.findViewById(R.id.tv_order_submit));
        Intent pay = waitForStarted(activity, PayActivity.class);
        String orderNum = pay.getStringExtra("orderNum");
        assertNotNull(orderNum);

        // Alipay is the preselected way; the payment stand-in answers unpaid.
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals("¥" + pay.getStringExtra("pricePay"), ((TextView) payActivity.findViewById(R.id.tvPricePay)).getText().toString());
        click(payActivity.findViewById(R.id.bnPayPrice));
        waitForToast("支付失败");
        assertFalse(payActivity.isFinishing());
    }
}
