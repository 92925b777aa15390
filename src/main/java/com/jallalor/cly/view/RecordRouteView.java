/*
 * Inflates a layout holding a PullableListView into this pullable linear layout and leaves the
 * pull-down decision to that list, so a refresh pull starts only when the list allows it.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.view.PullableLinearLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

/**
 *        可下拉刷新的轨迹记录视图
 */
public class RecordRouteView extends PullableLinearLayout{
    private PullableListView pullableListView;
    public RecordRouteView(Context context) {
        super(context);
        init(context);
    }

    public RecordRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordRouteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_recordroute, this);
        // The layout must contain a PullableListView with id pull_refresh_list; every constructor
        // runs init, so this field is set before canPullDown can use it.
        pullableListView = (PullableListView) view.findViewById(R.id.pull_refresh_list);
    }

    @Override
    public boolean canPullDown() {
        //由内部列表决定能否下拉
        return pullableListView.canPullDown();
    }

}
