/*
 * Keeps one lazily created instance that caches tokens per platform code and hands a token to the
 * caller's callback, either from the cache or after a new ApplyToken request. getToken chooses the
 * platform code and callback, and checkTokenValid decides whether a cached token is still usable.
 * handleResult stamps, converts and stores a fresh token before reporting it. Failures are
 * reported with a shared empty TokenInfoBean.
 */
package com.jallalor.mds.sdk.token;

import android.content.Context;

import java.util.HashMap;

public class TokenUtils {

    private static TokenUtils mTokenUtils;
    private IApplyTokenCallback mCallback;
    private int mCurrentPlatFormCode;
    private TokenInfoBean mEmptyTokenInfoBean = new TokenInfoBean();
    private HashMap<Integer, TokenInfoBean> mPlatformTokenInfoBeanMap = new HashMap<>();

    private TokenUtils() {

    }

    public static TokenUtils getInstance() {
        if (mTokenUtils == null) {
            mTokenUtils = new TokenUtils();
        }

        return mTokenUtils;
    }

    public void getToken(int platformCode, Context context, IApplyTokenCallback callback) {
        // A code of 0 means none was given, so the fixed default code is used.
        if (platformCode == 0) {
            //设置默认platCode
            mCurrentPlatFormCode = Integer.valueOf("6665001");
        } else {
            mCurrentPlatFormCode = platformCode;
        }
        mCallback = callback;

        // A new request is made when nothing is cached for this code or the cached token is near
        // expiry; otherwise the cached bean is returned at once.
        if (mPlatformTokenInfoBeanMap.get(mCurrentPlatFormCode) == null || !checkTokenValid()) {
            applyToken(context);
        } else {
            mCallback.applyTokenResult(mPlatformTokenInfoBeanMap.get(mCurrentPlatFormCode));
        }
    }

    /**
     * 检查Token是否有效
     */
    private boolean checkTokenValid() {
        boolean isValid = false;
        long tokenOriginTime = mPlatformTokenInfoBeanMap.get(mCurrentPlatFormCode).getTokenOriginTime();

        if (tokenOriginTime != 0) {
            long effectTokenTime = System.currentTimeMillis() - tokenOriginTime;
            // Valid until 10 minutes before the duration ends: a 2-hour token stored as 7,200,000
            // ms stays valid while elapsed time is under 6,600,000 ms, about 110 minutes. An
            // origin time of 0 is never valid.
            isValid = effectTokenTime < (mPlatformTokenInfoBeanMap.get(mCurrentPlatFormCode).getTokenDuration() - 10 * 60 * 1000);
        }

        return isValid;
    }

    private void applyToken(Context context) {
        // The callback is captured so this request answers the caller that started it even if a
        // later getToken replaces mCallback; on success it is put back because handleResult reads
        // mCallback.
        final IApplyTokenCallback callback = mCallback;
        new ApplyToken(context, mCurrentPlatFormCode) {
            @Override
            void appleTokenFailure() {
                callback.applyTokenResult(mEmptyTokenInfoBean);
            }

            @Override
            void applyTokenSuccess(TokenInfoBean tokenResultBean) {
                mCallback = callback;
                handleResult(tokenResultBean);
            }
        };
    }

    /**
     * 处理申请Token的结果
     *
     * @param tokenInfoBean 申请到的Token结果
     */
    private void handleResult(TokenInfoBean tokenInfoBean) {

        // The cache is keyed by the platform code in the response, not the requested one; a
        // response code of 0 is treated as failure.
        int platformCode = tokenInfoBean.getPlatformCode();
        if (platformCode == 0) {
            mCallback.applyTokenResult(mEmptyTokenInfoBean);
            return;
        }

        tokenInfoBean.setTokenOriginTime(System.currentTimeMillis()); //记录Token申请成功的时间
        // E.g. 2 hours becomes 2 × 3,600,000 = 7,200,000 ms, the unit checkTokenValid compares
        // against.
        tokenInfoBean.setTokenDuration(tokenInfoBean.getTokenDuration() * 60L * 60L * 1000L); //获取到的是小时，这里换算成毫秒

        mPlatformTokenInfoBeanMap.put(platformCode, tokenInfoBean);

        mCallback.applyTokenResult(mPlatformTokenInfoBeanMap.get(platformCode));
    }
}
