/*
 * Adds an optional progress dialog to SimpleOkHttpCallback and ties it to the request lifecycle.
 * onRequestBefore checks connectivity, then either shows the dialog and lets the request go on or
 * reports an IOException as a failure. Completion and failure both dismiss the dialog. The dialog
 * is passed in directly or built from a message string through CustomProgress.
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.app.Dialog;
import android.content.Context;

import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.widget.CustomProgress;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class DialogOkhttpCallback<T> extends SimpleOkHttpCallback<T> {
    private Dialog mDialog;

    /**
     * dialogOrMsg can be a Dialog or a String. Null or any other type leaves mDialog null, and
     * then showing and dismissing do nothing.
     */
    public DialogOkhttpCallback(Context context, Object dialogOrMsg) {
        super(context);

        if (dialogOrMsg != null) {
            if (dialogOrMsg instanceof Dialog) {
                mDialog = (Dialog) dialogOrMsg;
            } else if (dialogOrMsg instanceof String) {
                mDialog = CustomProgress.show(context, (String) dialogOrMsg, false, false,
                        null);
            }
        }
    }

    private void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismissDialog(){
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onRequestComplete(Response resp) {
        dismissDialog();
    }

    @Override
    public boolean onRequestBefore(Request request) {
        // If mContext is null this returns false without showing a dialog or calling
        // onRequestFailure.
        boolean result = false;
        if (mContext != null) {
            if (NetWorkUtils.isNetworkAvailable(mContext) == NetWorkUtils.NETWORK_NONE) {
                dismissDialog();
                // This failure path also dismisses the dialog, because the onRequestFailure
                // override below calls dismissDialog after super.
                onRequestFailure(request, new IOException("Network isn't available!"));
            } else {
                showDialog();
                result = true;
            }
        }

        return result;
    }

    @Override
    public void onRequestFailure(Request request, IOException ioException) {
        super.onRequestFailure(request, ioException);
        dismissDialog();
    }
}
