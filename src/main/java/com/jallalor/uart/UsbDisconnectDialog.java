/*
 * Shows a single USB-disconnect dialog, tracked through a static reference just like
 * UsbDeviceDialog. show skips finishing activities, keeps an existing visible dialog and makes it
 * non-cancelable, and otherwise builds a screen-scaled dialog. Its button notifies UsbDevice
 * before dismissing. onStop and onDetachedFromWindow clear the reference only when it is this
 * instance.
 */
package com.jallalor.uart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class UsbDisconnectDialog extends Dialog {
    /**
     * The visible disconnect dialog, or null; only one exists at a time.
     */
    private static UsbDisconnectDialog dialog;

    public UsbDisconnectDialog(Context context) {
        super(context);
    }

    public UsbDisconnectDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the reference only for this instance, so an older dialog cannot clear a newer
        // one.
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

    /**
     * context is final because the click handler uses it to reach the UsbDevice instance.
     */
    public static void show(final Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing())
                return;
        }

        // A visible dialog is kept as it is; a stale one is discarded and replaced.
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

        dialog = new UsbDisconnectDialog(context, R.style.UsbDialogStyle);
        final View layout = inflater.inflate(R.layout.activity_usb_uart_disconnect, null);
        android.app.ActionBar.LayoutParams lp =
                new android.app.ActionBar.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT,
                        android.app.ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(layout, lp);
        // context must be an Activity, because Utils casts it to one.
        Utils.setDialogHeightAndWidth(dialog, context, 0.66, 0.3);

        Button btCommit = (Button) layout.findViewById(R.id.btCommit);
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the listener before dismissing; UsbDevice skips this callback in
                // peripheral mode.
                UsbDevice.getInstance(context).closeUsbDisconnectDialog();
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        dialog.show();
    }
}
