/*
 * Keeps at most one loading dialog in a static field. show first dismisses the previous dialog,
 * then builds a new one from the Custom_Progress style and layout and stores it. dismissDialog and
 * onStop both clear the field, so it does not keep pointing at a closed dialog.
 */
package com.jallalor.bid.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 加载中对话框。同一时间只保留一个，dismissDialog 关闭当前显示的那个。
 */
public class CustomProgress extends Dialog {

    private static CustomProgress dialog;

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only clear the field when it still points at this dialog, so an older dialog stopping
        // late cannot drop the reference to a newer one.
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
        dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.bidshared_progress_custom);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvLoadingMessage);
        // A null or empty message hides the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        // Any exception from show is printed and swallowed, and the dialog is still returned and
        // kept in the field.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The field is cleared even when dismiss throws.
            dialog = null;
        }
    }
}
