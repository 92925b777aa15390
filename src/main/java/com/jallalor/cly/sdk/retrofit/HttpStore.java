/*
 * Declares the Retrofit service contract the SDK uses to reach its car-service backends for
 * insurance, car washing, bodywork and paint orders, vehicle models and user binding. Each method
 * carries an absolute URL, which Retrofit uses in place of any base URL, and returns an RxJava
 * Observable that runs the request when subscribed and emits the converted response bean. Most
 * calls take a WeakHashMap of parameters that Retrofit turns into query string entries or form
 * fields, while the bodywork calls list each parameter. Many methods share one URL and differ only
 * in the parameters sent, so whatever tells them apart on the server travels in those parameters,
 * as the explicit method value does in the bodywork calls.
 */
package com.jallalor.cly.sdk.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarModels;
import com.jallalor.cly.sdk.bean.CarSeries;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.AddCarInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.bean.insurance.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;

import io.reactivex.Observable;

import java.util.WeakHashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface is only a description: a Retrofit instance with an RxJava 2 call adapter and a
 * converter for these bean types has to create the implementation, or the first call to a method
 * fails because Retrofit cannot adapt the Observable return type.
 */
public interface HttpStore {

    /**
     * Map entries become query parameters in the map's iteration order; Retrofit rejects a null
     * map, or a null key or value inside it, with an IllegalArgumentException, so callers must
     * leave out empty entries rather than put null.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<GetAllInsuranceCompanyResponse> getAllInsuranceCompany(@QueryMap WeakHashMap<String, Object> params);

    @FormUrlEncoded
    @POST("http://api.carservice.example/v1/")
    Observable<WashOrderCreateResponse> createWashOrder(@FieldMap WeakHashMap<String, Object> params);

    /**
     * This and the next call both parse into LoginPhoneInfo but go to different paths, so the
     * endpoint called, not the result type, tells which binding step ran.
     */
    @GET("https://203.0.113.10:52020/careye/user/login")
    Observable<LoginPhoneInfo> phoneBindUserName(@QueryMap WeakHashMap<String, Object> params);

    @GET("https://203.0.113.10:51010/user/regist/passport")
    Observable<LoginPhoneInfo> userNameBindPhone(@QueryMap WeakHashMap<String, Object> params);

    @FormUrlEncoded
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> addlicenseInfos(@QueryMap WeakHashMap<String, Object> params, @Field("fileFront") String fileFront, @Field("fileVerso") String fileVerso);

    @FormUrlEncoded
    @POST("http://api.carservice.example/v1/")
    Observable<AddBaseInfosResponse> addBaseNewCarInfos(@FieldMap WeakHashMap<String, Object> params);

    /**
     * Unlike addlicenseInfos, this POST has no form encoding, so every parameter travels in the
     * query string and the request body is empty.
     */
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> addlicenseInfosNewCar(@QueryMap WeakHashMap<String, Object> params);

    /**
     * All three values are fixed form fields; the itemPriceids argument is sent under the field
     * name items as one string value.
     */
    @FormUrlEncoded()
    @POST("http://api.carservice.example/v1/")
    Observable<AddCarInsuranceItemsResponse> addCarInsuranceItems(@Field("method") String method, @Field("orderNumber") String orderNumber, @Field("items") String itemPriceids);

    /**
     * The three vehicle lookups share one URL and differ only in the bean the response is parsed
     * into (brands, series, models), so the map must carry whatever selects the level being
     * fetched.
     */
    @GET("http://user.carservice.example:5566/")
    Observable<CarBrands> getCarModel(@QueryMap WeakHashMap<String, Object> params);

    @GET("http://user.carservice.example:5566/")
    Observable<CarSeries> getCarSeries(@QueryMap WeakHashMap<String, Object> params);

    @GET("http://user.carservice.example:5566/")
    Observable<CarModels> getCarModels(@QueryMap WeakHashMap<String, Object> params);

    /**
     * As a POST without form encoding, every parameter is placed in the URL query string and the
     * body is empty.
     */
    @POST("https://user.carservice.example:5566/")
    Observable<BaseBean> setTrafficPermitPwd(@QueryMap WeakHashMap<String, Object> params);

    @GET("http://user.carservice.example:5566/")
    Observable<LoginInfo> carModelBind(@QueryMap WeakHashMap<String, Object> params);

