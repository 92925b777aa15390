package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：同一时间只保留一个 Toast，新的内容替换旧的
 */
public class ToastUtils {
    private static Toast mToast;

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        if (context == null) return;
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, String text, int duration) {
        if (context == null || text == null) return;
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration);
        mToast.show();
    }
}
