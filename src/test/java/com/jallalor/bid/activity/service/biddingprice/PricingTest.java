/*
 * Covers two flows of the pricing records screen. The first posts a fixed-price request with a 300
 * limit, built with the form builder the app uses, finds it in the records list and hands that
 * record to the offers screen to check each shop's price. The second fills the create form on
 * screen, submits it, then opens the new row's details from the records list. Both read rows
 * through the fragment's BaseQuickAdapter, whose data holds BiddingRecordModel items.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.activity.service.BiddingInfoDetailActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.fragment.BiddingPriceRercordFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.ParamsPostData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pricing: a fixed-price repair request appears in the pricing records, and the shops that take it
 * offer it at no more than the price asked; one made on the pricing form carries no check report.
 */
@RunWith(RobolectricTestRunner.class)
public class PricingTest extends BidBServerTest {

    /**
     * Returns the first record whose description matches, or null; every data item is cast to
     * BiddingRecordModel.
     */
    private static BiddingRecordModel shown(BaseQuickAdapter<?, ?> adapter, String description) {
        for (Object o : adapter.getData()) {
            if (description.equals(((BiddingRecordModel) o).getDescription())) return (BiddingRecordModel) o;
        }
        return null;
    }

    @Test
    public void aPricingRequestIsListedWithTheShopsThatTakeIt() throws Exception {
        saveLogin();
        Map<String, Object> form = new HashMap<>(ParamsPostData.paramsSpriceService("24", USER, "", "大众-朗逸", "0", "0", "",
                "京A12345", "", "", "", "", "", "", "", "更换前刹车片", "维修服务", null, null, null));
        // The price limit is added on top of the builder's fields, and the offers are later
        // checked against this same 300.
        form.put("maxTotalPrice", "300");
        post("/bid/Service/", form);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), BiddingRecordActivity.class).putExtra("iconFunctionActivity", 1);
        BiddingRecordActivity records = Robolectric.buildActivity(BiddingRecordActivity.class, open).setup().get();
        waitFor("the pricing records", () -> {
            BiddingPriceRercordFragment page = fragment(records, BiddingPriceRercordFragment.class);
            // The fragment and its view appear only after the activity's setup, so each is
            // null-checked before the list is read.
            return page != null && page.getView() != null && shown(adapter(page.getView().findViewById(R.id.pullRefreshMainTain)), "更换前刹车片") != null;
        });
        BiddingPriceRercordFragment page = fragment(records, BiddingPriceRercordFragment.class);
        BiddingRecordModel record = shown(adapter(page.getView().findViewById(R.id.pullRefreshMainTain)), "更换前刹车片");

        // The record object found in the list is passed whole under recordBean.
        Intent shopsOpen = new Intent(RuntimeEnvironment.getApplication(), BinddingOrderReceiveListActivity.class).putExtra("recordBean", record);
        BinddingOrderReceiveListActivity shops = Robolectric.buildActivity(BinddingOrderReceiveListActivity.class, shopsOpen).setup().get();
        RecyclerView list = shops.findViewById(R.id.pullRefreshMainTain);
        waitFor("the shops' offers", () -> adapter(list).getData().size() > 0);
        for (Object o : adapter(list).getData()) {
            // getPrice must be a numeric string, and any offer above 300 fails the test.
            assertTrue(Double.parseDouble(((GoldTechnicianModel) o).getPrice()) <= 300);
        }
    }

    @Test
    public void aPricingRequestFromTheFormHasNoCheckReport() throws Exception {
        saveLogin();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BiddingRecordActivity.class).putExtra("iconFunctionActivity", 1);
        BiddingRecordActivity records = Robolectric.buildActivity(BiddingRecordActivity.class, open).setup().get();
        click(records.findViewById(R.id.tvCreateOrder));
        // The create button starts the form activity; waitForStarted returns the intent it sent,
        // and the form is built from that intent.
        BinddingOrderCreateActivity form = Robolectric.buildActivity(BinddingOrderCreateActivity.class,
                waitForStarted(records, BinddingOrderCreateActivity.class)).setup().get();
        ((TextView) form.findViewById(R.id.tvCarType)).setText("大众-朗逸");
        ((EditText) form.findViewById(R.id.etPhoneSR)).setText("13800000001");
        ((EditText) form.findViewById(R.id.etPrice)).setText("¥260");
        ((EditText) form.findViewById(R.id.edtDesc)).setText("更换后刹车片");
        // Submitting finishes the form once the request is published, which the next wait checks.
        click(form.findViewById(R.id.bnCommitSR));
        waitFor("the published request", form::isFinishing);

        // The request's details show no check report: the form sends no report id.
        waitFor("the pricing records", () -> row(records, "更换后刹车片") != null);
        // The tap goes to the row's layoutAllItem view, which starts the detail activity.
        click(row(records, "更换后刹车片").findViewById(R.id.layoutAllItem));
        Intent detail = waitForStarted(records, BiddingInfoDetailActivity.class);
        BiddingInfoDetailActivity info = Robolectric.buildActivity(BiddingInfoDetailActivity.class, detail).setup().get();
        assertEquals(View.GONE, info.findViewById(R.id.layoutReport).getVisibility());
    }

    /** The pricing records' row of the request with this description, once it is laid out. */
    private static View row(BiddingRecordActivity records, String description) {
        // Adapter positions count the header views before the data, so data index k is looked up
        // at k plus the header count; with one header, index 0 is at position 1. A row that isn't
        // laid out yet has no view holder and gives null, which waitFor treats as not yet.
        BiddingPriceRercordFragment page = fragment(records, BiddingPriceRercordFragment.class);
        if (page == null || page.getView() == null) return null;
        RecyclerView list = page.getView().findViewById(R.id.pullRefreshMainTain);
        for (int k = 0; k < adapter(list).getData().size(); k++) {
            if (description.equals(((BiddingRecordModel) adapter(list).getData().get(k)).getDescription())) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(k + adapter(list).getHeaderLayoutCount());
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        // Assumes the list's adapter is a BaseQuickAdapter; the casts of its data items rely on
        // this.
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }
}
