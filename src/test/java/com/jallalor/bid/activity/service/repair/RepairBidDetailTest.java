/*
 * Publishes a repair request whose check report has one faulty system with two codes and one
 * system listed as fine, then opens it from the records hub. The test checks the detail screen's
 * fault list: the system's name and its code count. It then taps that system and checks the code
 * screen's count and its first code. Each screen is built from the Intent the previous one
 * started.
 */
package com.jallalor.bid.activity.service.repair;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.FaultCodeQueryActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.activity.service.BiddingInfoDetailActivity;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.utils.ParamsPostData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A repair bid's detail, opened from the records hub: its fault systems with their codes.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairBidDetailTest extends BidBServerTest {

    @Test
    public void theDetailCountsEachFaultSystemsCodesAndListsThem() throws Exception {
        saveLogin();
        // A repair request with a check report, as CheckRecord.faults() and normals() send it.
        post("/bid/Service/", ParamsPostData.paramsSpriceService("26", USER, "", "大众-朗逸", "0", "0", "", "京A12345",
                "", "", "", "", "", "", "", "发动机抖动故障灯亮", "维修服务", "[{\"falutsystem\":\"发动机系统\",\"data\":["
                        + "{\"falutcode\":\"P0300\",\"falutcodedescribe\":\"检测到随机/多缸失火\"},{\"falutcode\":\"P0171\",\"falutcodedescribe\":\"系统过稀(第1排)\"}]}]",
                "[\"变速箱系统\"]", null));
        // The hub loads its records from the server after setup, so the repair page and its rows
        // appear only after the wait below.
        BiddingRecordNewActivity hub = Robolectric.buildActivity(BiddingRecordNewActivity.class).setup().get();
        // The fragment, its view and more than one RecyclerView child must all exist;
        // getChildCount above 1 means at least one record row is laid out past the header.
        waitFor("the repair record", () -> fragment(hub, BiddingRepairRercordFragment.class) != null
                && fragment(hub, BiddingRepairRercordFragment.class).getView() != null
                && ((RecyclerView) fragment(hub, BiddingRepairRercordFragment.class).getView().findViewById(R.id.pullRefreshMainTain)).getChildCount() > 1);
        RecyclerView records = fragment(hub, BiddingRepairRercordFragment.class).getView().findViewById(R.id.pullRefreshMainTain);
        // Row 0 is the list's header.
        click(records.getChildAt(1).findViewById(R.id.layoutAllItem));

        // waitForStarted gives back the Intent the hub fired on the tap, so the detail activity is
        // built with the record that the hub passed.
        BiddingInfoDetailActivity detail = Robolectric.buildActivity(BiddingInfoDetailActivity.class, waitForStarted(hub, BiddingInfoDetailActivity.class)).setup().get();
        ListView faults = detail.findViewById(R.id.listView_today_fault);
        assertEquals("发动机系统", ((TextView) faults.getChildAt(0).findViewById(R.id.textView_item_listview_falut)).getText().toString());
        // The count is "2" because the faulty system was sent with two entries in its data array,
        // P0300 and P0171.
        assertEquals("2", ((TextView) faults.getChildAt(0).findViewById(R.id.textView_item_listview_falut_time)).getText().toString());

        // performItemClick with position 0 runs the list's item click listener as a tap on the
        // first fault system would.
        faults.performItemClick(faults.getChildAt(0), 0, 0);
        FaultCodeQueryActivity codes = Robolectric.buildActivity(FaultCodeQueryActivity.class, waitForStarted(detail, FaultCodeQueryActivity.class)).setup().get();
        // The code screen shows the same two codes, and its first row is P0300, the first code in
        // the order it was sent.
        assertEquals("2", ((TextView) codes.findViewById(R.id.tvFaultCodeCount)).getText().toString());
        ListView list = codes.findViewById(R.id.lvFaultCode);
        assertEquals("P0300", ((TextView) list.getChildAt(0).findViewById(R.id.tvFalutCode)).getText().toString());
    }
}
