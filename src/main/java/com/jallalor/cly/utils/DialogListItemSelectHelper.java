/*
 * Shows a wheel picker dialog anchored to the bottom of an Activity and reports the chosen index
 * and its text. The nested builder collects the activity, two titles, the items and the listeners,
 * and build copies the items into the helper. showBottonDialog inflates the layout, dims the host
 * window while the dialog is open and tracks the wheel's selection in position. The cancel and
 * confirm buttons both dismiss the dialog, and the dismiss listener restores the host window's
 * alpha.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogListItemSelectHelper {

    private Activity activity;
    private String title;
    private String title2;
    private List<String> items;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancleClickListener mOnCancleClickListener;
    /**
     * Set to 0 with each setCurrentItem(0) and otherwise changes only when the wheel reports a selection.
     */
    private int position;

    private DialogListItemSelectHelper(Activity activity, String title, String title2,
                                       List<String> items, OnCancleClickListener onCancleClickListener,
                                       OnConfirmClickListener onConfirmClickListener) {
        // Copies the items, so later changes to the caller's list do not reach the wheel; a null
        // list becomes an empty one.
        this.items = new ArrayList<>();
        this.activity = activity;
        this.title = title;
        this.title2 = title2;
        if (items != null)
            this.items.addAll(items);
        this.mOnCancleClickListener = onCancleClickListener;
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    public static DialogListItemSelectBuilder builder() {
        return new DialogListItemSelectBuilder();
    }

    /**
     * The activity must have been set through the builder, since a null activity fails on the
     * first line. Each call creates a new dialog and resets position to 0.
     */
    public void showBottonDialog() {

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_listitem_select, null);

        final Dialog dialog = new AlertDialog.Builder(activity, R.style.car_dialog_style).create();
        dialog.show();
        // setContentView follows show because AlertDialog installs its own content when it is
        // first shown, which would replace a view set earlier.
        dialog.setContentView(dialogView);
        // Lowers the host window's alpha to 0.7; the dismiss listener sets the same params object
        // back to 1.
        LayoutParams windowLP = activity.getWindow().getAttributes();
        windowLP.alpha = 0.7f;
        activity.getWindow().setAttributes(windowLP);


        WindowManager m = activity.getWindowManager();
        Window dialogWindow = dialog.getWindow();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        LayoutParams params = dialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        params.width = d.getWidth(); // 宽度设置为屏幕
        // For example, a 1920 px tall screen gives a dialog 768 px high.
        params.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕40%
        dialogWindow.setGravity(Gravity.BOTTOM); // 显示在底部
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false); // 点击外部不解散
        dialog.getWindow().setAttributes(params);
        ((TextView) dialogView.findViewById(R.id.tvDescTitle)).setText(title);
        ((TextView) dialogView.findViewById(R.id.tvDescTitle2)).setText(title2);
        dialogView.findViewById(R.id.imgCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener runs before dismissal, and the dismiss listener then
                // restores the host alpha.
                if (mOnCancleClickListener != null)
                    mOnCancleClickListener.onCancelClick();
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.imgSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets the index and its text, skipped when the items list is empty.
                if(mOnConfirmClickListener != null && !items.isEmpty())
                    mOnConfirmClickListener.onConfirmClick(position,items.get(position));
                dialog.dismiss();
            }
        });

        WheelView wv = (WheelView) dialogView.findViewById(R.id.main_wv);
        wv.setAdapter(new ArrayWheelAdapter(items));
        wv.setCurrentItem(0);
        // Reset together with the wheel, so confirming without scrolling reports index 0 and the
        // first item.
        position = 0;
        //设置没有分割线
        wv.setDividerColor(ContextCompat.getColor(activity,R.color.color_empty));
        wv.setTextColorOut(ContextCompat.getColor(activity,com.jallalor.ui.R.color.color_text_little_gray));
        wv.setTextColorCenter(ContextCompat.getColor(activity,com.jallalor.ui.R.color.color_text_little_black));
        wv.setTextXOffset(1);
        wv.setTextSize(20);
        // A non-cyclic wheel stops at the first and last items instead of wrapping.
        wv.setCyclic(false);
        wv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The confirm click reads whichever index the wheel reported last.
                position = index;
            }
        });

        // Runs on every dismissal, whether from either button or from another route such as the
        // back key, so the dim is undone in each of those cases.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                windowLP.alpha = 1f;
                activity.getWindow().setAttributes(windowLP);
            }
        });

    }

    public interface OnCancleClickListener {
        void onCancelClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(int position,String selectedTxt);
    }

    /**
     * Unset fields stay null and pass through to the helper, which turns null items into an empty
     * list and skips null listeners.
     */
    public static class DialogListItemSelectBuilder {

        private Activity activity;
        private String title;
        private String title2;
        private List<String> items;
        private OnConfirmClickListener mOnConfirmClickListener;
        private OnCancleClickListener mOnCancleClickListener;

        public DialogListItemSelectBuilder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public DialogListItemSelectBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogListItemSelectBuilder withTitle2(String title2) {
            this.title2 = title2;
            return this;
        }

        public DialogListItemSelectBuilder withItems(List<String> items) {
            this.items = items;
            return this;
        }

        public DialogListItemSelectBuilder withConfirmClickListener(OnConfirmClickListener confirmClickListener) {
            this.mOnConfirmClickListener = confirmClickListener;
            return this;
        }

        public DialogListItemSelectBuilder withCancelClickListener(OnCancleClickListener onCancleClickListener) {
            this.mOnCancleClickListener = onCancleClickListener;
            return this;
        }

        /**
         * Each build makes a new helper with its own copy of the items.
         */
        public DialogListItemSelectHelper build() {

            return new DialogListItemSelectHelper(activity, title, title2, items,
                    mOnCancleClickListener,mOnConfirmClickListener);
        }
    }

}
