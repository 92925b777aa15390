package com.jallalor.bid.activity.service.freedetection;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.fragment.freedetection.JbtDetectionFragment;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Free checks and maps: the self-check tab lists the check piles, the map shows them and a pile is
 * collected from its map card.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCheckAndMapTest extends BidBServerTest {

    @Test
    public void selfCheckPilesGoToTheMapAndAreCollectedThere() throws Exception {
        saveLogin();
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setMineAddressLatLon("39.975,116.325");
        FreeDetectionHomeActivity home = Robolectric.buildActivity(FreeDetectionHomeActivity.class).setup().get();

        // The map of the self-check tab has nothing to show until the piles have loaded.
        click(home.findViewById(R.id.tvMyself));
        waitFor("the self-check tab", () -> fragment(home, JbtDetectionFragment.class) != null
                && fragment(home, JbtDetectionFragment.class).getView() != null);
        JbtDetectionFragment piles = fragment(home, JbtDetectionFragment.class);
        waitFor("the check piles", () -> piles.getSelfDetectPileList().size() == 2);
        ListView list = piles.getView().findViewById(R.id.pull_refresh_list);
        assertEquals(2, list.getAdapter().getCount());

        click(home.findViewById(R.id.tv_right));
        Intent open = waitForStarted(home, GoldMapActivity.class);
        DetectPileListResponse onMap = (DetectPileListResponse) open.getSerializableExtra("selfDetection");
        assertEquals(2, onMap.getDetectPileList().size());

        GoldMapActivity map = Robolectric.buildActivity(GoldMapActivity.class, open).setup().get();
        ViewPager cards = map.findViewById(R.id.vpGoldMap);
        // Two padding pages surround the two piles.
        assertEquals(4, cards.getAdapter().getCount());
        View card = (View) cards.getAdapter().instantiateItem(cards, 0);
        assertEquals(onMap.getDetectPileList().get(0).getAgency(), ((TextView) card.findViewById(R.id.tvCompanyName)).getText().toString());
        click(card.findViewById(R.id.btnConllection));
        waitForToast("收藏成功");
        // The tab hears of the change and reloads the piles with the new state.
        waitFor("the collected pile", () -> piles.getSelfDetectPileList().get(0).getCollection() == 1);
        // The card now offers to cancel, and a second tap cancels the collection.
        assertEquals("取消收藏", ((TextView) card.findViewById(R.id.btnConllection)).getText().toString());
        click(card.findViewById(R.id.btnConllection));
        waitForToast("取消收藏成功");
        waitFor("the cancelled pile", () -> piles.getSelfDetectPileList().get(0).getCollection() == 0);
    }

    @Test
    public void aBookedShopCheckShowsTheShopsRatingOutOfFiveStars() throws Exception {
        saveLogin();
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setMineAddressLatLon("39.975,116.325");
        // Booked at shop 101 (rated 4.5), as the gold-store check tab books it.
        Map<String, Object> form = new HashMap<>();
        form.put("method", "ims.bid.detect.reservationDetect");
        form.put("userName", USER);
        form.put("businessId", "101");
        form.put("appointment", "2027-01-10 10:00:00");
        form.put("vehicle", "朗逸");
        post("/v1/", form);

        FreeDetectionRecordActivity record = Robolectric.buildActivity(FreeDetectionRecordActivity.class).setup().get();
        waitFor("the booking", () -> record.findViewById(R.id.layoutNormal).getVisibility() == View.VISIBLE);
        assertEquals("4", ((TextView) record.findViewById(R.id.tvGradeItemMS)).getText().toString());
        // Five stars, of which four are filled and the last is not.
        RatingBar stars = record.findViewById(R.id.ratingBar);
        assertEquals(5, stars.getChildCount());
        assertNotEquals(((TextView) stars.getChildAt(0)).getCurrentTextColor(), ((TextView) stars.getChildAt(4)).getCurrentTextColor());
    }
}
