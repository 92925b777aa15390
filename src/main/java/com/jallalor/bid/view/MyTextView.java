/*
 * Reports itself as focused at all times; nothing else changes from AppCompatTextView.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 故障分析文字：总是处于选中状态，单行过长时跑马灯滚动显示
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A marquee-ellipsized TextView scrolls only while focused or selected; answering true lets it
     * scroll without taking real input focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
