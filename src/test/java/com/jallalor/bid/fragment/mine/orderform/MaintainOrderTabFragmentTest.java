/*
 * Robolectric tests of the maintenance-order tabs in MineOrderFormActivity, run against the server
 * that BidAServerTest supplies. Each test calls saveLogin, starts the activity, then places or
 * cancels an order with a direct HTTP call to that server. It then posts the maintainOrderUpdate
 * event and polls the tab adapters until the lists show the change. The tabs helper collects the
 * adapter of every MaintainOrderTabFragment that has a view, walking each top fragment's child
 * fragment manager, so list indexes follow fragment-manager order.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.MineOrderFormActivity;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MaintainOrderTabFragmentTest extends BidAServerTest {

    /**
     * Returns fewer than five adapters while child views are still being created, so callers check
     * the size before indexing into the list.
     */
    private static List<BaseQuickAdapter<?, ?>> tabs(MineOrderFormActivity activity) {
        List<BaseQuickAdapter<?, ?>> lists = new ArrayList<>();
        for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                // A tab without a view yet is skipped instead of failing on the null view, and it
                // simply shows up on a later poll.
                if (tab instanceof MaintainOrderTabFragment && tab.getView() != null) {
                    RecyclerView list = tab.getView().findViewById(R.id.pullRefreshMainTainService);
                    lists.add((BaseQuickAdapter<?, ?>) list.getAdapter());
                }
            }
        }
        return lists;
    }

    @Test
    public void myMaintenanceOrdersReloadWhenTheDetailScreenReportsAChange() throws Exception {
        saveLogin();
        final MineOrderFormActivity activity = Robolectric.buildActivity(MineOrderFormActivity.class).setup().get();
        // Each tab has loaded once when it shows its empty view.
        waitFor("the five empty tabs", () -> {
            List<BaseQuickAdapter<?, ?>> lists = tabs(activity);
            if (lists.size() != 5) return false;
            for (BaseQuickAdapter<?, ?> list : lists) {
                // getItemCount counts the empty view as a row, so no data with exactly one item
                // separates a loaded empty tab from one that has not answered yet.
                if (!list.getData().isEmpty() || list.getItemCount() != 1) return false;
            }
            return true;
        });

        // An order booked elsewhere (another device) while the list is open.
        new OkHttpClient().newCall(new Request.Builder().url(server.url()
                + "/v1/?method=ims.maintain.addOrder&userName=demo_user&businessId=101&itemIds=101-1&arriveTime=2030-01-01%2010:00&schemeNumber=S1001")
                .build()).execute().close();

        // OrderFormDetailFragment posts this after a change; "-1" is no tab, so every tab reloads.
        EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate", "-1"));
        // The reload runs asynchronously, so this polls. Index 0 is the all tab, in the tab order
        // listed in the next test.
        waitFor("the all tab to show the new order", () -> tabs(activity).get(0).getData().size() == 1);
    }

    @Test
    public void anUnpaidOrderWaitsForPaymentAndACancelledOneShowsCancelled() throws Exception {
        // The stand-in's second account, so that the other test's lists stay empty.
        saveLogin();
        // The stored user name is overwritten after saveLogin, so the activity's requests ask for
        // the second account's orders.
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setUserName("li_na");
        new OkHttpClient().newCall(new Request.Builder().url(server.url()
                + "/v1/?method=ims.maintain.addOrder&userName=li_na&businessId=101&itemIds=101-1&arriveTime=2030-01-01%2010:00&schemeNumber=S1001")
                .build()).execute().close();
        // The activity is built after the order exists, so each tab's first load already includes
        // it.
        final MineOrderFormActivity activity = Robolectric.buildActivity(MineOrderFormActivity.class).setup().get();
        // Tabs: 0 all, 1 paid, 2 waiting for payment, 3 cancelled, 4 finished.
        waitFor("the paid and unpaid tabs", () -> tabs(activity).size() == 5
                && tabs(activity).get(1).getItemCount() == 1 && tabs(activity).get(2).getItemCount() == 1);
        assertEquals(0, tabs(activity).get(1).getData().size());
        assertEquals(1, tabs(activity).get(2).getData().size());

        // The order number is taken from the loaded row, so the cancel call targets exactly the
        // order the server created.
        String orderNum = ((OrderFormListResponseChild) tabs(activity).get(2).getData().get(0)).getOrderNum();
        new OkHttpClient().newCall(new Request.Builder().url(server.url()
                + "/v1/?method=ims.maintain.cancelOrder&userName=li_na&reason=x&oid=" + orderNum).build()).execute().close();
        EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate", "-1"));
        waitFor("the cancelled tab", () -> tabs(activity).get(3).getData().size() == 1);
        // The activity-level findViewById returns the first matching RecyclerView in its
        // hierarchy, and the test relies on that being the all tab's list.
        RecyclerView all = activity.findViewById(R.id.pullRefreshMainTainService);
        // The all tab reloads on its own request, after or before the cancelled tab.
        waitFor("the all tab's row to show 已取消", () -> all.getChildCount() == 1
                && "已取消".equals(((TextView) all.getChildAt(0).findViewById(R.id.tvItemPayStateOFM)).getText().toString()));
    }
}
