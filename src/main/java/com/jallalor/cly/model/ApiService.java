/*
 * Declares two Retrofit endpoints on the same host that return RxJava 1 Observables: a GET that
 * fetches diagnosis info for a user string, and a form-encoded POST that uploads a Bluetooth
 * report.
 */
package com.jallalor.cly.model;

import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.GetDiagnosisInfoResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Holds the remote method name in the same dotted form the GET URL carries in its method query
     * parameter; the POST below takes the method as a form field instead.
     */
    String METHOD_IMS_BLUETOOTH_REPORT_UPLOAD = "ims.bluetooth.reportUpload";

    /**
     * The absolute URL overrides any base URL, and Retrofit appends userInfo to the query string
     * after the method parameter.
     */
    @GET("https://api.vendor.example/v1/?method=ims.bluetooth.getDiagnosisInfo")
    Observable<GetDiagnosisInfoResp> imsBluetoothGetDiagnosisInfo(@Query("userInfo") String userInfo);

    /**
     * All five fields, the method name included, go in the URL-encoded request body rather than
     * the URL.
     */
    @FormUrlEncoded
    @POST("https://api.vendor.example/v1/")
    Observable<BluetoothReportUploadResp> reportUpload(@Field("method") String method,
                                                       @Field("userInfo") String userInfo,
                                                       @Field("timeConsumption") String timeConsumption,
                                                       @Field("systems") String systems,
                                                       @Field("position") String position);
}
