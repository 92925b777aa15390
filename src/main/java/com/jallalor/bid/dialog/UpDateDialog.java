/*
 * Builds and shows a centered, non-cancelable dialog whose width is 0.8 times the value DateNow.px
 * returns for the activity. It shows either a list of update notes with cancel and confirm
 * buttons, or a loading view with a tappable cancel area. Both show methods store the new dialog
 * in one static field, and dismissDialog closes whatever that field holds. Both show methods cast
 * the context to Activity, so callers must pass an Activity.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;

/**
 * 公共提示框
 */
public class UpDateDialog extends Dialog {
    public UpDateDialog(Context context) {
        super(context);
    }

    public UpDateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds only the most recently created dialog; each show call overwrites it, so an earlier
     * dialog that is still open can no longer be closed through dismissDialog. showDialog sets it
     * to null on failure.
     */
    private static UpDateDialog dialog;

    /**
     * 显示提示信息
     *
     * @param context
     * @param promptWords       需要提示的信息
     * @param data              更新内容列表
     * @param no                取消按钮文字
     * @param isNeddInstall
     * @param onClickListener   按钮监听事件
     * @return 返回自定义提示框
     */
    public static UpDateDialog showDialog(Context context, String promptWords,
                                          String[] data, String no, boolean isNeddInstall,
                                          View.OnClickListener onClickListener) {
        // Any exception here, such as a ClassCastException when the context is not an Activity, is
        // logged and the method returns null, so callers must check the result.
        try {
            dialog = new UpDateDialog(context, R.style.promptDialog);
            View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_update, null);

            dialog.setCancelable(false);
            dialog.setContentView(view);

            Button buttonNo = (Button) view.findViewById(R.id.bn_update_cancle);
            Button bn_update_finish = (Button) view.findViewById(R.id.bn_update_finish);
            buttonNo.setText(no);
            // Both buttons share one listener, which has to tell them apart by view id
            // (bn_update_cancle or bn_update_finish).
            buttonNo.setOnClickListener(onClickListener);
            bn_update_finish.setOnClickListener(onClickListener);

            if (isNeddInstall) {
                bn_update_finish.setText(context.getString(R.string.string_install));

            } else {
                bn_update_finish.setText(context.getString(R.string.dialog_yes4));

            }
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.linearUpdateContext);

            // With no notes, promptWords is shown as a single line. Otherwise each entry is
            // inserted at index i, so the array order is kept ahead of any children the layout
            // already has. For example, {"a","b"} puts "a" at 0 and "b" at 1.
            if (data == null || data.length == 0) {
                TextView textView = DateNow.setUpdateContentText(context, promptWords, context.getResources().getColor(R.color.dialog_warn));
                layout.addView(textView);

            } else {
                for (int i = 0; i < data.length; i++) {
                    TextView textView = DateNow.setUpdateContentText(context, data[i], context.getResources().getColor(R.color.dialog_warn));
                    layout.addView(textView, i);
                }
            }
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window win = dialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);

            // These are the same attributes whose gravity was set above, so setAttributes applies
            // both the centering and the width.
            WindowManager.LayoutParams lp = win.getAttributes();
            // The cast truncates toward zero: a measured value of 1080 gives 864.
            lp.width = (int) ((DateNow.px((Activity) context)) * 0.8);

            win.setAttributes(lp);

            dialog.show();

        } catch (Exception e) {
            Log.e("UpDateDialog", "showDialog failed", e);
            dialog = null;
        }
        return dialog;
    }

    /**
     * Unlike showDialog, this has no try/catch, so any failure here propagates to the caller.
     */
    public static UpDateDialog showLoadDialog(Context context, ProgressBar bar,
                                              View.OnClickListener onClickListener) {

        dialog = new UpDateDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.load, null);

        dialog.setCancelable(false);
        dialog.setContentView(view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_load_cancle);

        // Taps on the cancel area go to the caller's listener; the dialog itself stays
        // non-cancelable by back press.
        layout.setOnClickListener(onClickListener);
        ProgressBar bar1 = (ProgressBar) view.findViewById(R.id.progress_load);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((DateNow.px((Activity) context)) * 0.8);

        win.setAttributes(lp);

        dialog.show();

        return dialog;
    }

    /**
     * 销毁提示框
     */
    public static void dismissDialog() {
        // The field is not cleared afterwards, so a later call dismisses the same dialog again.
        if (null != dialog) {
            dialog.dismiss();

        }
    }

}
