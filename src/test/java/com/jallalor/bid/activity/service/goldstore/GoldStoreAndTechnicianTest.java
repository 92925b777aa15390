/*
 * Tests the gold-store and technician screens against the stub server. Two tests open an entry
 * from a home list and check the page or profile it starts. Two tests check that a search list
 * whose word changes during a load-more ends up holding only the new word's results. Every test
 * starts with the user logged in and a city and position saved.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.activity.service.technician.TechnicianHomeActivity;
import com.jallalor.bid.activity.service.technician.TechnicianHomeListActivity;
import com.jallalor.bid.activity.service.technician.TechnicianListSearchActivity;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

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
        // Runs before each test, so every list screen is built with a login, a city and a position
        // already saved.
        saveLogin();
        SharedFileUtils files = SharedFileUtils.getInstance(RuntimeEnvironment.getApplication());
        files.setShopsCity("北京市");
        files.setMineAddressLatLon("39.975,116.325");
    }

    private static BaseAdapter rows(ListView list) {
        // The ListView wraps its rows adapter in a HeaderViewListAdapter; unwrapping gives
        // positions that start at the first data row.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void aShopFromTheListOpensItsPage() throws Exception {
        GoldStoreHomeListActivity home = Robolectric.buildActivity(GoldStoreHomeListActivity.class).setup().get();
        ListView list = home.findViewById(R.id.lvShopList);
        waitFor("the shops", () -> rows(list).getCount() > 1);

        GoldShopsModel first = (GoldShopsModel) rows(list).getItem(0);
        // getView builds a fresh row view for position 0, and performClick runs that row's own
        // click listener, which starts the shop page.
        rows(list).getView(0, null, list).performClick();
        Intent page = waitForStarted(home, GoldStoreActivity.class);
        GoldStoreActivity store = Robolectric.buildActivity(GoldStoreActivity.class, page).setup().get();
        waitFor("the shop's name", () -> store.findViewById(R.id.tv_store_name) != null
                && ((TextView) store.findViewById(R.id.tv_store_name)).getText().length() > 0);
        // The started intent carries the shop's id under shopId, and the page shows the listed
        // company name.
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

    @Test
    public void loadingMoreRightAfterANewWordShowsOnlyThatWordsShops() throws Exception {
        GoldStoreListSearchActivity search = Robolectric.buildActivity(GoldStoreListSearchActivity.class).setup().get();
        EditText word = search.findViewById(R.id.edtSearch);
        RecyclerView list = search.findViewById(R.id.recyclerViewNewList);
        // The adapter's data list is taken once, and the size checks below read this same list
        // object.
        List<?> shops = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        word.setText("北京");
        waitFor("the shops of 北京", () -> shops.size() == 4);

        // The user types on and scrolls to the end for more before the new word's answer is back.
        word.setText("北京市朝阳");
        // Scrolling far past the end reaches the last row, which starts a load-more before the new
        // word's answer arrives; the next line confirms that the refresh layout is loading.
        list.scrollBy(0, 10000);
        assertTrue(((SmartRefreshLayout) search.findViewById(R.id.layoutRefresh)).isLoading());
        // If any of the old word's shops were left in the list or appended to it, the list would
        // not end up holding exactly the one shop of the new word.
        waitFor("the answer for 北京市朝阳", () -> shops.size() != 4);
        assertEquals(1, shops.size());
        assertEquals("朝阳建国路快修连锁店", ((GoldShopsModel) shops.get(0)).getCompany());
    }

    @Test
    public void loadingMoreRightAfterANewWordShowsOnlyThatWordsTechnicians() throws Exception {
        TechnicianListSearchActivity search = Robolectric.buildActivity(TechnicianListSearchActivity.class).setup().get();
        EditText word = search.findViewById(R.id.edtSearch);
        RecyclerView list = search.findViewById(R.id.recyclerViewNewList);
        List<?> technicians = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        word.setText("师傅");
        waitFor("the technicians", () -> technicians.size() == 3);

        // The same race as in the shop search: three technicians for the short word, then exactly
        // one for the longer word typed during the load-more.
        word.setText("王师傅");
        list.scrollBy(0, 10000);
        assertTrue(((SmartRefreshLayout) search.findViewById(R.id.layoutRefresh)).isLoading());
        waitFor("the answer for 王师傅", () -> technicians.size() != 3);
        assertEquals(1, technicians.size());
        assertEquals("王师傅", ((GoldTechnicianModel) technicians.get(0)).getNickName());
    }
}
