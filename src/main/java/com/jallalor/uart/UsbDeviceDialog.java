/*
 * Shows a single USB notice dialog and prevents duplicates through a static reference to the
 * current one. show returns early for a finishing activity and, if a dialog is already showing,
 * just makes it non-cancelable. Otherwise it builds a new dialog from the layout, sized as a
 * fraction of the screen. onStop and onDetachedFromWindow clear the reference only when it still
 * points to the same dialog.
 */
package com.jallalor.uart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class UsbDeviceDialog extends Dialog {
    /**
     * The dialog currently shown, or null; show reads it, and the lifecycle callbacks below clear
     * it.
     */
    private static UsbDeviceDialog dialog;

    public UsbDeviceDialog(Context context) {
        super(context);
    }

    public UsbDeviceDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The identity check keeps an old dialog from clearing the reference to a newer one.
        if (dialog == this) {
            dialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog == this) {
            dialog = null;
        }
    }

    public static void show(Context context) {
        // Returns without showing anything if the activity is finishing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing())
                return;
        }

        // A reference that is not showing is dropped and a new dialog is built.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return;
            } else {
                dialog = null;
            }
        }

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        dialog = new UsbDeviceDialog(context, R.style.UsbDialogStyle);
        final View layout = inflater.inflate(R.layout.activity_uart_device_dialog, null);
        android.app.ActionBar.LayoutParams lp =
                new android.app.ActionBar.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT,
                        android.app.ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(layout, lp);
        // context must be an Activity, because Utils casts it to one to read the screen size.
        Utils.setDialogHeightAndWidth(dialog, context, 0.66, 0.3);

        Button btCommit = (Button) layout.findViewById(R.id.btCommit);
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing leads to onStop, which clears the static reference.
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        dialog.show();

    }
}
