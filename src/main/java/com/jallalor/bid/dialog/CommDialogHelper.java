/*
 * Shows a centered, non-cancelable confirm dialog with a title, a message and two text buttons.
 * Builder supplies the defaults: title 温馨提示, button words 取消 and 确定, a centered message and no
 * right-button color. build copies the values into a helper. showDialog inflates dialog_common on
 * every call, so one helper can show several dialogs. Each button runs its optional callback, then
 * dismisses the dialog it belongs to.
 */
package com.jallalor.bid.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;

public class CommDialogHelper {
    private String titleWords;
    private String noticeWords;
    private String leftWords;
    private String rightWords;
    /**
     * A color resource id, not a color value; 0 keeps the color from the layout.
     */
    private int rightWordsColor;
    /**
     * true centers the message text both ways; false centers it only vertically.
     */
    private boolean isCenterNoticeWords;
    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;

    public interface OnLeftClickListener {
        public void onLeftClick();
    }

    public interface OnRightClickListener {
        public void onRightClick();
    }

    public CommDialogHelper(String titleWords, String noticeWords, String leftWords, String rightWords
            , OnLeftClickListener mOnLeftClickListener, OnRightClickListener mOnRightClickListener
            , int rightWordsColor, boolean isCenterNoticeWords) {

        this.titleWords = titleWords;
        this.noticeWords = noticeWords;
        this.leftWords = leftWords;
        this.rightWords = rightWords;
        this.mOnLeftClickListener = mOnLeftClickListener;
        this.mOnRightClickListener = mOnRightClickListener;
        this.rightWordsColor = rightWordsColor;
        this.isCenterNoticeWords = isCenterNoticeWords;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String titleWords = "温馨提示";
        private String noticeWords;
        private String leftWords = "取消", rightWords = "确定";
        private OnLeftClickListener mOnLeftClickListener;
        private OnRightClickListener mOnRightClickListener;
        private int rightWordsColor;
        private boolean isCenterNoticeWords = true;

        public Builder withTitleWords(String titleWords) {
            this.titleWords = titleWords;
            return this;
        }

        public Builder withNoticeWords(String noticeWords) {
            this.noticeWords = noticeWords;
            return this;
        }

        public Builder withLeftWords(String leftWords) {
            this.leftWords = leftWords;
            return this;
        }

        public Builder withRightWords(String rightWords) {
            this.rightWords = rightWords;
            return this;
        }

        public Builder withLeftCallBack(OnLeftClickListener mOnLeftClickListener) {
            this.mOnLeftClickListener = mOnLeftClickListener;
            return this;
        }

        public Builder withRightCallBack(OnRightClickListener mOnRightClickListener) {
            this.mOnRightClickListener = mOnRightClickListener;
            return this;
        }
        public Builder withRightWordsColor(int resColor) {
            this.rightWordsColor = resColor;
            return this;
        }
        /**
         * Sets whether the message text is centered; it has no effect on the right button.
         */
        public Builder withCenterRightWords(boolean isCenterNoticeWords) {
            this.isCenterNoticeWords = isCenterNoticeWords;
            return this;
        }

        public CommDialogHelper build() {
            return new CommDialogHelper(titleWords, noticeWords, leftWords, rightWords
                    , mOnLeftClickListener, mOnRightClickListener,rightWordsColor,isCenterNoticeWords);
        }
    }

    /**
     * context must be an Activity, because the width calculation casts it; any other Context
     * throws ClassCastException.
     */
    @SuppressLint("InflateParams")
    public Dialog showDialog(Context context) {
        // 展示提示
        final Dialog dialog  = new PromptDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        dialog.setContentView(view);
        // The back key and outside touches cannot cancel it, so the dialog ends through one of the
        // two buttons or the returned Dialog.
        dialog.setCancelable(false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvNoticeWords = (TextView) view.findViewById(R.id.tvContent);
        TextView btnLeftWords = (TextView) view.findViewById(R.id.tvExist);
        TextView btnRightWords = (TextView) view.findViewById(R.id.tvReSignIn);
        tvNoticeWords.setText(noticeWords);
        btnLeftWords.setText(leftWords);
        btnRightWords.setText(rightWords);
        tvTitle.setText(titleWords);
        // rightWordsColor is resolved through ContextCompat.getColor, so it must name a color
        // resource. 0, the Builder default, skips the call.
        if(rightWordsColor != 0){
            btnRightWords.setTextColor(ContextCompat.getColor(context, rightWordsColor));
        }
        if(isCenterNoticeWords){
            tvNoticeWords.setGravity(Gravity.CENTER);
        }else{
            tvNoticeWords.setGravity(Gravity.CENTER_VERTICAL);
        }
        btnLeftWords.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onLeftClick();
                }
                // dialog is final so the listeners can capture it. Each click closes the dialog
                // created in this call, after the callback has run.
                dialog.dismiss();
            }
        });
        btnRightWords.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onRightClick();
                }
                dialog.dismiss();
            }
        });
        // dialog was just created, so it is not null; the window checks keep a missing window from
        // throwing. The width is 0.8 times the DateNow.px value, so 1080 gives 864.
        if (dialog != null && dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window win = dialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = (int) (DateNow.px((Activity) context) * 0.8);
            win.setAttributes(lp);
        }
        // Returned so the caller can also dismiss it from outside.
        dialog.show();
        return dialog;
    }

}
