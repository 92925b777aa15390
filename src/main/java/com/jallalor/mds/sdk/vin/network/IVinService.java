/*
 * Asynchronous calls to the diagnosis cloud platform. Each method takes its request fields and a
 * BaseOkHttpCallback typed to the matching response bean and returns nothing, so results reach the
 * caller only through that callback.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteUpdate;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;

/**
 * 诊断云平台接口
 */
public interface IVinService {
    String METHOD_DIAGNOSE_UPLOAD = "ds.diagnose.upload";

    void routeUpdate(String target, String version, BaseOkHttpCallback<RspRouteUpdate> callback);

    void routeQuery(BaseOkHttpCallback<RspRouteQuery> callback);

    void diagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> callback);

    /**
     * Same arguments and response type as diagnoseUpload, kept as a separate call.
     */
    void vinToolDiagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> callback);

    void statUpload(String statInfo, BaseOkHttpCallback<RspStatUpload> callback);

    void payCreate(String reportSn, String channel, BaseOkHttpCallback<RspPayCreate> callback);

    /**
     * Overload of payCreate without the channel argument.
     */
    void payCreate(String reportSn, BaseOkHttpCallback<RspPayCreate> callback);

    void payQuery(String orderNo, BaseOkHttpCallback<RspPayQuery> callback);

    void getVehicleModel(String brandName, BaseOkHttpCallback<RspGetVehicleModel> callback);
}
