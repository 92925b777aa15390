/*
 * Drives the spray-paint ordering path under Robolectric: a panel is picked, a shop is chosen, the
 * order is confirmed and the payment screen opens. The order is then cancelled, either directly or
 * from the order list through the detail screen. Each screen is built from the Intent the previous
 * screen started, so the screens run one after another as a chain rather than being opened on
 * their own. firstShop and firstVisibleRadio find the first usable shop row and panel in the
 * rendered views. myOrdersAfterAnOrder repeats the ordering path and opens 我的订单, and tab reads one
 * tab's adapter data. Stored server state is checked with direct OkHttp calls to server.url().
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SprayOrderConfirmTest extends BidAServerTest {

    /**
     * Returns the adapter position of the first row that inflates a buy button, or -1 when the
     * adapter is null or no row has one. The scan starts at getHeaderViewsCount() because a list
     * with headers numbers its header rows first; with one header and the first shop next, it
     * returns 1. Each row is built fresh with getView(i, null, list), so rows that are not laid
     * out are still found.
     */
    private static int firstShop(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(R.id.btn_buy) != null) return i;
        }
        return -1;
    }

    /**
     * Depth-first, pre-order search that returns the first RadioButton whose own visibility flag
     * is VISIBLE, or null when none matches. Ancestors are not checked, so a visible button inside
     * a hidden parent still counts.
     */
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
        // A panel has to be selected before tvSprayNext moves on; SprayPaintActivityTest shows the
        // toast that appears otherwise.
        click(firstVisibleRadio(paint.findViewById(R.id.sprayItemView)));
        click(paint.findViewById(R.id.tvSprayNext));
        Intent shops = waitForStarted(paint, SprayShopActivity.class);
        final SprayShopActivity shopActivity = Robolectric.buildActivity(SprayShopActivity.class, shops).setup().get();
        final ListView list = shopActivity.findViewById(R.id.pullRefreshMainTainService);
        // The shop list is filled after the activity starts, so the test waits until firstShop
        // finds a row with a buy button before clicking.
        waitFor("the spray shops", () -> firstShop(list) >= 0);
        // The buy button is taken from a freshly built row view for that adapter position, not
        // from the ListView's attached children.
        click(list.getAdapter().getView(firstShop(list), null, list).findViewById(R.id.btn_buy));
        Intent confirm = waitForStarted(shopActivity, SprayOrderConfirmActivity.class);

        SprayOrderConfirmActivity activity = Robolectric.buildActivity(SprayOrderConfirmActivity.class, confirm).setup().get();
        final TextView price = activity.findViewById(R.id.tvPriceMSD);
        // A length above 1 means at least one digit follows the one-character currency prefix.
        // substring(1) drops that prefix before parsing, so "¥120.00" gives 120.0, which must be
        // positive.
        waitFor("the confirmed price", () -> price.getText().length() > 1);
        assertTrue(Double.parseDouble(price.getText().toString().substring(1)) > 0);
        click(activity.findViewById(R.id.bnPayMSD));
        Intent pay = waitForStarted(activity, PayActivity.class);
        // This order number is the key for both the cancel screen and the server detail query
        // below.
        String orderNum = pay.getStringExtra("orderNum");
        assertNotNull(orderNum);

        // The unpaid order is cancelled with a reason, which the server keeps.
        Intent cancelIntent = new Intent().putExtra("orderNo", orderNum);
        // The Intent names its component with the app package because buildActivity receives a
        // bare Intent.
        cancelIntent.setClassName("com.jallalor.bid.activity", SprayOrderCancelActivity.class.getName());
        SprayOrderCancelActivity cancel = Robolectric.buildActivity(SprayOrderCancelActivity.class, cancelIntent).setup().get();
        ((EditText) cancel.findViewById(R.id.edtReason)).setText("时间不合适");
        click(cancel.findViewById(R.id.tvConfirm));
        // The toast reads "order cancelled" and is waited for before the server is queried, so the
        // cancel request has finished.
        waitForToast("订单已取消");
        // The detail is read straight from the server, outside the app, so the assertion checks
        // the stored reason 时间不合适 ("the time doesn't suit") rather than any screen text;
        // try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url()
                + "/v1/?method=ims.metal.user.metalOrderDetails&userName=demo_user&orderNum=" + orderNum).build()).execute()) {
            assertTrue(r.body().string().contains("时间不合适"));
        }
    }

    /** 我的订单 of the spray screen, after an unpaid order placed there for its first panel at the first shop. */
    private static SprayOrderListActivity myOrdersAfterAnOrder() throws Exception {
        // Follows the same path as the first test without its checks. The PayActivity is only
        // waited for and never built, so the order stays waiting for payment.
        saveLogin();
        SprayPaintActivity paint = Robolectric.buildActivity(SprayPaintActivity.class).setup().get();
        click(firstVisibleRadio(paint.findViewById(R.id.sprayItemView)));
        click(paint.findViewById(R.id.tvSprayNext));
        SprayShopActivity shops = Robolectric.buildActivity(SprayShopActivity.class, waitForStarted(paint, SprayShopActivity.class)).setup().get();
        ListView list = shops.findViewById(R.id.pullRefreshMainTainService);
        waitFor("the spray shops", () -> firstShop(list) >= 0);
        click(list.getAdapter().getView(firstShop(list), null, list).findViewById(R.id.btn_buy));
        SprayOrderConfirmActivity confirm = Robolectric.buildActivity(SprayOrderConfirmActivity.class,
                waitForStarted(shops, SprayOrderConfirmActivity.class)).setup().get();
        waitFor("the confirmed price", () -> ((TextView) confirm.findViewById(R.id.tvPriceMSD)).getText().length() > 1);
        click(confirm.findViewById(R.id.bnPayMSD));
        waitForStarted(confirm, PayActivity.class);
        // The order list is opened from the spray screen's tv_right button; that activity object
        // is still usable after the later screens were built.
        click(paint.findViewById(R.id.tv_right));
        return Robolectric.buildActivity(SprayOrderListActivity.class, waitForStarted(paint, SprayOrderListActivity.class)).setup().get();
    }

    /** The orders of a tab (0 all, 1 paid, 2 waiting for payment, 3 cancelled, 4 finished). */
    private static List<?> tab(SprayOrderListActivity activity, int tab) {
        // Only SprayOrderListFragment pages are collected, in fragment-manager order, so the index
        // maps to the tab order in the javadoc. Each page's view must already exist or getView()
        // returns null; an index past the page count throws.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SprayOrderListFragment) pages.add(f);
        }
        // The page's RecyclerView adapter is a BaseQuickAdapter, and getData() returns the orders
        // that tab currently holds.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) pages.get(tab).getView().findViewById(R.id.pullRefreshMainTainService)).getAdapter()).getData();
    }

    @Test
    public void anOrderCancelledOnItsDetailMovesFromTheUnpaidTabToTheCancelledTab() throws Exception {
        SprayOrderListActivity orders = myOrdersAfterAnOrder();
        RecyclerView all = orders.findViewById(R.id.pullRefreshMainTainService);
        // findViewById on the activity returns the first matching RecyclerView, which is used here
        // as the all tab. The wait requires exactly one unpaid order and one laid-out row, so
        // getChildAt(0) below exists.
        waitFor("the unpaid order", () -> tab(orders, 2).size() == 1 && all.getChildCount() == 1);
        click(all.getChildAt(0).findViewById(R.id.layoutMain));
        SprayOrderInfoActivity info = Robolectric.buildActivity(SprayOrderInfoActivity.class,
                waitForStarted(orders, SprayOrderInfoActivity.class)).setup().get();
        // Cancelling from the detail screen first shows a confirm dialog, whose yes button is
        // taken from the latest dialog Robolectric recorded.
        click(info.findViewById(R.id.linearOrderRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        Intent cancelOpen = waitForStarted(info, SprayOrderCancelActivity.class);
        SprayOrderCancelActivity cancel = Robolectric.buildActivity(SprayOrderCancelActivity.class, cancelOpen).setup().get();
        ((EditText) cancel.findViewById(R.id.edtReason)).setText("时间不合适");
        click(cancel.findViewById(R.id.tvConfirm));
        // The cancel screen finishes once the server accepts the cancellation; only then is its
        // result intent set.
        waitFor("the cancel", cancel::isFinishing);
        // Robolectric does not pass results between separately built activities, so the cancel
        // screen's result is handed to the detail screen by hand with RESULT_OK.
        shadowOf(info).receiveResult(cancelOpen, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());

        // After the reload, the unpaid tab (2) is empty, the cancelled tab (3) holds the order,
        // and the all tab's first row shows the status 已取消 ("cancelled").
        waitFor("the reloaded tabs", () -> tab(orders, 2).isEmpty() && tab(orders, 3).size() == 1
                && "已取消".equals(((TextView) all.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString()));
    }

    /**
     * Recursive search for a TextView that shows exactly this text. isShown() also requires every
     * ancestor to be visible, unlike the check in firstVisibleRadio. Returns false when nothing
     * matches.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void theOrderDetailShowsNoOrderStateLabelWithoutAState() throws Exception {
        SprayOrderListActivity orders = myOrdersAfterAnOrder();
        RecyclerView all = orders.findViewById(R.id.pullRefreshMainTainService);
        waitFor("the order", () -> all.getChildCount() == 1);
        click(all.getChildAt(0).findViewById(R.id.layoutMain));
        SprayOrderInfoActivity info = Robolectric.buildActivity(SprayOrderInfoActivity.class,
                waitForStarted(orders, SprayOrderInfoActivity.class)).setup().get();
        View page = info.getWindow().getDecorView();
        // The 订单编号 ("order number") label proves the detail has loaded; without this wait, the
        // negative check below could pass on a page that is still empty.
        waitFor("the order detail", () -> showsText(page, "订单编号"));
        // The order has no state on the detail page, so no 订单状态 ("order status") label may be
        // shown.
        assertFalse(showsText(page, "订单状态"));
    }
}