    /**
     * The response is parsed as plain BaseBean, so callers get only the fields BaseBean declares.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<BaseBean> vehicleList(@QueryMap WeakHashMap<String, Object> params);

    @GET("http://user.carservice.example:5566/")
    Observable<BaseBean> getPhoneCode(@QueryMap WeakHashMap<String, Object> params);

    @GET("http://api.carservice.example/v1/")
    Observable<MetalBusinessListResp> metalBusinessList(@Query("method") @NonNull String method,
                                                        @Query("vehicleNum") @NonNull String vehicleNum,
                                                        @Query("items") @NonNull String Items,
                                                        @Query("city") @NonNull String city,
                                                        @Query("gps") @Nullable String gps,
                                                        @Query("region") @Nullable String Region,
                                                        @Query("level") @Nullable String level,
                                                        @Query("category") @Nullable String category,
                                                        @Query("certified_state") @Nullable String isCerti,
                                                        @Query("ordering") @Nullable String ordering,
                                                        @Query("page") @Nullable int page,
                                                        @Query("pageSize") @Nullable int pageSize);

    /**
     * gps is dropped from the query when null, which the annotations allow only for that
     * parameter; the other four are expected on every request.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<MetalBusinessDetailsResp> metalBusinessDetails(@Query("method") @NonNull String method,
                                                              @Query("schemeNumber") @NonNull String schemeNumber,
                                                              @Query("items") @NonNull String items,
                                                              @Query("businessId") @NonNull String businessId,
                                                              @Query("gps") @Nullable String gps);

    @FormUrlEncoded
    @POST("http://api.carservice.example/v1/")
    Observable<CreateMetalOrderResp> createMetalOrder(@Field("method") @NonNull String method,
                                                      @Field("schemeNumber") @NonNull String schemeNumber,
                                                      @Field("itemPriceIds") @NonNull String itemPriceIds,
                                                      @Field("businessId") String businessId, @Field("userName") @NonNull String username,
                                                      @Field("tel") @NonNull String tel, @Field("arriveTime")
                                                              String time, @Field("vehicleInfo") @NonNull String vehicleInfo);

    /**
     * state is omitted from the query when null, while page and pageSize, being primitives, are
     * always sent.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<MetalOrderListResp> metalOrderList(@Query("method") @NonNull String method,
                                                  @Query("userName") @NonNull String username,
                                                  @Query("state") @Nullable String state,
                                                  @Query("page") @Nullable int page,
                                                  @Query("pageSize") @Nullable int pageSize);

    @GET("http://api.carservice.example/v1/")
    Observable<MetalOrderDetailsResp> metalOrderDetails(@Query("method") @NonNull String method,
                                                        @Query("userName") @NonNull String username,
                                                        @Query("orderNum") @NonNull String orderNum);

    /**
     * The cancel, delete and reschedule calls each post a form body with method, userName and
     * orderNum, adding reason or newTime where the action needs it.
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> metalOrderCancel(@Field("method") @NonNull String method,
                                          @Field("userName") @NonNull String username,
                                          @Field("orderNum") @NonNull String orderNum,
                                          @Field("reason") @NonNull String reason);

    @FormUrlEncoded
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> metalOrderDelete(@Field("method") @NonNull String method,
                                          @Field("userName") @NonNull String username,
                                          @Field("orderNum") @NonNull String orderNum);

    /**
     * The newtime argument is sent under the form name newTime.
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> metalReschedule(@Field("method") @NonNull String method,
                                         @Field("userName") @NonNull String username,
                                         @Field("orderNum") @NonNull String orderNum,
                                         @Field("newTime") @NonNull String newtime);

    /**
     * Both wash order reads take only a query map, so the map has to hold every value the server
     * needs, including anything that picks the list or single-order operation.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<WashOrderListResponse> getWashUserOrderList(@QueryMap WeakHashMap<String, Object> params);

    @GET("http://api.carservice.example/v1/")
    Observable<GetOrderResponse> getWashUserOrder(@QueryMap WeakHashMap<String, Object> params);

    /**
     * Two overloads share this name: this one passes free-form map entries, the next sends exactly
     * method and username. The lowercase username key there differs from the userName key the
     * bodywork calls send.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<CarParentMaintainInfo> getMaintainServiceCarnum(
            @QueryMap WeakHashMap<String, Object> params);

    @GET("http://api.carservice.example/v1/")
    Observable<CarParentMaintainInfo> getMaintainServiceCarnum(
            @Query("method") String method, @Query("username") String username
    );

    /**
     * The shop list is fetched with GET, so all filter values the caller puts in the map appear in
     * the URL query string.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<WashShopListBean> getWashServiceShops(@QueryMap WeakHashMap<String, Object> params);

//=======================insurance===============


    //获取引导页的广告图片
    @POST("http://api.carservice.example/v1/")
    Observable<AdvertisementStartPageResponse> getStartBanner(@QueryMap WeakHashMap<String, Object> params);

    //获取保险列表页
    @POST("http://api.carservice.example/v1/")
    Observable<GetInsuranceListResponse> getInsuranceListResponse(@QueryMap WeakHashMap<String, Object> params);

    //获取保险的项目
    @POST("http://api.carservice.example/v1/")
    Observable<GetInsuranceItemsResponse> getInsuranceItems(@QueryMap WeakHashMap<String, Object> params);

    //获取全部的保险项目
    @POST("http://api.carservice.example/v1/")
    Observable<GetAllInsuranceItemsResponse> getAllInsuranceItems(@QueryMap WeakHashMap<String, Object> params);

    //获取报价列表数据
    @POST("http://api.carservice.example/v1/")
    Observable<QuotedPriceListResponse> quotedPriceList(@QueryMap WeakHashMap<String, Object> params);

    //获取报价详情
    @POST("http://api.carservice.example/v1/")
    Observable<QuotedPriceDetailsResponse> quotedPriceDetails(@QueryMap WeakHashMap<String, Object> params);

    //取消报价
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> quotedCancel(@QueryMap WeakHashMap<String, Object> params);

    //确认报价
    @FormUrlEncoded
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> confirmQuoted(@FieldMap WeakHashMap<String, Object> params);

    //获取保单详情
    @POST("http://api.carservice.example/v1/")
    Observable<GetInsurancePolicyResponse> getInsurancePolicy(@QueryMap WeakHashMap<String, Object> params);

    //获取保单订单详情
    @POST("http://api.carservice.example/v1/")
    Observable<GetInsuranceOrderResponse> insuranceOrderDetail(@QueryMap WeakHashMap<String, Object> params);

    //获取确认订单页面的一些信息组件
    @POST("http://api.carservice.example/v1/")
    Observable<GetSureOrderInfosResponse> getSureOrderInfos(@QueryMap WeakHashMap<String, Object> params);

    //取消保险订单
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> insuranceCancel(@QueryMap WeakHashMap<String, Object> params);

    //获取订单跟踪信息
    @POST("http://api.carservice.example/v1/")
    Observable<GetOrderTrackingResponse> getOrderTrackingInfo(@QueryMap WeakHashMap<String, Object> params);

    //告诉服务器该订单已经完成
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> completeOrder(@QueryMap WeakHashMap<String, Object> params);

    //获取洗车商家信息
    @GET("http://api.carservice.example/v1/")
    Observable<BusinessInfoResponse> getBusinessInfo(@QueryMap WeakHashMap<String, Object> params);

    //洗车界面取消订单
    @GET("http://api.carservice.example/v1/")
    Observable<BaseBean> cancelWashOrder(@QueryMap WeakHashMap<String, Object> params);

    /**
     * Deleting a wash order goes through GET like cancelWashOrder above, so its parameters are
     * carried in the query string.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<BaseBean> delWashOrderUser(@QueryMap WeakHashMap<String, Object> params);

    /**
     * Returns the confirmation bean for a wash card order; as with the other wash reads, the
     * parameters travel in the query string.
     */
    @GET("http://api.carservice.example/v1/")
    Observable<WashCardOrderComfirmResponse> carWashCard(@QueryMap WeakHashMap<String, Object> params);

    //错误订单
    @POST("http://api.carservice.example/v1/")
    Observable<BaseBean> wrongOrder(@QueryMap WeakHashMap<String, Object> params);

    //获取绑定的用户
    @GET("http://user.carservice.example:5566/")
    Observable<LoginPhoneInfo> getBoundUser(@QueryMap WeakHashMap<String, Object> params);

    //签到
    @GET("https://user.carservice.example:5566/")
    Observable<LoginPhoneInfo> signIn(@QueryMap WeakHashMap<String, Object> params);
}
