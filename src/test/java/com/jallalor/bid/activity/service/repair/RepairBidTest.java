/*
 * Covers the repair-bid flow against the test server: form checks and publishing through the shop
 * choice, cancelling from the records hub, reading and accepting shops' quotes, and the checkout
 * code in order tracking. publish posts the same form the shop choice submits and reads the record
 * back with stored. stored lists the user's repair records and matches on description, so each
 * test uses its own description to find its own record. Screens are built with Robolectric from
 * the Intent the previous screen started. The server's state codes are checked as strings: "0"
 * after publishing, "1" after accepting, "5" after cancelling.
 */
package com.jallalor.bid.activity.service.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jallalor.bid.activity.OrderTrackingActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairFragment;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.CheckRecord;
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
 * Repair bids: publishing a request (form checks, a check report, then the shop choice that publishes
 * it), the records hub, cancelling a bid, reading and accepting a shop's quote.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairBidTest extends BidBServerTest {

    /**
     * Resolves a string resource through the application, so assertions compare against the same
     * text the app puts in its toasts and views.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A repair request published to every repair shop, as the shop choice submits it. */
    private static BiddingRecordModel publish(String description) throws Exception {
        // The report arguments are null here, so the published request carries no fault systems.
        Map<String, Object> form = ParamsPostData.paramsSpriceService("26", USER, "", "大众-朗逸", "0", "0", "", "京A12345",
                "", "", "", "", "", "", "", description, "维修服务", null, null, null);
        post("/bid/Service/", form);
        // The request is read back so callers get its server id and order number, which the quote,
        // cancel and tracking calls need.
        return stored(description);
    }

    /** The user's repair request with this description, as the service lists it (null if none). */
    private static BiddingRecordModel stored(String description) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("serviceno", "25");
        query.put("username", USER);
        query.put("type", "0");
        // Each element of the answer's data array is parsed in turn, and the first one with an
        // equal description wins; if no record matches, stored returns null. Two records with the
        // same description would always resolve to the first one listed.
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
        // The form fragment is attached and laid out after setup, so its fields are touched only
        // once both it and its view exist.
        waitFor("the repair form", () -> fragment(push, BinddingRepairPushFragment.class) != null
                && fragment(push, BinddingRepairPushFragment.class).getView() != null);
        BinddingRepairPushFragment form = fragment(push, BinddingRepairPushFragment.class);

        // No vehicle yet: the form stops at the vehicle.
        ((TextView) form.getView().findViewById(R.id.tvCarVehicleSR)).setText("");
        // The confirm button belongs to the activity, not to the fragment; with the vehicle field
        // emptied, the form stops and shows the vehicle toast.
        click(push.findViewById(R.id.tvConfirm));
        assertEquals(text(R.string.toast_vehicle_service), ShadowToast.getTextOfLatestToast());

        // The vehicle chooser answers; a description of fewer than 5 characters is refused.
        form.onActivityResult(1000, 2000, new Intent().putExtra("maintainVehicle", "大众-朗逸"));
        ((EditText) form.getView().findViewById(R.id.etSRQuestion)).setText("异响");
        // The vehicle is now set, so the two-character description is what stops the form, and the
        // toast changes to the description message.
        click(push.findViewById(R.id.tvConfirm));
        assertEquals(text(R.string.toast_repair_describe_service), ShadowToast.getTextOfLatestToast());

        // A check report picked from the records (CheckRecordActivity leaves it in "reportVal").
        GuiglobalService.setGlobalGuiService("reportVal", new Gson().fromJson("{SYSTEMS:[{SYSTEMNAME:'发动机系统',DTCCOUNT:2,"
                + "mFalutcodeTranslations:[{FAULTCODE:'P0300',CHECKCODE:'P0300',TEXT:'检测到随机/多缸失火'},"
                + "{FAULTCODE:'P0171',CHECKCODE:'P0171',TEXT:'系统过稀(第1排)'}]},{SYSTEMNAME:'变速箱系统',DTCCOUNT:0}]}", CheckRecord.class));
        // The Intent is empty, so the report must already be stored under "reportVal" before this
        // result arrives; the fragment reads it from there on this request code and RESULT_OK.
        form.onActivityResult(CheckRecordActivity.REQUEST_CODE, Activity.RESULT_OK, new Intent());
        ((EditText) form.getView().findViewById(R.id.etSRQuestion)).setText("起步时底盘有异响");
        click(push.findViewById(R.id.tvConfirm));
        // Only when the vehicle, a long enough description and the report are all in place does
        // confirm open the shop choice, carrying the form as a Serializable RepairFreeCheck.
        Intent shops = waitForStarted(push, FreeCheckServiceShopsActivity.class);
        RepairFreeCheck request = (RepairFreeCheck) shops.getSerializableExtra("freecheck");
        assertEquals("起步时底盘有异响", request.getStringObjectMap().get("description"));

        // No shop chosen: the commit button publishes the request to every shop.
        FreeCheckServiceShopsActivity choice = Robolectric.buildActivity(FreeCheckServiceShopsActivity.class, shops).setup().get();
        // No shop has been selected before this tap.
        click(choice.findViewById(R.id.bnCommitFreeCheck));
        waitForToast(text(R.string.success_sp));
        BiddingRecordModel published = stored("起步时底盘有异响");
        // A freshly published request is stored with state "0".
        assertEquals("0", published.getState());
        // The report's systems and codes are kept as sent, and a shop prices the two codes.
        assertEquals("发动机系统", published.getListFaultSystem().get(0).getFalutsystem());
        // Index 1 of the system's codes is P0171, the second code in the report, so the codes keep
        // their order.
        assertEquals("P0171", published.getListFaultSystem().get(0).getData().get(1).getFalutcode());
        // Only the system with DTCCOUNT 0 ends up in the fine list; the engine system, with
        // DTCCOUNT 2, went to the fault list instead.
        assertEquals("[变速箱系统]", published.getListOkSystem().toString());
        Map<String, Object> query = new HashMap<>();
        query.put("serviceno", "30");
        query.put("username", USER);
        query.put("id", published.getId());
        // The price is the first quote the server returns for this request id, as the server
        // computes it.
        assertEquals("600.00", post("/bid/Service/", query).getAsJsonArray("data").get(0).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void aDoorServiceRequestGoesToThePlacePickedForIt() throws Exception {
        saveLogin();
        PriceRepairActivity screen = Robolectric.buildActivity(PriceRepairActivity.class).setup().get();
        // The wait lasts until the app has stored its located district, so the picked place below
        // replaces a region that is already set and not one still loading.
        waitFor("the located district", () -> fragment(screen, PriceRepairFragment.class) != null
                && "东城区".equals(SharedFileUtils.getInstance(screen).getRegion()));
        PriceRepairFragment form = fragment(screen, PriceRepairFragment.class);
        // Same vehicle-chooser result codes the push form uses, so the form has a vehicle before
        // it is committed.
        form.onActivityResult(1000, 2000, new Intent().putExtra("maintainVehicle", "大众-朗逸"));
        ((EditText) form.getView().findViewById(R.id.etSRQuestion)).setText("起步时底盘有异响");
        // Switches the request to door service before the place picker answers.
        click(form.getView().findViewById(R.id.tbPlaceGoHomeSR));

        // The place picker answers with a place in another city.
        form.onActivityResult(100, 200, new Intent().putExtra("address", "世纪大道100号")
                .putExtra("city", "上海市").putExtra("regin", "浦东新区"));
        // Commits from the fragment's own button; this screen skips the push activity's confirm.
        click(form.getView().findViewById(R.id.bnCommitSR));
        Map<String, Object> request = ((RepairFreeCheck) waitForStarted(screen, FreeCheckServiceShopsActivity.class)
                .getSerializableExtra("freecheck")).getStringObjectMap();
        assertEquals("上海市", request.get("city"));
        // The picker sends the district under the extra "regin", but the request keeps it under
        // "region", so both spellings must stay as they are.
        assertEquals("浦东新区", request.get("region"));
    }

    @Test
    public void recordsHubListsTheBidAndCancelsIt() throws Exception {
        saveLogin();
        publish("仪表盘故障灯常亮");
        BiddingRecordNewActivity hub = Robolectric.buildActivity(BiddingRecordNewActivity.class).setup().get();
        waitFor("the repair records", () -> {
            BiddingRepairRercordFragment page = fragment(hub, BiddingRepairRercordFragment.class);
            // shown is only safe to call once the page and its view exist, so the first two checks
            // guard it.
            return page != null && page.getView() != null && shown(page, "仪表盘故障灯常亮") != null;
        });
        BiddingRepairRercordFragment page = fragment(hub, BiddingRepairRercordFragment.class);
        // record is the adapter's own object, so the state check after cancelling sees the change
        // the fragment makes to that object, not a fresh server read.
        BiddingRecordModel record = shown(page, "仪表盘故障灯常亮");

        // Calls the fragment's cancel request directly instead of tapping a row button, with the
        // record's server id.
        page.cancleDtcBiddingRequest(ParamsPostData.paramsCancleDtcBidding("8", USER, "", record.getId()), record);
        waitForToast("取消竞价成功");
        assertEquals("5", record.getState());

        // A cancelled bid can not be cancelled again: the service answers "not bidding any more".
        page.cancleDtcBiddingRequest(ParamsPostData.paramsCancleDtcBidding("8", USER, "", record.getId()), record);
        // The same record is cancelled a second time; the server refuses and its message shows as
        // the toast.
        waitForToast("此条维修记录状态已不在竞价中");
    }

    /**
     * Searches the adapter's loaded data, not the laid-out views, so a record is found even if its
     * row is off screen; returns the first match or null.
     */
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
        // Both counts must pass 1: the adapter needs at least one quote after the header, and the
        // RecyclerView must have laid that quote's row out before it can be clicked.
        waitFor("the shops' quotes", () -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);

        // Row 0 is the spacer header; the first quote waits for the user's consent.
        click(list.getChildAt(1).findViewById(R.id.bnItemPayOFM));
        // Accepting opens the order confirmation with the chosen quote's shop under
        // "technianBean".
        Intent confirm = waitForStarted(quotes, BiddingOrderConfirmActivity.class);
        assertNotNull(confirm.getSerializableExtra("technianBean"));
        waitForToast("竞价确认成功");
        // The state is read again from the server, where acceptance set it to "1".
        assertEquals("1", stored("刹车片磨损需更换").getState());
    }

    @Test
    public void aQuoteIsUnreadUntilOpenedAndItsDetailListsTheRepairItems() throws Exception {
        saveLogin();
        BiddingRecordModel record = publish("变速箱换挡顿挫");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RepairBiddingShopsPartRecordActivity.class)
                .putExtra("recordBean", record);
        RepairBiddingShopsPartRecordActivity quotes = Robolectric.buildActivity(RepairBiddingShopsPartRecordActivity.class, open).setup().get();
        RecyclerView list = quotes.findViewById(R.id.pullRefreshMainTain);
        waitFor("the shops' quotes", () -> list.getChildCount() > 1);
        // Before any quote is opened, the first quote row shows its unread marker.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivMessageNewItemRS).getVisibility());
        // The adapter's count includes the header, so one is subtracted; for example 4 items give
        // 3 shops and the notice reads 3 quotes, 3 unread.
        int shops = list.getAdapter().getItemCount() - 1;
        assertEquals("共有" + shops + "家商家报价，" + shops + "家未读", ((TextView) list.getChildAt(0).findViewById(R.id.tvNotice)).getText().toString());

        // Opening the quote marks it read; the order tab lists its items, which add up to its price.
        click(list.getChildAt(1).findViewById(R.id.linearRepairShops));
        Intent detail = waitForStarted(quotes, ShopsDetailActivity.class);
        ShopsDetailActivity shop = Robolectric.buildActivity(ShopsDetailActivity.class, detail).setup().get();
        // The order tab is laid out after the detail screen loads, so its project count view is
        // waited on.
        waitFor("the order tab", () -> shop.findViewById(R.id.tvProjectCount) != null);
        assertEquals("共计1项", ((TextView) shop.findViewById(R.id.tvProjectCount)).getText().toString());
        // Both totals are parsed after dropping the one leading character in front of the number;
        // the material and labour totals must add up to the quote's price to within 0.001.
        double material = Double.parseDouble(((TextView) shop.findViewById(R.id.tvMaterialTotalDiscountPrice)).getText().toString().substring(1));
        double work = Double.parseDouble(((TextView) shop.findViewById(R.id.tvWorkingTotalDiscountPrice)).getText().toString().substring(1));
        assertEquals(Double.parseDouble(((GoldTechnicianModel) detail.getSerializableExtra("shopsInfo")).getPrice()), material + work, 0.001);

        // A second activity built from the same Intent reloads the quotes from the server, so the
        // read mark must have been saved there.
        RepairBiddingShopsPartRecordActivity again = Robolectric.buildActivity(RepairBiddingShopsPartRecordActivity.class, open).setup().get();
        RecyclerView listAgain = again.findViewById(R.id.pullRefreshMainTain);
        waitFor("the shops' quotes again", () -> listAgain.getChildCount() > 1);
        // The marker is INVISIBLE, not GONE, after reading, so the row keeps its layout space.
        assertEquals(View.INVISIBLE, listAgain.getChildAt(1).findViewById(R.id.ivMessageNewItemRS).getVisibility());
        assertEquals(View.GONE, listAgain.getChildAt(1).findViewById(R.id.tvIsTestingTop).getVisibility());
        // With one quote opened, the unread count is one less than the shop count, for example 3
        // shops give 2 unread.
        assertEquals("共有" + shops + "家商家报价，" + (shops - 1) + "家未读", ((TextView) listAgain.getChildAt(0).findViewById(R.id.tvNotice)).getText().toString());
    }

    @Test
    public void theNoticeCountsTheQuotesLeftUnreadAsTheyAreOpened() throws Exception {
        saveLogin();
        BiddingRecordModel record = publish("发动机怠速抖动");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RepairBiddingShopsPartRecordActivity.class)
                .putExtra("recordBean", record);
        RepairBiddingShopsPartRecordActivity quotes = Robolectric.buildActivity(RepairBiddingShopsPartRecordActivity.class, open).setup().get();
        RecyclerView list = quotes.findViewById(R.id.pullRefreshMainTain);
        // More than 3 items means the header plus at least three quotes, so after two quotes are
        // opened at least one remains unread.
        waitFor("the shops' quotes", () -> list.getAdapter().getItemCount() > 3 && list.getChildCount() > 1);
        int shops = list.getAdapter().getItemCount() - 1;

        // Row 0 holds the headers; the user opens the first quote, scrolls and opens the second.
        click(list.getChildAt(1).findViewById(R.id.linearRepairShops));
        waitForStarted(quotes, ShopsDetailActivity.class);
        // The second quote may not be laid out yet, and findViewHolderForAdapterPosition returns
        // null until it is, so the test scrolls and waits before clicking.
        list.scrollToPosition(2);
        waitFor("the second quote", () -> list.findViewHolderForAdapterPosition(2) != null);
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.linearRepairShops));
        waitForStarted(quotes, ShopsDetailActivity.class);
        // Scrolling back brings the header into view; only then is getChildAt(0) the notice row.
        list.scrollToPosition(0);
        waitFor("the notice", () -> list.findViewHolderForAdapterPosition(0) != null);
        // Two quotes are opened, so for 3 shops the notice shows 1 unread.
        assertEquals("共有" + shops + "家商家报价，" + (shops - 2) + "家未读",
                ((TextView) list.getChildAt(0).findViewById(R.id.tvNotice)).getText().toString());
    }

    @Test
    public void trackingShowsTheCheckoutCodeOnlyOnceAQuoteIsAccepted() throws Exception {
        saveLogin();
        BiddingRecordModel record = publish("空调不制冷");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderTrackingActivity.class)
                .putExtra("trackorder", record.getOrderNum());
        OrderTrackingActivity before = Robolectric.buildActivity(OrderTrackingActivity.class, open).setup().get();
        TextView code = before.findViewById(R.id.tvOrderFinishTrack);
        // Before acceptance the tracking text ends with the waiting message, not with a code.
        waitFor("the tracking", () -> code.getText().toString().endsWith(text(R.string.title_order_track_get)));
        click(before.findViewById(R.id.imgQrCoder));
        // With no accepted quote, tapping the QR image only shows a toast.
        assertEquals(text(R.string.track_finish_code), ShadowToast.getTextOfLatestToast());

        // The user accepts the first shop's quote.
        Map<String, Object> query = new HashMap<>();
        query.put("serviceno", "30");
        query.put("username", USER);
        query.put("id", record.getId());
        // The first quote's bid_id comes from the same quote listing used to read prices.
        String bidId = post("/bid/Service/", query).getAsJsonArray("data").get(0).getAsJsonObject().get("bid_id").getAsString();
        Map<String, Object> accept = new HashMap<>();
        accept.put("serviceno", "7");
        accept.put("username", USER);
        accept.put("bid_id", bidId);
        accept.put("id", record.getId());
        // Acceptance is posted straight to the server, skipping the confirmation screen.
        post("/bid/Service/", accept);
        // The checkout code exists only after acceptance and is read from the server's copy of the
        // record.
        String checkCode = stored("空调不制冷").getCheckCode();

        OrderTrackingActivity after = Robolectric.buildActivity(OrderTrackingActivity.class, open).setup().get();
        TextView codeAfter = after.findViewById(R.id.tvOrderFinishTrack);
        // A new tracking screen loads the accepted order, and its text must end with that code.
        waitFor("the checkout code", () -> codeAfter.getText().toString().endsWith(checkCode));
    }
}
