// Stand-in for the Baidu OCR helper module (com.baidu.sdk.RecognizeService): licence recognition
// through the OCR cloud service, which is not reachable here. Like the helper on a service error,
// it hands the error message to the listener (on the main thread) in place of the JSON answer.
package com.baidu.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.exception.OCRError;

public class RecognizeService {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBusinessLicense(Context ctx, String filePath, ServiceListener listener) {
        notAvailable(listener);
    }

    public static void recVehicleLicense(Context ctx, String filePath, ServiceListener listener) {
        notAvailable(listener);
    }

    private static void notAvailable(final ServiceListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new OCRError(OCR.SERVICE_NOT_AVAILABLE, "文字识别服务在此不可用").getMessage());
            }
        });
    }
}
