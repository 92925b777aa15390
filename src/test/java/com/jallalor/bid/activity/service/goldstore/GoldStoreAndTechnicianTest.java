package com.jallalor.bid.activity.service.goldstore;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.activity.service.technician.TechnicianHomeActivity;
import com.jallalor.bid.activity.service.technician.TechnicianHomeListActivity;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Gold stores and technicians: the lists from the server, a shop's page and a technician's
 * profile.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldStoreAndTechnicianTest extends BidBServerTest {

    @Before
    public void inBeijing() {
        saveLogin();
        SharedFileUtils files = SharedFileUtils.getInstance(RuntimeEnvironment.getApplication());
        files.setShopsCity("北京市");
        files.setMineAddressLatLon("39.975,116.325");
    }

    private static BaseAdapter rows(ListView list) {
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void aShopFromTheListOpensItsPage() throws Exception {
        GoldStoreHomeListActivity home = Robolectric.buildActivity(GoldStoreHomeListActivity.class).setup().get();
        ListView list = home.findViewById(R.id.lvShopList);
        waitFor("the shops", () -> rows(list).getCount() > 1);

        GoldShopsModel first = (GoldShopsModel) rows(list).getItem(0);
        rows(list).getView(0, null, list).performClick();
        Intent page = waitForStarted(home, GoldStoreActivity.class);
        GoldStoreActivity store = Robolectric.buildActivity(GoldStoreActivity.class, page).setup().get();
        waitFor("the shop's name", () -> store.findViewById(R.id.tv_store_name) != null
                && ((TextView) store.findViewById(R.id.tv_store_name)).getText().length() > 0);
        assertEquals(first.getId(), page.getStringExtra("shopId"));
        assertEquals(first.getCompany(), ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
    }

    @Test
    public void aTechnicianFromTheListOpensTheProfile() throws Exception {
        TechnicianHomeListActivity home = Robolectric.buildActivity(TechnicianHomeListActivity.class).setup().get();
        ListView list = home.findViewById(R.id.lvShopList);
        waitFor("the technicians", () -> rows(list).getCount() > 0
                && rows(list).getItem(0) instanceof GoldTechnicianModel);

        GoldTechnicianModel first = (GoldTechnicianModel) rows(list).getItem(0);
        View row = rows(list).getView(0, null, list);
        // Each technician's order count, as each shop's.
        assertTrue(((TextView) row.findViewById(R.id.tvOrderCount)).getText().toString().matches("总订单\\D*\\d+"));
        row.performClick();
        Intent profile = waitForStarted(home, TechnicianHomeActivity.class);
        TechnicianHomeActivity technician = Robolectric.buildActivity(TechnicianHomeActivity.class, profile).setup().get();
        assertEquals(first.getNickName(), ((TextView) technician.findViewById(R.id.tvUserName)).getText().toString());
    }
}
