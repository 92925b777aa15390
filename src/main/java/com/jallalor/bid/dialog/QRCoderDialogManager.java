/*
 * Shows a dialog holding a code as text and as a QR image. A Builder collects the context, notice
 * text, code and code description, and build() copies them into a manager. showDialog() inflates
 * dialog_statement, fills three text views and draws the code into a square bitmap via ZXingUtils.
 * Every showDialog call creates and shows a new dialog and returns it.
 */
package com.jallalor.bid.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.ZXingUtils;

/**
 * 二维码结单Dialog
 */

public class QRCoderDialogManager {

    /**
     * Copied from the Builder; every showDialog call on the same manager shows this same content.
     */
    private Context mContext;
    private String noticeWords;
    private String code;
    private String codeDesc;

    private QRCoderDialogManager(Context context,String noticeWords,String code,String codeDesc){
        this.mContext = context;
        this.noticeWords = noticeWords;
        this.code = code;
        this.codeDesc = codeDesc;
    }

    public static Builder builder(){
        return new Builder();
    }


    public static class Builder{
        private Context mContext;
        private String noticeWords;
        private String code;
        /**
         * Used as the description when withCodeDesc is not called.
         */
        private String codeDesc = "结单码";

        public Builder(){

        }
        public Builder withContext(Context context){
            this.mContext = context;
            // Overwrites any notice text set earlier, so withNoticeWords must come after
            // withContext to take effect.
            noticeWords = mContext.getResources().getString(R.string.wash_order_statement);
            return this;
        }

        public Builder withNoticeWords(String noticeWords){
            this.noticeWords = noticeWords;
            return this;
        }

        public Builder withCode(String code){
            this.code = code;
            return this;
        }

        public Builder withCodeDesc(String codeDesc){
            this.codeDesc = codeDesc;
            return this;
        }

        public QRCoderDialogManager build(){
            // build() does not check its fields; showDialog needs a context, so withContext must
            // have been called.
            return new QRCoderDialogManager(mContext,noticeWords,code,codeDesc);
        }

    }

    @SuppressLint("InflateParams")
    public Dialog showDialog() {
        // Builds a StateMentCodeDialog directly rather than through its static methods, so
        // StateMentCodeDialog.dismissDialog does not reach this dialog.
        Dialog dialog = new StateMentCodeDialog(mContext, R.style.promptDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_statement, null);
        dialog.setContentView(view);
        TextView tvNotice = (TextView) view.findViewById(R.id.tvNotice);
        tvNotice.setText(noticeWords);

        TextView tvCodeDesc = (TextView) view.findViewById(R.id.codeDesc);
        tvCodeDesc.setText(codeDesc);

        TextView tvCodeStatementOrder = (TextView) view.findViewById(R.id.tvCodeStatementOrder);
        tvCodeStatementOrder.setText(code);
        ImageView ivCodeOrder = (ImageView) view.findViewById(R.id.ivCodeOrder);
        // Width and height use the same dimension, so the QR bitmap is square.
        Bitmap bitmap = ZXingUtils.createQRImage(code,
                mContext.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),
                mContext.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size));
        ivCodeOrder.setImageBitmap(bitmap);
        // Sets the gravity only when the window and its attributes exist, and still shows the
        // dialog if they do not.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        dialog.show();
        return dialog;
    }
}
