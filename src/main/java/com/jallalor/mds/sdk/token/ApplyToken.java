/*
 * Requests an access token over HTTP as soon as an instance is constructed, and reports the
 * outcome only through its two abstract methods. The constructor builds the query parameters and
 * then sends a GET request. In the callback, a vetoed request, a network failure, an error
 * response and empty data all go to appleTokenFailure. A non-empty data string goes through
 * handleResult to applyTokenSuccess. One Gson instance both builds the parameters and parses the
 * response.
 */
package com.jallalor.mds.sdk.token;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.utils.RandomCodeUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 申请接口访问token
 */
abstract class ApplyToken {

    private final Gson mGson;
    private Context mContext;
    private HashMap<String, Object> mRequestParams;
    private int mPlatformCode;

    /**
     * Order matters: mGson must exist before prepareRequestParam uses it, and the parameters must
     * be ready before applyToken sends them, so a subclass needs no further call to get a result.
     */
    ApplyToken(Context context, int platformCode) {
        mContext = context;
        mPlatformCode = platformCode;
        mGson = new Gson();
        prepareRequestParam();
        applyToken();
    }

    private void applyToken() {
        if (mRequestParams == null) {
            appleTokenFailure();
        } else {
            OkHttpRequest.getInstance().get("http://token-api.example:28080/api/v1/service", mRequestParams, new SimpleOkHttpCallback<ServiceResponseBean>(mContext) {
                @Override
                public boolean onRequestBefore(Request request) {
                    // When the base callback rejects the request, the token flow still reports
                    // failure so the subclass is not left waiting, and returning false stops the
                    // request.
                    if (!super.onRequestBefore(request)) {

                        appleTokenFailure();

                        return false;
                    }

                    return true;
                }

                @Override
                public void onSuccess(Response response, ServiceResponseBean serviceResponseParam) {
                    // Null or empty data counts as failure; only a non-empty string reaches JSON
                    // parsing.
                    if (TextUtils.isEmpty(serviceResponseParam.getData())) {
                        appleTokenFailure();
                        return;
                    }

                    handleResult(serviceResponseParam);
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    appleTokenFailure();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    appleTokenFailure();
                }
            });
        }
    }

    private void handleResult(ServiceResponseBean serviceResponseParam) {
        String tokenJson = serviceResponseParam.getData();
        TokenInfoBean tokenInfoBean = mGson.fromJson(tokenJson, TokenInfoBean.class);
        applyTokenSuccess(tokenInfoBean);
    }

    /**
     * 准备申请Token的请求参数
     */
    private void prepareRequestParam() {

        RequestTokenParamBean requestTokenParamBean = new RequestTokenParamBean();
        requestTokenParamBean.setAccessName("MDS_SCAN");
        requestTokenParamBean.setPlatformCode(String.valueOf(mPlatformCode));
        requestTokenParamBean.setServiceId("6665001001");
        requestTokenParamBean.setRandomStr(RandomCodeUtil.getRandomCode());

        // The device serial number is wrapped as a one-entry JSON object and stored as a string,
        // so the outgoing JSON carries it as an escaped string rather than a nested object.
        Map<String, String> meteDataMap = new HashMap<>();
        meteDataMap.put("sn", DeviceUtils.getDeviceSnCode());
        requestTokenParamBean.setMetadata(mGson.toJson(meteDataMap));

        String requestParamJson = mGson.toJson(requestTokenParamBean);

        mRequestParams = new HashMap<>();
        mRequestParams.put("serviceId", "6665001001"); //获取token的服务代码，是固定的
        // The whole bean is serialized to JSON and URL-encoded as UTF-8 into one parameter; if
        // encoding throws, the map keeps only serviceId and the request goes out without
        // parameter.
        try {
            mRequestParams.put("parameter", URLEncoder.encode(requestParamJson, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    abstract void appleTokenFailure();

    abstract void applyTokenSuccess(TokenInfoBean tokenResultBean);
}
