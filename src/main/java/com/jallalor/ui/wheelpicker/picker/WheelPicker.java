/*
 * Base class for a bottom-anchored picker. show builds a Dialog lazily; its content is a top bar
 * with cancel and confirm buttons, an optional divider, and the subclass's makeCenterView.
 * Subclasses read the protected style fields when they build their wheels, and makeContentView
 * reads the private ones. Setters therefore only take effect if called before the first show,
 * since the dialog and its views are then reused. Confirm dismisses and then calls onSubmit;
 * cancel and outside touches only dismiss.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的滚轮选择器：顶部为 取消/确定，中间由子类 makeCenterView 提供
 */
public abstract class WheelPicker {
    protected Activity activity;
    /**
     * Text size passed to WheelView, which treats it as sp both for the row text and for sizing
     * rows.
     */
    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected int lineColor = 0xFF83CDE6;
    protected boolean lineVisible = true;
    /**
     * Number of rows shown above and below the selected one; the wheel is (2 × offset + 1) rows
     * tall.
     */
    protected int offset = 1;
    private int cancelTextColor = Color.BLACK;
    private boolean topLineVisible = true;
    private int contentBackColor = Color.WHITE;
    private boolean topContentBackVisible = false;
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The argument order is focus first, then normal, which is the reverse of
     * WheelView.setTextColor; the focus colour also colours the confirm text.
     */
    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    /**
     * 顶部按钮栏的背景色，setTopContentBackVisible(true) 时生效
     */
    public void setContentBackColor(int contentBackColor) {
        this.contentBackColor = contentBackColor;
    }

    public void setTopContentBackVisible(boolean topContentBackVisible) {
        this.topContentBackVisible = topContentBackVisible;
    }

    @NonNull
    protected abstract View makeCenterView();

    /**
     * 点击确定时调用（弹窗已关闭）
     */
    public abstract void onSubmit();

    public void show() {
        // The dialog and its content are created on the first call only, so later calls show the
        // same views and ignore style setters called in between.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Hides the dialog but keeps it, so the next show displays the same views.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Converts density-independent pixels to whole pixels for this activity's screen, truncating;
     * for example, 44 at density 2.0 gives 88.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        // Without setTopContentBackVisible(true), the bar keeps the root's white background and
        // contentBackColor is ignored.
        if (topContentBackVisible) {
            topBar.setBackgroundColor(contentBackColor);
        }

        TextView cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setTextColor(cancelTextColor);
        cancelView.setTextSize(16);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(dp(16), 0, dp(16), 0);
        cancelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        topBar.addView(cancelView);

        View space = new View(activity);
        // A zero-width spacer with weight 1 takes all spare width, pushing confirm to the right
        // edge.
        space.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1));
        topBar.addView(space);

        TextView submitView = new TextView(activity);
        submitView.setText("确定");
        submitView.setTextColor(textColorFocus);
        submitView.setTextSize(16);
        submitView.setGravity(Gravity.CENTER);
        submitView.setPadding(dp(16), 0, dp(16), 0);
        submitView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before onSubmit, so isShowing is already false when onSubmit runs
                // on the main thread.
                dismiss();
                onSubmit();
            }
        });
        topBar.addView(submitView);
        root.addView(topBar);

        if (topLineVisible) {
            View line = new View(activity);
            // The divider reuses the wheel's lineColor, so it matches the selection lines.
            line.setBackgroundColor(lineColor);
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            root.addView(line);
        }

        View centerView = makeCenterView();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        lp.bottomMargin = dp(8);
        // These layout params replace any the subclass set on its centre view, forcing full width
        // and 8 dp above and below.
        centerView.setLayoutParams(lp);
        root.addView(centerView);
        return root;
    }
}
