/*
 * Tests the two adapters and `DateNow.setListHeight` on a plain Activity and Application, with no
 * server involved. Each adapter's row view is built directly through `getView`. The list heights
 * are then checked against each other, using the one-row fault list as the height of a row.
 */
package com.jallalor.bid.adapter;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.FalutSystemModel;
import com.jallalor.bid.share.DateNow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 竞价详情中的检测结果：故障系统列出故障码个数，正常系统标“正常”，两个列表按内容撑开高度。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckResultListsTest {

    /**
     * Casts the view found under `id` in the row to TextView. A row without that id or with
     * another view type fails the test with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void faultAndNormalSystemsShowTheirRowsAndTheListsGrowToFit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FalutSystemModel engine = new FalutSystemModel();
        engine.setFalutsystem("发动机");
        // Three empty code entries are enough, because the count column only reflects the list
        // size and must read "3".
        engine.setListFalutCode(Arrays.asList(new FalutSystemModel(), new FalutSystemModel(), new FalutSystemModel()));
        List<FalutSystemModel> faults = new ArrayList<>();
        faults.add(engine);
        ListView faultList = new ListView(activity);
        // Each list starts at height 1, so a larger height after `setListHeight` shows the method
        // replaced it.
        faultList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        faultList.setAdapter(new FaultSystemAdapter(activity, faults));

        ListView okList = new ListView(activity);
        okList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        okList.setAdapter(new OkSystemAdapter(activity, Arrays.asList("变速箱", "安全气囊")));

        View faultRow = faultList.getAdapter().getView(0, null, faultList);
        assertEquals("发动机", text(faultRow, R.id.textView_item_listview_falut));
        assertEquals("3", text(faultRow, R.id.textView_item_listview_falut_time));
        // Position 1 selects the second name, 安全气囊, rather than the first.
        View okRow = okList.getAdapter().getView(1, null, okList);
        assertEquals("安全气囊", text(okRow, R.id.textView_item_listview_falut));
        assertEquals("正常", text(okRow, R.id.textView_item_listview_falut_time));

        DateNow.setListHeight(faultList);
        DateNow.setListHeight(okList);
        int rowHeight = faultList.getLayoutParams().height;
        assertTrue("row height " + rowHeight, rowHeight > 1);
        // The fault list has one row, so its new height is one row with no divider. The ok list
        // has two rows and one divider between them: 2 × rowHeight + dividerHeight.
        assertEquals(2 * rowHeight + okList.getDividerHeight(), okList.getLayoutParams().height);
    }
}
