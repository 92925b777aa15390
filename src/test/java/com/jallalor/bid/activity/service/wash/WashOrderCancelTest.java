/*
 * Takes a wash order from payment to a cancelled order whose refund is under review. The order is
 * created on the confirm screen and then marked paid inside the server's own order list by
 * reflection. The test then opens the list, the detail, the confirm dialog and the cancel screen,
 * and passes the cancel result back by hand. paidTab picks the second wash-order page, and the
 * refund screen finally shows the review state and the user's reason.
 */
package com.jallalor.bid.activity.service.wash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.fragment.wash.WashOrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WashOrderCancelTest extends BidAServerTest {

    /** The paid tab's list (tabs: 0 all, 1 paid, 2 waiting for payment). */
    private static BaseQuickAdapter<?, ?> paidTab(WashOrderListActivity activity) {
        // Only WashOrderListFragment pages are counted. tab++ == 1 compares before incrementing,
        // so the second matching page (index 1) is returned. The result is null when there are
        // fewer than two pages.
        int tab = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WashOrderListFragment && tab++ == 1) {
                return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.pullRefreshMainTainService)).getAdapter();
            }
        }
        return null;
    }

    /** The payment provider confirms the order: the test alone marks it paid on the stand-in. */
    @SuppressWarnings("unchecked")
    private static void paid(String orderNum) throws Exception {
        // Reads the private platform field of StubServer from the shared server instance, then
        // that object's washOrders list. getDeclaredField sees only fields declared on that exact
        // class, so a renamed or inherited field throws NoSuchFieldException.
        Field platform = StubServer.class.getDeclaredField("platform");
        platform.setAccessible(true);
        Object service = platform.get(server);
        Field orders = service.getClass().getDeclaredField("washOrders");
        orders.setAccessible(true);
        for (JsonObject o : (List<JsonObject>) orders.get(service)) {
            // Every stored order whose ordernum matches gets orderState 20; an unknown number
            // changes nothing.
            if (orderNum.equals(o.get("ordernum").getAsString())) o.addProperty("orderState", 20);
        }
    }

    @Test
    public void aCancelledPaidOrderLeavesThePaidTabAndItsRefundIsUnderReview() throws Exception {
        saveLogin();
        // Opening the confirm screen directly with shopId 101 skips the shop list.
        Intent confirm = new Intent().putExtra("shopId", "101");
        confirm.setClassName("com.jallalor.bid.activity", WashOrderConfirmActivity.class.getName());
        WashOrderConfirmActivity order = Robolectric.buildActivity(WashOrderConfirmActivity.class, confirm).setup().get();
        // A non-empty total price means the wash cards have loaded and the order can be submitted.
        waitFor("the wash cards", () -> ((TextView) order.findViewById(R.id.tv_total_price)).getText().length() > 0);
        click(order.findViewById(R.id.tv_order_submit));
        // The order is marked paid before the list activity is built, so the list's first load
        // already sees it as paid.
        paid(waitForStarted(order, PayActivity.class).getStringExtra("orderNum"));

        WashOrderListActivity activity = Robolectric.buildActivity(WashOrderListActivity.class).setup().get();
        RecyclerView all = activity.findViewById(R.id.pullRefreshMainTainService);
        // The wait requires one paid order and one row in the all tab, so getChildAt(0) below
        // exists.
        waitFor("the paid order", () -> paidTab(activity).getData().size() == 1 && all.getChildCount() == 1);
        click(all.getChildAt(0).findViewById(R.id.layoutMain));
        WashOrderInfoActivity info = Robolectric.buildActivity(WashOrderInfoActivity.class,
                waitForStarted(activity, WashOrderInfoActivity.class)).setup().get();
        click(info.findViewById(R.id.linearOrderRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        Intent cancelOpen = waitForStarted(info, WashOrderCancelActivity.class);
        WashOrderCancelActivity cancel = Robolectric.buildActivity(WashOrderCancelActivity.class, cancelOpen).setup().get();
        ((EditText) cancel.findViewById(R.id.edtReason)).setText("临时有事");
        click(cancel.findViewById(R.id.tvConfirm));
        waitFor("the cancel", cancel::isFinishing);
        // Robolectric does not pass results between separately built activities, so the cancel
        // result is handed to the detail screen by hand with RESULT_OK.
        shadowOf(info).receiveResult(cancelOpen, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());

        // Every tab reloads: the paid tab is empty and the all tab offers the refund progress.
        waitFor("the reloaded tabs", () -> paidTab(activity).getData().isEmpty()
                && "退款进度".equals(((TextView) all.getChildAt(0).findViewById(R.id.tv_right)).getText().toString()));
        // The tv_right button of a cancelled paid order opens the refund screen from the list
        // activity.
        click(all.getChildAt(0).findViewById(R.id.tv_right));
        WashOrderRefundActivity refund = Robolectric.buildActivity(WashOrderRefundActivity.class,
                waitForStarted(activity, WashOrderRefundActivity.class)).setup().get();
        // A refund that has just been requested shows 审核中 ("under review").
        assertEquals("审核中", ((TextView) refund.findViewById(R.id.tvRefundProgress)).getText().toString());
        // The user's own reason is captioned as the cancel reason, not as a merchant's refusal.
        assertEquals("取消原因", ((TextView) refund.findViewById(R.id.tvReasonStatic)).getText().toString());
        // The reason typed on the cancel screen, 临时有事 ("something came up"), is shown unchanged.
        assertEquals("临时有事", ((TextView) refund.findViewById(R.id.tvReason)).getText().toString());
    }
}
