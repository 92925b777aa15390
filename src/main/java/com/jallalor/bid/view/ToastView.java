/*
 * Keeps the last Toast in a static field; a null context returns without showing anything.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局共用一个 Toast，新的提示替换还在显示的旧提示，避免连续弹出排队。
 */
public class ToastView {

    private static Toast mToast;

    public static void setToast(Context context, String text) {
        if (context == null) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the static Toast from holding an Activity; the given
        // context is used only when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mToast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
