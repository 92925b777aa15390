/*
 * A LinearLayout subclass whose two constructors only forward to the parent.
 */
package com.jallalor.mds.sdk.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 列表中可侧滑出操作按钮的条目视图
 */
public class SlideView extends LinearLayout {

    public SlideView(Context context) {
        super(context);
    }

    /**
     * The AttributeSet constructor is the one used when the view is inflated from XML.
     */
    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
