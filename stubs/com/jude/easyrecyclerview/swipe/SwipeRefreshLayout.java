// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview.swipe.SwipeRefreshLayout): the library's
// copy of the support SwipeRefreshLayout, here the support one itself.
package com.jude.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
