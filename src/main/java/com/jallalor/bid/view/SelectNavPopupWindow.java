/*
 * Inflates the navigation chooser, hands both map buttons to itemsOnClick, and dismisses on
 * cancel, filling the screen width and wrapping to the content height.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;

/**
 * 底部弹出的导航地图选择框：百度地图（bnBaiduMap）、高德地图（bnGaodeMap）的点击交给 itemsOnClick，
 * 取消按钮关闭弹框。
 */
public class SelectNavPopupWindow extends PopupWindow {

    public SelectNavPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bidshared_popup_select_nav, null);
        // itemsOnClick may be null, which leaves the map buttons without a handler until a
        // subclass sets its own through getContentView.
        view.findViewById(R.id.bnBaiduMap).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.bnGaodeMap).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.bnCancelNav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The background drawable is semi-transparent black; with focusable, it also lets outside
        // touches and the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
