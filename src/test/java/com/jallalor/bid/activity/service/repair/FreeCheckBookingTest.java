package com.jallalor.bid.activity.service.repair;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A free check booked at a shop: its row in the records hub waits for the check and opens the
 * appointment page, which shows the shop and the time; cancelling the booking ends it and goes back
 * to the records.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCheckBookingTest extends BidBServerTest {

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

    /** The hub's row of the user's repair request with this description, once it is laid out. */
    private static View row(BiddingRecordNewActivity hub, String description) {
        BiddingRepairRercordFragment page = fragment(hub, BiddingRepairRercordFragment.class);
        if (page == null || page.getView() == null) return null;
        RecyclerView list = page.getView().findViewById(R.id.pullRefreshMainTain);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int k = 0; k < adapter.getData().size(); k++) {
            if (description.equals(((BiddingRecordModel) adapter.getData().get(k)).getDescription())) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(k + adapter.getHeaderLayoutCount());
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    @Test
    public void aBookedCheckShowsTheShopAndIsCancelled() throws Exception {
        saveLogin();
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setMineAddressLatLon("39.975,116.325");
        // Booked at shop 101, as the shop choice books a free check.
        Map<String, Object> form = new HashMap<>(ParamsPostData.paramsSpriceService("26", USER, "", "大众-朗逸", "0", "0", "",
                "京A12345", "", "", "", "", "", "", "", "预约到店免费检测", "维修服务", null, null, null));
        form.put("business_id", "101");
        form.put("appointment_time", "2027-01-10 10:00:00");
        post("/bid/Service/", form);

        // In the records hub the booking waits for the check, and its button opens the booking.
        BiddingRecordNewActivity hub = Robolectric.buildActivity(BiddingRecordNewActivity.class).setup().get();
        waitFor("the booking's row", () -> row(hub, "预约到店免费检测") != null);
        View row = row(hub, "预约到店免费检测");
        assertEquals("等待检测", ((TextView) row.findViewById(R.id.tvPayDBR)).getText().toString());
        click(row.findViewById(R.id.ibShopsDtcBR));
        Intent open = waitForStarted(hub, FreeCheckAppointInfoActivity.class);
        FreeCheckAppointInfoActivity booking = Robolectric.buildActivity(FreeCheckAppointInfoActivity.class, open).setup().get();
        TextView time = booking.findViewById(R.id.tvAppointTimeFreeCheckInfo);
        waitFor("the booking", () -> time.getText().length() > 0);
        assertEquals("2027-01-10 10:00:00", time.getText().toString());
        assertEquals("中关村汽服", ((TextView) booking.findViewById(R.id.tvNameItemMS)).getText().toString());

        // The title's right button asks whether to cancel or book again; cancelling ends the booking.
        click(booking.findViewById(R.id.linearMaintainRight));
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.button_prompt_no));
        waitFor("the records again", booking::isFinishing);
        assertEquals(201, shadowOf(booking).getResultCode());
        assertEquals(0, shadowOf(booking).getResultIntent().getIntExtra("positionFreeCheckAppointInfo", -1));
        assertEquals("5", stored("预约到店免费检测").getState());
    }
}
