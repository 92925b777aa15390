/*
 * Shows a centred dialog with a QR code image and the same code as text. showDialog builds and
 * shows a new dialog on each call and keeps it in a static field, which dismissDialog uses to
 * close it from anywhere. onStop clears that field so a stopped dialog is no longer referenced.
 */
package com.jallalor.bid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.ZXingUtils;

/**
 * 二维码显示弹出窗
 */

public class AppointFreeCheckCodeDialog extends Dialog {

    /**
     * Holds only the most recently shown dialog, and with it that dialog's Context until it is
     * dismissed or replaced.
     */
    private static AppointFreeCheckCodeDialog dialog;

    public AppointFreeCheckCodeDialog(@NonNull Context context) {
        super(context);
    }

    public AppointFreeCheckCodeDialog(@NonNull Context context, @StyleRes int themeStyleId) {
        super(context, themeStyleId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The identity check keeps an older dialog's stop from clearing a newer dialog that has
        // replaced it in the field.
        if (dialog == this) {
            dialog = null;
        }
    }

    public static AppointFreeCheckCodeDialog showDialog(Context context, String code) {
        dialog = new AppointFreeCheckCodeDialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_appoint, null);
        dialog.setContentView(view);
        ImageView ivCodeOrder = (ImageView) view.findViewById(R.id.ivCodeOrder);
        TextView tvCodeStatementOrder = (TextView) view.findViewById(R.id.tvCodeStatementOrder);
        tvCodeStatementOrder.setText(code);
        // Width and height both come from the same dimension, so the QR bitmap is square.
        Bitmap bitmap = ZXingUtils.createQRImage(code,
                context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),
                context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size));
        ivCodeOrder.setImageBitmap(bitmap);
        // Setting gravity on the window attributes before show places the dialog in the centre of
        // the screen.
        dialog
                .getWindow()
                .getAttributes()
                .gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
