/*
 * A TextView that lays out its text without the font's extra top and bottom padding, so stacked
 * lines sit tightly.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 去掉字体上下留白的 TextView，用于紧凑排列的多行信息
 */
public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Both shorter constructors chain here, so the padding is turned off however the view is
     * created, including from XML.
     */
    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }
}
