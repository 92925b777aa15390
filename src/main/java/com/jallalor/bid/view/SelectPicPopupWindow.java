/*
 * PopupWindow subclass whose constructor only passes the context to the base class.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 选择图片来源的弹出框（拍照、相册）
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Context context) {
        super(context);
    }
}
