/*
 * Small view that inflates a layout and shows an integer index in its text view. The index is set
 * either by the two-argument constructor or by setIndex.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 搜索结果数字标注
 */
public class NumberOverLayView extends RelativeLayout {
    private TextView mIndexView;
    private int index;

    public NumberOverLayView(Context context) {
        super(context);
        init(context);
    }

    public NumberOverLayView(Context context, int index) {
        super(context);
        init(context);
        setIndex(index);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bitmap, this);
        mIndexView = (TextView) view.findViewById(R.id.textView_search_num);
    }

    public void setIndex(int index) {
        this.index = index;
        // The field is null only if the inflated layout has no such id. The index is stored either
        // way.
        if (mIndexView != null) {
            mIndexView.setText(index + "");
        }
    }
}
