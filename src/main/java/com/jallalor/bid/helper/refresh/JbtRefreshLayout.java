/*
 * Swaps in the classic refresh header and sets its height to 60 from each of the three
 * constructors, so a layout inflated from XML and one built in code start with the same header.
 */
package com.jallalor.bid.helper.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class JbtRefreshLayout extends SmartRefreshLayout {

    public JbtRefreshLayout(Context context) {
        super(context);
        initRefresh(context);
    }

    public JbtRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefresh(context);
    }

    public JbtRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRefresh(context);
    }

    /**
     * Runs after the parent constructor returns, so these settings replace whatever header the
     * parent or the XML attributes set up.
     */
    private void initRefresh(Context context) {
        setRefreshHeader(new ClassicsHeader(context));
        setHeaderHeight(60f);
    }
}
