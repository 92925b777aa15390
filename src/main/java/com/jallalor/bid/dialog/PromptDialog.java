/*
 * Static factory methods build, show and return PromptDialog instances for two-button
 * confirmations, a router speed readout, and order, free-check and install notices. Each factory
 * creates a new dialog in the shared static field, inflates a layout, fills its text views and
 * binds the caller's listener, then centers the window and shows it. The confirmation and router
 * factories also clear the decor padding and set the width to a fraction of DateNow.px for the
 * activity. onStop and dismissDialog null the shared field so it does not keep a stopped dialog.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;

/**
 * 作为提示选择的Dialog
 */
public class PromptDialog extends Dialog {

    /**
     * Holds only the most recently shown dialog, along with its context, until it is dismissed.
     * Each show method overwrites it without closing the earlier dialog, so dismissDialog closes
     * only the newest one.
     */
    private static PromptDialog dialog;

    public PromptDialog(Context context) {
        super(context);
    }

    /**
     * Factories pass either the app's promptDialog style or the library's Custom_Progress style
     * here.
     */
    public PromptDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the field only while it still points at this dialog; if a newer one was shown
        // since, the field already holds that one and must keep it.
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * 设置对话框宽高自适应
     *
     * @param promptWords 提示语.
     * @param no         取消.
     * @param yes        确定.
     */
    public static PromptDialog showDialog(Context context, String promptWords, String no, String yes, View.OnClickListener onClickListener) {
        // Overwrites the static reference first, so dismissDialog targets this dialog from here
        // on.
        dialog = new PromptDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(view);
        TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
        Button button_prompt_no = (Button) view.findViewById(R.id.button_prompt_no);
        // One listener serves both buttons, so it must check v.getId() against button_prompt_no
        // and button_prompt_yes, and it has to dismiss the dialog itself.
        button_prompt_no.setOnClickListener(onClickListener);
        button_prompt_no.setText(no);
        Button button_prompt_yes = (Button) view.findViewById(R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(onClickListener);
        button_prompt_yes.setText(yes);
        textView_prompt_words.setText(promptWords);
        // Changes the attributes object in place; setAttributes below applies it along with the
        // new width.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        // Zero padding lets the layout span the full window width that is set next.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The context must be an Activity or this cast throws ClassCastException. The width is 80%
        // of DateNow.px, truncated: a value of 1080 gives 864.
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        // Hands the changed params back to the window so the gravity and width take effect.
        win.setAttributes(lp);
        // Callers get the dialog already showing and close it via the listener or dismissDialog.
        dialog.show();
        return dialog;
    }
    /**
     * 设置对话框宽高自适应
     *
     * @param promptWords 提示语.
     * @param no         取消.
     * @param yes        确定.
     */
    public static PromptDialog showDialogMaintain(Context context, String promptWords, String no, String yes,String title, View.OnClickListener onClickListener) {
        // Same steps as showDialog, plus an optional title row.
        dialog = new PromptDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(view);
        TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
        TextView tvTitleDialog = (TextView) view.findViewById(R.id.tvTitleDialog);
        LinearLayout linearDialogTitleMain = (LinearLayout) view.findViewById(R.id.linearDialogTitleMain);
        Button button_prompt_no = (Button) view.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(onClickListener);
        button_prompt_no.setText(no);
        Button button_prompt_yes = (Button) view.findViewById(R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(onClickListener);
        button_prompt_yes.setText(yes);
        textView_prompt_words.setText(promptWords);
        // The title row is shown only for a non-null, non-empty title; otherwise it keeps the
        // visibility the layout gives it.
        if ( !TextUtils.isEmpty(title) ) {
            linearDialogTitleMain.setVisibility(View.VISIBLE);
            tvTitleDialog.setText(title);
        }
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        win.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 设置对话框宽高自适应
     *
     * @param promptWords 提示语.
     * @param no         取消.
     * @param yes        确定.
     */
    public static PromptDialog setDialogPlace(Context context, String promptWords, String no, String yes, int bnLeftColor, int bnRightColor, View.OnClickListener onClickListener) {
        // Same as showDialog, but also colors the two button labels.
        dialog = new PromptDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(view);
        TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
        Button button_prompt_no = (Button) view.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(onClickListener);
        // The colors go straight to setTextColor, so they must be ARGB color values and not
        // resource ids.
        button_prompt_no.setTextColor(bnLeftColor);
        button_prompt_no.setText(no);
        Button button_prompt_yes = (Button) view.findViewById(R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(onClickListener);
        button_prompt_yes.setTextColor(bnRightColor);
        button_prompt_yes.setText(yes);
        textView_prompt_words.setText(promptWords);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        win.setAttributes(lp);
        dialog.show();
        return dialog;
    }


    /**
     * 设置路由器状态对话框宽高自适应
     */
    public static PromptDialog showRouteDialog(Context context, String upspeed, String downspeed, String uphundred, String downhundred) {
        // No listener is bound here, so the dialog closes only through Dialog's own cancel
        // handling or dismissDialog.
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null);
        TextView textView_up = (TextView) view.findViewById(R.id.textView_up);
        textView_up.setText(upspeed);
        TextView textView_down = (TextView) view.findViewById(R.id.textView_down);
        textView_down.setText(downspeed);
        TextView textView_uphundred = (TextView) view.findViewById(R.id.textView_uphundred);
        textView_uphundred.setText(uphundred);
        TextView textView_downhundred = (TextView) view.findViewById(R.id.textView_downhundred);
        textView_downhundred.setText(downhundred);
        // The text views were filled before the view became the content; the order does not matter
        // because the views are held directly.
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Narrower than the confirmations: 70% of DateNow.px, so 1080 gives 756.
        lp.width = (int) (DateNow.px((Activity) context) * 0.7);
        win.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static PromptDialog showOrderReminder(Context context, String title,String message,String buttonValue, View.OnClickListener orderReminder) {
        // This factory and the two below keep the Custom_Progress style's padding and width and
        // only center the window.
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_statement, null);

        TextView tvKnowOrderPayFinishDialog = (TextView) view.findViewById(R.id.tvKnowOrderPayFinishDialog);
        TextView tvMessageOrderPayFinishDialog = (TextView) view.findViewById(R.id.tvMessageOrderPayFinishDialog);
        TextView tvTitleOrderPayFinishDialog = (TextView) view.findViewById(R.id.tvTitleOrderPayFinishDialog);
        // The text view acts as the button; its listener must dismiss the dialog.
        tvKnowOrderPayFinishDialog.setOnClickListener(orderReminder);
        tvMessageOrderPayFinishDialog.setText(message);
        tvTitleOrderPayFinishDialog.setText(title);
        tvKnowOrderPayFinishDialog.setText(buttonValue);

        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    public static PromptDialog showFreeCheckOrderFinish(Context context, String message) {
        // Shows only a message; this method attaches no listener.
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_form_finish, null);
        TextView tvMessageFreeCheckFinishDialog = (TextView) view.findViewById(R.id.tvMessageFreeCheckFinishDialog);
        tvMessageFreeCheckFinishDialog.setText(message);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    public static PromptDialog showInstrallReminder(Context context, View.OnClickListener onClickListener) {
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_instrall_statement, null);
        Button buttonNoInstrall = (Button) view.findViewById(R.id.buttonNoInstrall);
        // Both buttons share the listener, which must tell them apart by view id; their labels
        // come from the layout.
        buttonNoInstrall.setOnClickListener(onClickListener);
        Button buttonYesInstrall = (Button) view.findViewById(R.id.buttonYesInstrall);
        buttonYesInstrall.setOnClickListener(onClickListener);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Closes only the dialog the field currently holds; it does nothing when no dialog is held or
     * onStop has already cleared it.
     */
    public static void dismissDialog() {
        if ( dialog != null ) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
