package com.jallalor.bid.activity.service.repair;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jallalor.bid.activity.OrderTrackingActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Repair bids: publishing a request (form checks, then the shop choice that publishes it), the
 * records hub, cancelling a bid and accepting a shop's quote.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairBidTest extends BidBServerTest {

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A repair request published to every repair shop, as the shop choice submits it. */
    private static BiddingRecordModel publish(String description) throws Exception {
        Map<String, Object> form = ParamsPostData.paramsSpriceService("26", USER, "", "大众-朗逸", "0", "0", "", "京A12345",
                "", "", "", "", "", "", "", description, "维修服务", null, null, null);
        post("/bid/Service/", form);
        return stored(description);
    }

    /** The user's repair request with this description, as the service lists it (null if none). */
    private static BiddingRecordModel stored(String description) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("serviceno", "25");
        query.put("username", USER);
        query.put("type", "0");
        for (JsonElement e : post("/bid/Service/", query).getAsJsonArray("data")) {
            BiddingRecordModel r = new Gson().fromJson(e, BiddingRecordModel.class);
            if (description.equals(r.getDescription())) return r;
        }
        return null;
    }

    @Test
    public void publishChecksTheFormThenTheShopChoicePublishesIt() throws Exception {
        saveLogin();
        BiddingPushActivity push = Robolectric.buildActivity(BiddingPushActivity.class).setup().get();
        waitFor("the repair form", () -> fragment(push, BinddingRepairPushFragment.class) != null
                && fragment(push, BinddingRepairPushFragment.class).getView() != null);
        BinddingRepairPushFragment form = fragment(push, BinddingRepairPushFragment.class);

        // No vehicle yet: the form stops at the vehicle.
        ((TextView) form.getView().findViewById(R.id.tvCarVehicleSR)).setText("");
        click(push.findViewById(R.id.tvConfirm));
        assertEquals(text(R.string.toast_vehicle_service), ShadowToast.getTextOfLatestToast());

        // The vehicle chooser answers; a description of fewer than 5 characters is refused.
        form.onActivityResult(1000, 2000, new Intent().putExtra("maintainVehicle", "大众-朗逸"));
        ((EditText) form.getView().findViewById(R.id.etSRQuestion)).setText("异响");
        click(push.findViewById(R.id.tvConfirm));
        assertEquals(text(R.string.toast_repair_describe_service), ShadowToast.getTextOfLatestToast());

        ((EditText) form.getView().findViewById(R.id.etSRQuestion)).setText("起步时底盘有异响");
        click(push.findViewById(R.id.tvConfirm));
        Intent shops = waitForStarted(push, FreeCheckServiceShopsActivity.class);
        RepairFreeCheck request = (RepairFreeCheck) shops.getSerializableExtra("freecheck");
        assertEquals("起步时底盘有异响", request.getStringObjectMap().get("description"));

        // No shop chosen: the commit button publishes the request to every shop.
        FreeCheckServiceShopsActivity choice = Robolectric.buildActivity(FreeCheckServiceShopsActivity.class, shops).setup().get();
        click(choice.findViewById(R.id.bnCommitFreeCheck));
        waitForToast(text(R.string.success_sp));
        assertEquals("0", stored("起步时底盘有异响").getState());
    }

    @Test
    public void recordsHubListsTheBidAndCancelsIt() throws Exception {
        saveLogin();
        publish("仪表盘故障灯常亮");
        BiddingRecordNewActivity hub = Robolectric.buildActivity(BiddingRecordNewActivity.class).setup().get();
        waitFor("the repair records", () -> {
            BiddingRepairRercordFragment page = fragment(hub, BiddingRepairRercordFragment.class);
            return page != null && page.getView() != null && shown(page, "仪表盘故障灯常亮") != null;
        });
        BiddingRepairRercordFragment page = fragment(hub, BiddingRepairRercordFragment.class);
        BiddingRecordModel record = shown(page, "仪表盘故障灯常亮");

        page.cancleDtcBiddingRequest(ParamsPostData.paramsCancleDtcBidding("8", USER, "", record.getId()), record);
        waitForToast("取消竞价成功");
        assertEquals("5", record.getState());

        // A cancelled bid can not be cancelled again: the service answers "not bidding any more".
        page.cancleDtcBiddingRequest(ParamsPostData.paramsCancleDtcBidding("8", USER, "", record.getId()), record);
        waitForToast("此条维修记录状态已不在竞价中");
    }

    private static BiddingRecordModel shown(BiddingRepairRercordFragment page, String description) {
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.pullRefreshMainTain)).getAdapter();
        for (Object o : list.getData()) {
            if (description.equals(((BiddingRecordModel) o).getDescription())) return (BiddingRecordModel) o;
        }
        return null;
    }

    @Test
    public void acceptingAQuoteOpensTheOrderConfirmation() throws Exception {
        saveLogin();
        BiddingRecordModel record = publish("刹车片磨损需更换");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RepairBiddingShopsPartRecordActivity.class)
                .putExtra("recordBean", record);
        RepairBiddingShopsPartRecordActivity quotes = Robolectric.buildActivity(RepairBiddingShopsPartRecordActivity.class, open).setup().get();
        RecyclerView list = quotes.findViewById(R.id.pullRefreshMainTain);
        waitFor("the shops' quotes", () -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);

        // Row 0 is the spacer header; the first quote waits for the user's consent.
        click(list.getChildAt(1).findViewById(R.id.bnItemPayOFM));
        Intent confirm = waitForStarted(quotes, BiddingOrderConfirmActivity.class);
        assertNotNull(confirm.getSerializableExtra("technianBean"));
        waitForToast("竞价确认成功");
        assertEquals("1", stored("刹车片磨损需更换").getState());
    }

    @Test
    public void trackingShowsTheCheckoutCodeOnlyOnceAQuoteIsAccepted() throws Exception {
        saveLogin();
        BiddingRecordModel record = publish("空调不制冷");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderTrackingActivity.class)
                .putExtra("trackorder", record.getOrderNum());
        OrderTrackingActivity before = Robolectric.buildActivity(OrderTrackingActivity.class, open).setup().get();
        TextView code = before.findViewById(R.id.tvOrderFinishTrack);
        waitFor("the tracking", () -> code.getText().toString().endsWith(text(R.string.title_order_track_get)));
        click(before.findViewById(R.id.imgQrCoder));
        assertEquals(text(R.string.track_finish_code), ShadowToast.getTextOfLatestToast());

        // The user accepts the first shop's quote.
        Map<String, Object> query = new HashMap<>();
        query.put("serviceno", "30");
        query.put("username", USER);
        query.put("id", record.getId());
        String bidId = post("/bid/Service/", query).getAsJsonArray("data").get(0).getAsJsonObject().get("bid_id").getAsString();
        Map<String, Object> accept = new HashMap<>();
        accept.put("serviceno", "7");
        accept.put("username", USER);
        accept.put("bid_id", bidId);
        accept.put("id", record.getId());
        post("/bid/Service/", accept);
        String checkCode = stored("空调不制冷").getCheckCode();

        OrderTrackingActivity after = Robolectric.buildActivity(OrderTrackingActivity.class, open).setup().get();
        TextView codeAfter = after.findViewById(R.id.tvOrderFinishTrack);
        waitFor("the checkout code", () -> codeAfter.getText().toString().endsWith(checkCode));
    }
}
