/*
 * Request callback that ties a dialog to the request's life. The dialog is shown only when the
 * superclass's onRequestBefore returns true. It is dismissed on completion or failure.
 */
package com.jallalor.okhttp.request;

import android.app.Dialog;
import android.content.Context;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class DialogOkhttpCallback<T>  extends SimpleOkHttpCallback<T> {
    private Dialog mDialog;

    public DialogOkhttpCallback(Context context,Dialog dialog) {
        super(context);
        // If no dialog is supplied, an HttpRequestProgress built from the same context is used, so
        // mDialog is never null here.
        if (dialog != null){
            mDialog = dialog ;
        }else{
            mDialog = new HttpRequestProgress(context , null);
        }
    }

    private void showDialog(){
        if (mDialog != null)
            mDialog.show();
    }
    public void dismissDialog(){
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * Does not call the superclass version; it only closes the dialog.
     */
    @Override
    public void onRequestComplete(Response response) {
        dismissDialog();
    }

    @Override
    public boolean onRequestBefore(Request request) {
        // If the superclass returns false, no dialog appears, and that false result is passed back
        // unchanged.
        boolean result = super.onRequestBefore(request);
        if (result){
            showDialog();
        }
        return result;
    }

    /**
     * Like onRequestComplete, this skips the superclass and only dismisses the dialog.
     */
    @Override
    public void onRequestFailure(Request request, IOException e) {
        dismissDialog();
    }
}
