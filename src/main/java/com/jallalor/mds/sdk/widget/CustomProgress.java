/*
 * Builds a loading dialog in code: a centred vertical layout with a spinner and an optional
 * message below it. The static mDialog tracks the one dialog currently shown; show dismisses it
 * before building a new one, and dismissDialog and onStop both clear it, so repeated calls replace
 * the dialog instead of stacking them. Show and dismiss errors are printed and swallowed.
 */
package com.jallalor.mds.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框（转圈和提示文字）。同一时间只保留一个，dismissDialog 关闭当前显示的那个。
 */
public class CustomProgress extends Dialog {
    /**
     * Latest dialog created by show, or null after it is dismissed or stopped.
     */
    private static CustomProgress mDialog;

    public CustomProgress(Context context) {
        super(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the static only when the stopping dialog is the tracked one, so an older dialog
        // stopping late does not drop the reference to a newer one.
        if (mDialog == this) {
            mDialog = null;
        }
    }

    /**
     * @param message                提示文字，为空时不显示文字
     * @param cancelable             返回键能否取消
     * @param canceledOnTouchOutside 点击外部能否取消
     * @param cancelListener         取消时的回调，可为 null
     */
    public static CustomProgress show(Context context, String message, boolean cancelable,
                                      boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        dismissDialog();
        mDialog = new CustomProgress(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is 16 dp converted to pixels; with a density of 2.0 it is 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setGravity(Gravity.CENTER);
            layout.addView(tvMessage);
        }
        mDialog.setContentView(layout);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A null listener leaves cancelling with no callback.
        mDialog.setOnCancelListener(cancelListener);
        // Any exception from show is printed and the dialog is still tracked and returned.
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            try {
                // Dismisses only a showing dialog; errors are printed and the reference is cleared
                // either way, so the next show starts fresh.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDialog = null;
        }
    }
}
