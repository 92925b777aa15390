/*
 * Adds a filter bar to the top of a ListView as a header view and reports its position. The screen
 * uses that position to tell when the bar has scrolled off and a floating copy should show.
 */
package com.jallalor.bid.widget.drop;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.jallalor.bid.activity.R;

/**
 * 列表头部的筛选栏。列表滚动使它移出屏幕时，界面显示另一个悬浮的筛选栏（吸顶效果）。
 */
public class HeaderFilterView extends AbsHeaderView<Object> {

    private View headerView;
    private FilterView filterView;

    public HeaderFilterView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(Object o, ListView listView) {
        // The header is inflated with the list as parent but not attached, so addHeaderView below
        // adds it exactly once, with list layout params.
        headerView = mInflate.inflate(R.layout.bidshared_header_filter, listView, false);
        filterView = (FilterView) headerView.findViewById(R.id.fvHeaderFilter);
        listView.addHeaderView(headerView);
    }

    public FilterView getFilterView() {
        return filterView;
    }

    /**
     * 头部筛选栏在列表中的位置，移出顶部后为负数
     */
    public int getTop() {
        // Returns 0 until getView has added the header.
        return headerView == null ? 0 : headerView.getTop();
    }
}
