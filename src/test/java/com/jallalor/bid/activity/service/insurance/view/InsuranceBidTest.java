/*
 * Drives insurance bid flows through the stub server's method endpoint and the insurance screens.
 * request and call post forms the way the app does, each tagged with a method name and the saved
 * user. The tests check both what the screens show and the order state read back from the server
 * with call. Screens that hand results back are not wired together here: a test takes the result
 * or intent from one activity and passes it on, either by building the next activity or by calling
 * onActivityResult itself.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.ui.widget.CustomProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Insurance bids: my insurance requests (list, cancel), choosing the insured items for a quote
 * request, accepting a shop's quote once the insured is entered, and publishing a modified case again.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceBidTest extends BidBServerTest {

    /** A renewal quote request with the compulsory item at one company, as the request form submits it. */
    private static String request(String plate) throws Exception {
        // The order number comes from the answer's data object; the plate is the only field that
        // callers vary.
        Map<String, Object> form = new HashMap<>();
        form.put("method", "ims.carInsurance.addBaseNewCarInfos");
        form.put("userName", USER);
        form.put("type", "10");
        form.put("city", "北京市");
        form.put("tel", "13800000001");
        form.put("vehicleInfo", "大众-朗逸-1.6L");
        form.put("insuranceNum", "PICC");
        form.put("plateNum", plate);
        form.put("items", "[{\"itemName\":\"交强险\",\"property\":\"必选\"},{\"itemName\":\"第三者责任险\",\"property\":\"100万\"}]");
        return post("/v1/", form).getAsJsonObject("data").get("orderNumber").getAsString();
    }

    private static JsonObject call(String method, String... kv) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("method", method);
        form.put("userName", USER);
        // Arguments are read as key, value pairs. The loop stops before a trailing key with no
        // value, so (orderNumber, N1) adds one entry and a lone key adds none. A pair keyed method
        // or userName replaces the default set above.
        for (int i = 0; i + 1 < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        return post("/v1/", form);
    }

    /**
     * Finds the bean with this order number in the adapter's data, or returns null while the list
     * hasn't loaded it.
     */
    private static GetInsuranceListResponse.DataBean listed(BaseQuickAdapter<?, ?> adapter, String orderNumber) {
        for (Object o : adapter.getData()) {
            GetInsuranceListResponse.DataBean bean = (GetInsuranceListResponse.DataBean) o;
            if (orderNumber.equals(bean.getOrderNumber())) return bean;
        }
        return null;
    }

    @Test
    public void myInsuranceBidsListTheRequestAndCancelIt() throws Exception {
        saveLogin();
        String orderNumber = request("京A10001");
        CarInsuranceActivity list = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        RecyclerView view = list.findViewById(R.id.pullRefreshMainTainService);
        waitFor("the insurance bids", () -> listed((BaseQuickAdapter<?, ?>) view.getAdapter(), orderNumber) != null);
        // Quotes come in while the request waits for them (10), so it can still be cancelled.
        assertEquals(10, listed((BaseQuickAdapter<?, ?>) view.getAdapter(), orderNumber).getState());

        // The cancel is called on the activity directly, not through a row's button; the toast and
        // the list refresh follow from it.
        list.insuranceCancel(orderNumber);
        waitForToast("竞价已取消");
        // The wait holds until the reloaded list shows the request with state 1.
        waitFor("the refreshed list", () -> listed((BaseQuickAdapter<?, ?>) view.getAdapter(), orderNumber) != null
                && listed((BaseQuickAdapter<?, ?>) view.getAdapter(), orderNumber).getState() == 1);
    }

    @Test
    public void theChosenItemsGoBackToTheQuoteForm() throws Exception {
        saveLogin();
        InsuranceBasicInfoActivity info = Robolectric.buildActivity(InsuranceBasicInfoActivity.class).setup().get();
        waitFor("the renewal form", () -> fragment(info, InsuranceBasicRenewalFragment.class) != null
                && fragment(info, InsuranceBasicRenewalFragment.class).getView() != null);
        InsuranceBasicRenewalFragment form = fragment(info, InsuranceBasicRenewalFragment.class);
        TextView desc = form.getView().findViewById(R.id.tvInsuranceDesc);
        click(desc);
        // Tapping the description starts the item selection screen, and the intent it sent is used
        // to build that screen.
        Intent choose = waitForStarted(info, CarInsuranceSelectActivity.class);

        CarInsuranceSelectActivity select = Robolectric.buildActivity(CarInsuranceSelectActivity.class, choose).setup().get();
        RecyclerView items = select.findViewById(R.id.pullRefreshMainTainService);
        waitFor("the insurance items", () -> items.getAdapter().getItemCount() > 0);
        // tv_right confirms the choice and finishes the screen with a result.
        click(select.findViewById(R.id.tv_right));
        // The compulsory item is always chosen, so the choice goes back with it.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent chosen = shadowOf(select).getResultIntent();
        assertTrue(chosen.getStringExtra("insuranceSelect").contains("交强险"));

        // The select screen's result is delivered to the fragment directly, with the select
        // screen's request code; the description view must then show the returned text.
        form.onActivityResult(CarInsuranceSelectActivity.REQUEST_CODE, Activity.RESULT_OK, chosen);
        assertEquals(chosen.getStringExtra("insuranceSelectDesc"), desc.getText().toString());
    }

    @Test
    public void aQuoteIsAcceptedFromTheQuoteListOnceTheInsuredIsComplete() throws Exception {
        saveLogin();
        String orderNumber = request("京A10002");
        // The user's place, as the location fix saves it.
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setMineAddressLatLon("39.975,116.325");
        Intent offersOpen = new Intent(RuntimeEnvironment.getApplication(), OfferMessageActivity.class).putExtra("orderNumber", orderNumber);
        OfferMessageActivity offers = Robolectric.buildActivity(OfferMessageActivity.class, offersOpen).setup().get();
        RecyclerView quotes = offers.findViewById(R.id.recyclerView);
        // childCount counts only rows already laid out, so the wait needs the first quote's row
        // after the heading row.
        waitFor("the shops' quotes", () -> quotes.getChildCount() > 1);
        // Row 0 heads the unread quotes; the first quote is accepted.
        click(quotes.getChildAt(1).findViewById(R.id.tvInsureConfirm));
        Intent open = waitForStarted(offers, InsuranceInfoActivity.class);
        // The biddingId from the accepting tap is carried on to the confirmation screen built
        // below.
        String biddingId = open.getStringExtra("biddingId");

        // Nothing entered: the insured form is refused and the confirmation does not open.
        InsuranceInfoActivity insured = Robolectric.buildActivity(InsuranceInfoActivity.class, open).setup().get();
        click(insured.findViewById(R.id.tvNext));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(insured).getNextStartedActivity());

        // The insured as the complete personal form leaves it for the confirmation screen.
        GetSureOrderInfosResponse.DataBean.InsureInfoBean person = new GetSureOrderInfosResponse.DataBean.InsureInfoBean();
        // Every field of the personal form is filled, and the two photo fields hold inline JPEG
        // data URIs.
        person.setFormAvailable(true);
        person.setPaperworkType("1");
        person.setPapersType(1);
        person.setPaperworkName("张明");
        person.setPaperworkNum("110101199003077777");
        person.setCardFront("data:image/jpeg;base64,AAAA");
        person.setCardReverse("data:image/jpeg;base64,AAAA");
        person.setBusinessLicense("");
        // The insured is stored as JSON under orderInfo in the app's global store before the
        // confirmation screen is built, so it is already there when that screen starts.
        GuiglobalService.setGlobalGuiService("orderInfo", new Gson().toJson(person));
        Intent confirmOpen = new Intent(RuntimeEnvironment.getApplication(), InsuranceOrderConfirmActivity.class)
                .putExtra("orderNumber", orderNumber).putExtra("biddingId", biddingId);
        InsuranceOrderConfirmActivity confirm = Robolectric.buildActivity(InsuranceOrderConfirmActivity.class, confirmOpen).setup().get();
        // Confirming waits until the quote's pay price is shown.
        waitFor("the quote", () -> ((TextView) confirm.findViewById(R.id.tvPayPrice)).getText().length() > 0);
        click(confirm.findViewById(R.id.tvConfirm));
        Intent pay = waitForStarted(confirm, PayActivity.class);
        assertNotNull(pay);
        // The server is asked after the pay screen starts, so the state checked is the one the
        // confirmation left on the order.
        JsonObject order = call("ims.carInsurance.order.detail", "orderNumber", orderNumber).getAsJsonObject("orderDetails");
        assertEquals(30, order.get("state").getAsInt());
    }

    @Test
    public void aNewCarRequestSendsTheTypedCarPrice() throws Exception {
        saveLogin();
        InsuranceBasicInfoActivity info = Robolectric.buildActivity(InsuranceBasicInfoActivity.class).setup().get();
        click(info.findViewById(R.id.tvNewCarIB));
        waitFor("the new-car form", () -> fragment(info, InsuranceBasicNewCarFragment.class) != null
                && fragment(info, InsuranceBasicNewCarFragment.class).getView() != null);
        InsuranceBasicNewCarFragment form = fragment(info, InsuranceBasicNewCarFragment.class);
        View view = form.getView();
        // What the date picker, the car model, company and item screens give back.
        ((TextView) view.findViewById(R.id.tvGetCarTime)).setText("2019-03-01");
        // Each call passes the extras that a returning screen would give, with request and result
        // codes, in order: vehicle, then company, then insured items.
        form.onActivityResult(108, 2000, new Intent().putExtra("maintainVehicle", "大众-朗逸-1.6L").putExtra("maintainVehicleCode", "001001001"));
        form.onActivityResult(1001, 200, new Intent().putExtra("companyName", "中国人民财产保险").putExtra("companyNum", "PICC"));
        form.onActivityResult(1009, Activity.RESULT_OK, new Intent().putExtra("insuranceSelectDesc", "交强险(必选)")
                .putExtra("insuranceSelect", "[{\"itemName\":\"交强险\",\"property\":\"必选\"}]"));
        EditText price = view.findViewById(R.id.edtCarPrice);
        price.setText("125000");
        // The field puts a currency sign before the digits as they are typed.
        assertEquals("￥125000", price.getText().toString());
        ((EditText) view.findViewById(R.id.edtPlateValueRBI)).setText("13800000001");
        ((TextView) view.findViewById(R.id.tvCarFrameNo)).setText("LSVAA4180E2123456");
        click(info.findViewById(R.id.tvNext));

        // The wait holds until the first entry of the user's insurance list is a new-car request;
        // that entry's order number is read next.
        waitFor("the new-car request", () -> call("ims.carInsurance.insuranceList").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("newCar").getAsBoolean());
        String orderNumber = call("ims.carInsurance.insuranceList").getAsJsonArray("data").get(0).getAsJsonObject().get("orderNumber").getAsString();
        // The typed value reaches the server without its sign, as the number 125000.0.
        assertEquals("125000.0", call("ims.carInsurance.getInsuranceItems", "orderNumber", orderNumber)
                .getAsJsonObject("insuranceItems").get("carPrices").getAsString());
    }

    @Test
    public void aSecondPointTypedInTheCarPriceIsRefused() throws Exception {
        saveLogin();
        InsuranceBasicInfoActivity info = Robolectric.buildActivity(InsuranceBasicInfoActivity.class).setup().get();
        click(info.findViewById(R.id.tvNewCarIB));
        waitFor("the new-car form", () -> fragment(info, InsuranceBasicNewCarFragment.class) != null
                && fragment(info, InsuranceBasicNewCarFragment.class).getView() != null);
        EditText price = fragment(info, InsuranceBasicNewCarFragment.class).getView().findViewById(R.id.edtCarPrice);
        price.requestFocus();
        // A keyboard that composes each key before it commits it, as many do.
        InputConnection keyboard = price.onCreateInputConnection(new EditorInfo());
        // Each key is composed and then committed. For 1, 2, point, 5, point the text grows to 1,
        // 12, 12., 12.5, and the second point is not kept, so 12.5 remains after the sign.
        for (String key : new String[]{"1", "2", ".", "5", "."}) {
            keyboard.setComposingText(key, 1);
            keyboard.finishComposingText();
        }
        assertEquals("￥12.5", price.getText().toString());
    }

    @Test
    public void aNewCarCaseIsModifiedAndPublishedAgain() throws Exception {
        saveLogin();
        // A new-car request: no licence photos.
        String orderNumber = call("ims.carInsurance.addBaseNewCarInfos", "type", "20", "city", "北京市", "tel", "13800000001",
                "vehicleInfo", "大众-朗逸-1.6L", "vehicleNum", "001001001", "insuranceCompany", "中国人民财产保险", "insuranceNum", "PICC",
                "getCarTime", "2019-03-01", "carPrices", "125000.0", "vin", "LSVAA4180E2123456",
                "items", "[{\"itemName\":\"交强险\",\"property\":\"必选\"}]").getAsJsonObject("data").get("orderNumber").getAsString();
        // The case screen is opened with orderState 10, and the modify button must be visible
        // before it is tapped.
        Intent caseOpen = new Intent(RuntimeEnvironment.getApplication(), PreCaseActivity.class).putExtra("orderNumber", orderNumber).putExtra("orderState", 10);
        PreCaseActivity preCase = Robolectric.buildActivity(PreCaseActivity.class, caseOpen).setup().get();
        waitFor("the case", () -> preCase.findViewById(R.id.tvModifyCase).getVisibility() == View.VISIBLE);
        click(preCase.findViewById(R.id.tvModifyCase));
        BiddingPushActivity push = Robolectric.buildActivity(BiddingPushActivity.class, waitForStarted(preCase, BiddingPushActivity.class)).setup().get();
        waitFor("the insurance form", () -> fragment(push, InsurancePushFragment.class) != null && fragment(push, InsurancePushFragment.class).getView() != null);
        // Confirming the form opens a dialog, and tapping tvReSignIn in that dialog goes on to
        // publish the case again.
        click(push.findViewById(R.id.tvConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));

        // The old order's state on the server becomes 1, the same state a cancelled request shows
        // in the list test.
        waitFor("the old case cancelled", () -> call("ims.carInsurance.order.detail", "orderNumber", orderNumber)
                .getAsJsonObject("orderDetails").get("state").getAsInt() == 1);
        waitFor("the success notice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvMessageFreeCheckFinishDialog) != null);
        assertEquals("车险竞价发布成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessageFreeCheckFinishDialog)).getText().toString());
        // No network error toast was shown, and no progress dialog is left open once publishing
        // ends.
        assertFalse(ShadowToast.showedToast("网络异常"));
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof CustomProgress && d.isShowing());
    }
}
