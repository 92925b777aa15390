/*
 * Guards actions that need a bound device serial or car model. Each assert method returns true at
 * once when the value is non-empty, and otherwise shows a bind dialog whose buttons can start
 * BindActivity for a result. The listener overloads store their OnAssertSuccessListener in a
 * static field and call it at once on success. They also rely on the host forwarding its activity
 * result to handleResult, which calls the listener again when the bind screen returns RESULT_OK
 * under REQ_ASSERT. Because the field is static, only the listener passed most recently is
 * notified.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.jallalor.cly.module.bindacitivity.BindActivity;
import com.jallalor.cly.sdk.ClySDK;

public class BindUtils {
    /**
     * Shared by every caller. Each listener-taking assertSn or assertCarmodel call overwrites it,
     * even with null, and handleResult reads it later.
     */
    private static OnAssertSuccessListener onAssertSuccessListener;

    /**
     * Request code used by the listener overloads. handleResult reacts only to this code, so
     * results from the four-argument overloads called with another code never reach the stored
     * listener.
     */
    public static final int REQ_ASSERT = 1234;

    /**
     * Returns false whenever tempSn is null or empty, even though the dialog stays open; a later
     * bind is reported only through the activity result under requestCode. Showing the dialog is
     * inside the try, so an exception it throws is printed and the method still returns false.
     */
    public static boolean assertSn(IStartAble view, final String tempSn, final int requestCode,
                                   final DialogInterface.OnClickListener onClickListener) {
        boolean assertSuccess = false;
        try {
            if (TextUtils.isEmpty(tempSn)) {
                assertSuccess = false;
                DialogUtils.showBindDialog(view.getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            // The positive button opens BindActivity explicitly by class with the
                            // serial-bind action, so its result comes back under requestCode.
                            case Dialog.BUTTON_POSITIVE:
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("com.jallalor.action.snbind");
                                intent.setClass(view.getContext(), BindActivity.class);
                                view.startActivityForResult(intent, requestCode);
                                break;

                            case Dialog.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;

                            // The neutral button starts an implicit intent by action only, with
                            // both extras set to 0, under the same requestCode. If the host
                            // forwards that result, a RESULT_OK under REQ_ASSERT also reaches
                            // handleResult.
                            case Dialog.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                final Intent intentBuyDevice = new Intent();
                                intentBuyDevice.setAction("android.intent.action.maintain");
                                intentBuyDevice.putExtra("shopsbuyDevice", 0);
                                intentBuyDevice.putExtra("devicebuy", 0);
                                view.startActivityForResult(intentBuyDevice, requestCode);
                                break;

                            default:
                                break;
                        }

                        // The caller's listener runs after the built-in handling for every button
                        // value, including unknown ones, so for the three known buttons it sees an
                        // already dismissed dialog.
                        if (onClickListener != null) {
                            onClickListener.onClick(dialog, which);
                        }
                    }
                });
            } else {
                assertSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return assertSuccess;
    }

    /**
     * Checks the serial held by ClySDK under REQ_ASSERT with no extra click listener. On success
     * the listener runs synchronously before true is returned.
     */
    public static boolean assertSn(IStartAble view, final OnAssertSuccessListener listener) {
        onAssertSuccessListener = listener;
        boolean result = assertSn(view, ClySDK.getInstance().getSn(), REQ_ASSERT, null);

        if (result && onAssertSuccessListener != null)
            onAssertSuccessListener.onAssertSuccess();

        return result;
    }

    /**
     * Same flow as the serial overload but for the car model id, and it replaces the stored
     * listener too.
     */
    public static boolean assertCarmodel(IStartAble view, final OnAssertSuccessListener listener) {
        onAssertSuccessListener = listener;
        boolean result = assertCarmodel(view, ClySDK.getInstance().getCarModelId(), REQ_ASSERT, null);

        if (result && onAssertSuccessListener != null)
            onAssertSuccessListener.onAssertSuccess();

        return result;
    }

    /**
     * Meant to be called from the host's activity-result callback. data is ignored and only
     * requestCode and resultCode are checked. For example, (1234, RESULT_OK, null) with a stored
     * listener calls it, while RESULT_CANCELED does nothing.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_ASSERT && resultCode == Activity.RESULT_OK && onAssertSuccessListener != null) {
            onAssertSuccessListener.onAssertSuccess();
        }
    }

    /**
     * Mirrors the serial check for a car model id: empty input shows the car-model dialog and
     * returns false, and non-empty input returns true. Here the neutral button only dismisses the
     * dialog.
     */
    public static boolean assertCarmodel(IStartAble view, final String carmodel, final int requestCode,
                                         final DialogInterface.OnClickListener onClickListener) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(carmodel)) {
                result = false;
                DialogUtils.showBindCarModel(view.getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case Dialog.BUTTON_POSITIVE:
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("com.jallalor.action.carmodelbind");
                                intent.setClass(view.getContext(), BindActivity.class);
                                view.startActivityForResult(intent, requestCode);
                                break;

                            case Dialog.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;

                            case Dialog.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;

                            default:
                                break;
                        }

                        if (onClickListener != null) {
                            onClickListener.onClick(dialog, which);
                        }
                    }
                });
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Abstracts the caller so that the dialog gets a Context and the bind screen's result returns
     * to whichever component started it.
     */
    public interface IStartAble {
        void startActivityForResult(Intent intent, int requestCode);

        Context getContext();
    }

    /**
     * Called on immediate success and again from handleResult after a successful bind.
     */
    public interface OnAssertSuccessListener {
        void onAssertSuccess();
    }
}
