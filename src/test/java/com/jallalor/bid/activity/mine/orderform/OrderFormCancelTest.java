/*
 * Books a maintenance order directly on the stub server over HTTP, then walks the app from the
 * order list to the detail screen, through the confirm dialog, and on to the cancel form. At the
 * end it queries the server to check that the cancel reason was stored. Steps that load the list
 * or submit wait with waitFor, because that work finishes asynchronously.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.fragment.mine.orderform.MaintainOrderTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderFormCancelTest extends BidAServerTest {

    /**
     * Sends a GET to the server's /v1/ endpoint with the given query, which must already be
     * URL-encoded, and returns the body as text. try-with-resources closes the response.
     */
    private static String get(String query) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/v1/?" + query).build()).execute()) {
            return r.body().string();
        }
    }

    /**
     * The order tabs sit in a child fragment manager of the activity's top-level fragments, so
     * both levels are searched; it returns null until a maintenance tab's view exists.
     */
    private static RecyclerView allTab(MineOrderFormActivity activity) {
        for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                if (tab instanceof MaintainOrderTabFragment && tab.getView() != null) {
                    return tab.getView().findViewById(R.id.pullRefreshMainTainService);
                }
            }
        }
        return null;
    }

    @Test
    public void anUnpaidMaintenanceOrderIsCancelledFromItsDetailWithAReason() throws Exception {
        saveLogin();
        // Booked as MaintainServiceDetailActivity books: ten comma-joined car fields.
        get("method=ims.maintain.addOrder&userName=demo_user&businessId=101&itemIds=101-1&arriveTime=2030-01-01%2010:00&schemeNumber=S1001"
                + "&vehicleInfo=" + java.net.URLEncoder.encode("大众,京A12345,12000,2015-06-01,大众,朗逸,1.6L,1.20,010-88886666,DZ001", "UTF-8"));
        final MineOrderFormActivity activity = Robolectric.buildActivity(MineOrderFormActivity.class).setup().get();
        // Polls until the list is attached, has drawn a row and holds exactly one order, so the
        // row clicked next is the booked order.
        waitFor("the order in the list", () -> {
            RecyclerView list = allTab(activity);
            return list != null && list.getAdapter() != null && list.getChildCount() > 0
                    && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1;
        });
        // Tapping the first row's main layout opens that order's detail screen.
        click(allTab(activity).getChildAt(0).findViewById(R.id.layoutMain));
        Intent detail = waitForStarted(activity, OrderDetailActivity.class);

        OrderDetailActivity detailActivity = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // On this unpaid order, the right-hand action shows a confirm dialog before the cancel
        // form opens.
        click(detailActivity.findViewById(R.id.linearOrderRight));
        Dialog sure = ShadowDialog.getLatestDialog();
        click(sure.findViewById(R.id.button_prompt_yes));
        Intent cancelIntent = waitForStarted(detailActivity, OrderFormCancleActivity.class);

        OrderFormCancleActivity cancel = Robolectric.buildActivity(OrderFormCancleActivity.class, cancelIntent).setup().get();
        click(cancel.findViewById(R.id.bnCommitOFC));
        // A commit with no reason is refused with the prompt from the string resource, and nothing
        // is sent.
        assertEquals(cancel.getString(R.string.order_pay_detail_cancle_cause), ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.etCancleReasonOFC)).setText("临时有事");
        click(cancel.findViewById(R.id.bnCommitOFC));
        waitForToast("订单已取消");
        assertTrue(cancel.isFinishing());
        // The server's order list must now contain the reason, which shows that the cancel was
        // sent with it.
        assertTrue(get("method=ims.maintain.listOrder&userName=demo_user").contains("临时有事"));
    }
}
