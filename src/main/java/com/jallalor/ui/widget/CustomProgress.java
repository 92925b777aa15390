/*
 * Loading dialog built from the core_progress_custom layout. A static field tracks the dialog
 * shown through show, so each show first closes the previous one. Instances from newInstance are
 * not tracked, so dismissDialog does not close them.
 */
package com.jallalor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallalor.ui.R;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class CustomProgress extends Dialog {
    /**
     * Written only by show, and cleared by dismissDialog or by onStop of that same instance.
     */
    private static CustomProgress dialog;

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The identity check stops an older dialog that stops late from clearing a newer tracked
        // one.
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * @param message                提示文字，为空时不显示文字
     * @param cancelable             返回键能否取消
     * @param canceledOnTouchOutside 点击外部能否取消
     * @param cancelListener         取消时的回调，可为 null
     */
    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        dismissDialog();
        dialog = newInstance(context, message, cancelable, canceledOnTouchOutside, cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * 创建但不显示，由调用者 show / dismiss
     */
    public static CustomProgress newInstance(Context context, CharSequence message, boolean cancelable,
                                             boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        CustomProgress progress = new CustomProgress(context, com.jallalor.lib.R.style.Custom_Progress);
        progress.setContentView(R.layout.core_progress_custom);
        TextView tvMessage = (TextView) progress.findViewById(R.id.tvCoreProgressMessage);
        // A null or empty message hides the text view entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(canceledOnTouchOutside);
        progress.setOnCancelListener(cancelListener);
        WindowManager.LayoutParams lp = progress.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // A light dim behind the dialog, on the window's scale where 0 is none and 1 is fully
        // black.
        lp.dimAmount = 0.2f;
        progress.getWindow().setAttributes(lp);
        return progress;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reference is dropped even if the dialog was already hidden.
            dialog = null;
        }
    }
}
