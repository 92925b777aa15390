package com.jallalor.bid.activity.service.repair;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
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
 * A free check booked at a shop: its appointment page shows the shop and the time, and cancelling
 * the booking ends it and goes back to the records.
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
        BiddingRecordModel record = stored("预约到店免费检测");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FreeCheckAppointInfoActivity.class)
                .putExtra("position", 3).putExtra("fault_id", record.getId()).putExtra("order_num", record.getOrderNum());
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
        assertEquals(3, shadowOf(booking).getResultIntent().getIntExtra("positionFreeCheckAppointInfo", -1));
        assertEquals("5", stored("预约到店免费检测").getState());
    }
}
