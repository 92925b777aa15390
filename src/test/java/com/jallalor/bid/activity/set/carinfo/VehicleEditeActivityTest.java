/*
 * Edits the saved vehicle and checks that the server keeps the change. The vehicle is first
 * fetched from the server and passed to the edit screen as its extra. An empty mileage is refused
 * with a toast; a new plate and mileage are then saved, the screen finishes with RESULT_OK, and a
 * second fetch shows both values.
 */
package com.jallalor.bid.activity.set.carinfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleEditeActivityTest extends BidAServerTest {

    /**
     * Fetches demo_user's vehicle as raw JSON; it is called once before and once after the edit,
     * so the second call sees what the server stored.
     */
    private static String car() throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url()
                + "/v1/?method=ims.bid.upkeep.vehicle.get&userName=demo_user").build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void mySavedVehicleIsEditedAndTheServerKeepsTheNewPlateAndMileage() throws Exception {
        saveLogin();
        // The data member of the response is mapped onto CarChildMaintainInfo, so the screen is
        // opened with the server's own copy of the car.
        CarChildMaintainInfo vehicle = new Gson().fromJson(new JsonParser().parse(car()).getAsJsonObject().get("data"), CarChildMaintainInfo.class);
        Intent edit = new Intent().putExtra(VehicleEditeActivity.VEHICLE, vehicle).putExtra(VehicleEditeActivity.ACTION_CODE, 1000);
        edit.setClassName("com.jallalor.bid.activity", VehicleEditeActivity.class.getName());
        final VehicleEditeActivity activity = Robolectric.buildActivity(VehicleEditeActivity.class, edit).setup().get();
        TextView plate = activity.findViewById(R.id.tvCarNumMCE);
        TextView miles = activity.findViewById(R.id.etCarMilesMCE);
        assertEquals(vehicle.getVehicleNum(), plate.getText().toString());

        miles.setText("");
        click(activity.findViewById(R.id.linearMaintainRight));
        // An empty mileage is refused with the maintain-miles toast, and nothing is saved.
        assertEquals(activity.getString(R.string.toast_maintain_service_miles), ShadowToast.getTextOfLatestToast());

        plate.setText("京B54321");
        miles.setText("23456");
        click(activity.findViewById(R.id.linearMaintainRight));
        // The screen finishes only after the save succeeds, so the result code and the server copy
        // are read after that point.
        waitFor("the save", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String saved = car();
        // Both the new plate and the mileage 23456 must appear in the fetched JSON, which is also
        // printed if the check fails.
        assertTrue(saved, saved.contains("京B54321") && saved.contains("23456"));
    }
}
