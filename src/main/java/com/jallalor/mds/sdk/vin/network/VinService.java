/*
 * Gives one shared entry point to the platform API: a lazily created singleton owns a single
 * OkHttpClient with a fixed interceptor chain, and an OkHttpRequest wrapper that sends calls
 * through it. Each API method builds a fresh parameter map whose "method" entry names the server
 * operation, adds its arguments, and sends a GET or a POST to Config.PLATFORM_URL; the typed
 * result goes to the caller's callback. The interceptors read that "method" value to decide what
 * to encrypt and sign. The station value is the device serial number at construction and can be
 * replaced later.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.okhttp.HttpConfigInterceptor;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteUpdate;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;
import com.jallalor.mds.sdk.vin.network.interceptor.AesInterceptor;
import com.jallalor.mds.sdk.vin.network.interceptor.CommonParamInterceptor;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class VinService implements IVinService {

    /**
     * Used for the read, write and connect timeouts alike, 90 seconds each.
     */
    public static final long DEFAULT_TIMEOUT_SECONDS = 90;
    /**
     * volatile is needed so the double-checked locking in getInstance never publishes a partly
     * built instance to another thread.
     */
    private static volatile VinService instance = null;

    /**
     * The constructor is public, so a separate instance with its own client can be made; the
     * download task always uses the one from getInstance.
     */
    public VinService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Interceptors run in the order they are added. AesInterceptor comes before
        // CommonParamInterceptor, so the signature covers the encrypted field and the timestamp
        // that AES added. HttpConfigInterceptor comes last, so the others see the original URL.
        builder.addInterceptor(new TokenInterceptor());
        builder.addInterceptor(new AesInterceptor());
        builder.addInterceptor(new CommonParamInterceptor());
        builder.addInterceptor(new HttpConfigInterceptor());
        mOkHttpClient = builder.build();
        // The wrapper keeps this client, so a later setOkHttpClient call changes only what
        // getOkHttpClient returns, not the client used by the API methods below.
        mOkHttpRequest = new OkHttpRequest(mOkHttpClient);
        // Read once here; setStation overrides it, while AesInterceptor reads the serial number
        // directly from DeviceUtils.
        mStation = DeviceUtils.getDeviceSnCode();
    }

    public static VinService getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (VinService.class) {
                if (instance == null) {
                    instance = new VinService();
                }
            }
        }
        return instance;
    }

    private OkHttpRequest mOkHttpRequest;
    private OkHttpClient mOkHttpClient;
    private String mStation;

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    public String getStation() {
        return mStation;
    }

    public void setStation(String station) {
        this.mStation = station;
    }

    @Override
    public void routeUpdate(String target, String version, BaseOkHttpCallback<RspRouteUpdate> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The "method" value selects the server operation; target and version are sent as query
        // parameters because this is a GET.
        params.put("method", "ds.resource.route.update");
        params.put("target", target);
        params.put("version", version);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void routeQuery(BaseOkHttpCallback<RspRouteQuery> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "ds.resource.route.query");
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void diagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // This method name is one of the two that AesInterceptor encrypts, so "info" leaves the
        // client AES-encrypted and Base64-encoded, with a timestamp added.
        params.put("method", METHOD_DIAGNOSE_UPLOAD);
        params.put("info", info);
        mOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void vinToolDiagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // This method name is not one AesInterceptor matches, so "info" is sent as given.
        params.put("method", "ds.vintool.upload");
        params.put("info", info);
        mOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void statUpload(String statInfo, BaseOkHttpCallback<RspStatUpload> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // AesInterceptor matches this name and encrypts the "stat" field.
        params.put("method", "ds.stat.upload");
        params.put("stat", statInfo);
        mOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void payCreate(String reportSn, String channel, BaseOkHttpCallback<RspPayCreate> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "ds.diagnose.pay.create");
        params.put("reportSn", reportSn);
        params.put("channel", channel);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void payCreate(String reportSn, BaseOkHttpCallback<RspPayCreate> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "ds.diagnose.pay.create");
        params.put("reportSn", reportSn);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void payQuery(String orderNo, BaseOkHttpCallback<RspPayQuery> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "ds.diagnose.pay.query");
        params.put("orderNo", orderNo);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void getVehicleModel(String brandName, BaseOkHttpCallback<RspGetVehicleModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "ds.vintool.series.list");
        params.put("brandName", brandName);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }
}
