// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshHeader):
// the view shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_REFRESHING = 2;
    int STATE_FINISHED = 3;
    int STATE_FAILED = 4;

    View getView();

    /** The layout tells the header each change of its refresh state (one of the STATE_ values). */
    void onStateChanged(RefreshLayout refreshLayout, int state);
}
