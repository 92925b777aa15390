/*
 * Callbacks are fixed once through Builder and kept final. payRequest can be called repeatedly;
 * each call starts its own new thread, so overlapping requests each report their own outcome
 * through the same pair of callbacks.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jallalor.bid.model.PayResult;

import java.util.Map;

/**
 * 支付宝支付：把订单串交给支付宝 PayTask（须在子线程调用），结果在主线程回调。
 * resultStatus 为 "9000" 时回调 success，其余回调 failed。
 */
public class AliPaySdk {

    public interface Success {
        void success();
    }

    public interface Failed {
        void failed();
    }

    private final Success mSuccess;
    private final Failed mFailed;
    /**
     * Bound to the main looper when the object is built, no matter which thread builds it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AliPaySdk(Builder builder) {
        this.mSuccess = builder.success;
        this.mFailed = builder.failed;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void payRequest(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until it returns its result map, and this thread keeps a reference
                // to the activity until then.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final PayResult payResult = new PayResult(result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null status or any value other than "9000" goes to failed; a callback
                        // that was never set is simply skipped.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            if (mSuccess != null) {
                                mSuccess.success();
                            }
                        } else if (mFailed != null) {
                            mFailed.failed();
                        }
                    }
                });
            }
        }).start();
    }

    public static class Builder {
        private Success success;
        private Failed failed;

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder failed(Failed failed) {
            this.failed = failed;
            return this;
        }

        /**
         * Reads the builder's callbacks at build time; setting new ones on the builder later does
         * not change an AliPaySdk that is already built.
         */
        public AliPaySdk build() {
            return new AliPaySdk(this);
        }
    }
}
