/*
 * Adds a keyboard-hiding helper to the shared SystemUtils it extends.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 车联网页面用到的系统工具，版本号、屏幕等沿用 common 的 SystemUtils
 */
public class SystemUtils extends com.jallalor.common.utils.SystemUtils {

    /**
     * 收起软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view the decor view supplies the window token, so the keyboard can
            // still be closed.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
