/*
 * Builds PlaceSelectActivity with an empty "detailplace" extra, after presetting the saved city
 * and region through SharedFileUtils. The form is submitted with the title bar's right button. The
 * first test checks both validation toasts and the result extras. The second test picks a city by
 * delivering the picker's result by hand and a region through a dialog, then submits.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the service address: a city and region are needed, then the detail address, and the
 * three go back to the request form with result 200.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSelectActivityTest {

    private static PlaceSelectActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceSelectActivity.class).putExtra("detailplace", "");
        return Robolectric.buildActivity(PlaceSelectActivity.class, intent).setup().get();
    }

    /**
     * Submit is the right-hand title button; idling the main looper lets any toast or finish
     * posted by the click happen before the assertions run.
     */
    private static void click(PlaceSelectActivity activity) {
        activity.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAddressNeedsARegionAndADetail() {
        SharedFileUtils files = SharedFileUtils.getInstance(RuntimeEnvironment.getApplication());
        // With an empty city and region the activity opens with no area chosen, so the first
        // submit stops at the region check.
        files.setCity("");
        files.setRegion("");
        PlaceSelectActivity noCity = open();
        click(noCity);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // The screen staying open after the toast shows that the submit stopped without setting a
        // result.
        assertTrue(!noCity.isFinishing());

        files.setCity("北京市");
        files.setRegion("海淀区");
        // A new activity is opened so that it reads the city and region just saved.
        PlaceSelectActivity place = open();
        click(place);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        ((EditText) place.findViewById(R.id.eTDetailPlace)).setText("中关村大街1号");
        click(place);
        assertEquals(200, shadowOf(place).getResultCode());
        Intent result = shadowOf(place).getResultIntent();
        assertEquals("北京市", result.getStringExtra("city"));
        // The region travels under the key "regin", spelled as the activity writes it.
        assertEquals("海淀区", result.getStringExtra("regin"));
        assertEquals("中关村大街1号", result.getStringExtra("address"));
    }

    /**
     * Searches depth first for the first TextView, buttons included, whose text equals the given
     * string. It returns null when nothing matches, so a caller that chains a click would then
     * throw a NullPointerException.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void afterTheFirstCityARegionIsPickedAndTheAddressSaved() {
        SharedFileUtils files = SharedFileUtils.getInstance(RuntimeEnvironment.getApplication());
        files.setCity("");
        files.setRegion("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlaceSelectActivity place = open();
        place.findViewById(R.id.rlAreaProvince).performClick();
        // The province row starts a city picker; its result is delivered by hand with a city name
        // and id, as the picker would return them.
        shadowOf(place).receiveResult(shadowOf(place).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("picked_city", "北京市").putExtra("picked_city_id", "110100"));

        View region = place.findViewById(R.id.rlAreaRegion);
        // The region row is expected to become visible once a city has been picked.
        assertEquals(View.VISIBLE, region.getVisibility());
        region.performClick();
        // The dialog's confirm button is found by its text "确定", since no id for it is used here.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) place.findViewById(R.id.eTDetailPlace)).setText("中关村大街1号");
        click(place);
        assertEquals(200, shadowOf(place).getResultCode());
        assertEquals("北京市", shadowOf(place).getResultIntent().getStringExtra("city"));
        // The region is whatever the dialog had selected, so the expected value is read back from
        // the screen instead of being fixed.
        assertEquals(((TextView) place.findViewById(R.id.tvAreaRegion)).getText().toString(),
                shadowOf(place).getResultIntent().getStringExtra("regin"));
    }
}
