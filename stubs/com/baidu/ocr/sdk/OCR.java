// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR). Text recognition is a cloud service that
// is not reachable here: getting a token and recognising a card both report, on the main thread,
// an OCRError saying that the service is not available.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    /** Error code of a service that cannot be reached. */
    public static final int SERVICE_NOT_AVAILABLE = 283504;

    private static OCR sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        notAvailable(listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        notAvailable(listener);
    }

    private void notAvailable(final OnResultListener<?> listener) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(SERVICE_NOT_AVAILABLE, "文字识别服务在此不可用"));
            }
        });
    }
}
