package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SprayOrderConfirmTest extends BidAServerTest {

    private static int firstShop(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(R.id.btn_buy) != null) return i;
        }
        return -1;
    }

    private static RadioButton firstVisibleRadio(View view) {
        if (view instanceof RadioButton && view.getVisibility() == View.VISIBLE) return (RadioButton) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RadioButton found = firstVisibleRadio(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aSprayOrderIsConfirmedGoesToPaymentAndCanBeCancelled() throws Exception {
        saveLogin();
        // The first panel of the spray screen, by the app's own item ids.
        SprayPaintActivity paint = Robolectric.buildActivity(SprayPaintActivity.class).setup().get();
        click(firstVisibleRadio(paint.findViewById(R.id.sprayItemView)));
        click(paint.findViewById(R.id.tvSprayNext));
        Intent shops = waitForStarted(paint, SprayShopActivity.class);
        final SprayShopActivity shopActivity = Robolectric.buildActivity(SprayShopActivity.class, shops).setup().get();
        final ListView list = shopActivity.findViewById(R.id.pullRefreshMainTainService);
        waitFor("the spray shops", () -> firstShop(list) >= 0);
        click(list.getAdapter().getView(firstShop(list), null, list).findViewById(R.id.btn_buy));
        Intent confirm = waitForStarted(shopActivity, SprayOrderConfirmActivity.class);

        SprayOrderConfirmActivity activity = Robolectric.buildActivity(SprayOrderConfirmActivity.class, confirm).setup().get();
        final TextView price = activity.findViewById(R.id.tvPriceMSD);
        waitFor("the confirmed price", () -> price.getText().length() > 1);
        assertTrue(Double.parseDouble(price.getText().toString().substring(1)) > 0);
        click(activity.findViewById(R.id.bnPayMSD));
        Intent pay = waitForStarted(activity, PayActivity.class);
        String orderNum = pay.getStringExtra("orderNum");
        assertNotNull(orderNum);

        // The unpaid order is cancelled with a reason, which the server keeps.
        Intent cancelIntent = new Intent().putExtra("orderNo", orderNum);
        cancelIntent.setClassName("com.jallalor.bid.activity", SprayOrderCancelActivity.class.getName());
        SprayOrderCancelActivity cancel = Robolectric.buildActivity(SprayOrderCancelActivity.class, cancelIntent).setup().get();
        ((EditText) cancel.findViewById(R.id.edtReason)).setText("时间不合适");
        click(cancel.findViewById(R.id.tvConfirm));
        waitForToast("订单已取消");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url()
                + "/v1/?method=ims.metal.user.metalOrderDetails&userName=demo_user&orderNum=" + orderNum).build()).execute()) {
            assertTrue(r.body().string().contains("时间不合适"));
        }
    }
}
