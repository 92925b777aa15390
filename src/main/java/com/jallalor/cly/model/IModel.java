/*
 * Gathers every data operation the app's presenters call into one contract. Most operations return
 * an RxJava 1 Observable of a response bean. A few are synchronous: the key/value store pair on a
 * BaseDb and the message de-duplication helper. Groups cover login and registration, car setup,
 * checks, trips and fuel, fault codes, user profile, maintenance, detection, local history,
 * messages, repair orders, free checks and car washes. Extending ApiService means an implementer
 * also supplies the raw Retrofit calls. That includes a five-argument reportUpload beside this
 * interface's four-argument one.
 */
package com.jallalor.cly.model;

import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.Position;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.AppUpdateInfo;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.CarBrand;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.bean.CarModelBind;
import com.jallalor.cly.sdk.bean.CarModels;
import com.jallalor.cly.sdk.bean.CarSeries;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.CheckRecords;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.ClearMessageResult;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DeleteCheckRecord;
import com.jallalor.cly.sdk.bean.DeleteRoute;
import com.jallalor.cly.sdk.bean.DeleteSpeedTestRecord;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.sdk.bean.MainProgram;
import com.jallalor.cly.sdk.bean.MessageSetting;
import com.jallalor.cly.sdk.bean.Models;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.PushHistroyMessage;
import com.jallalor.cly.sdk.bean.RegeistUserResult;
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.sdk.bean.RequestCheckAll;
import com.jallalor.cly.sdk.bean.RequestCheckCustom;
import com.jallalor.cly.sdk.bean.RequestSpeedTest;
import com.jallalor.cly.sdk.bean.ResetPwd;
import com.jallalor.cly.sdk.bean.RouteShare;
import com.jallalor.cly.sdk.bean.SelfDiagnosises;
import com.jallalor.cly.sdk.bean.Serteses;
import com.jallalor.cly.sdk.bean.SetAddressResult;
import com.jallalor.cly.sdk.bean.SetEngResult;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.bean.SetMessageSettingResult;
import com.jallalor.cly.sdk.bean.SetNameResult;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.cly.sdk.bean.SetPhoneResult;
import com.jallalor.cly.sdk.bean.SetPlateResult;
import com.jallalor.cly.sdk.bean.SetVinResult;
import com.jallalor.cly.sdk.bean.SnBind;
import com.jallalor.cly.sdk.bean.SnReBind;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;
import com.jallalor.cly.sdk.bean.SpeedTestRecordDetails;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.Tracks;
import com.jallalor.cly.sdk.bean.UpdateInfo;
import com.jallalor.cly.sdk.bean.UserInfo;
import com.jallalor.cly.sdk.bean.VehicleArc;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.sdk.bean.VerificationCodeCheck;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectResponse;
import com.jallalor.cly.sdk.bean.detection.ReservationListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianShopsDetailParent;
import com.jallalor.cly.sdk.bean.maintain.order.AddOrderFormResponseParent;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseParent;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainShops;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.AliPayRepairFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.WeiXinPayRepairFormParent;
import com.jallalor.cly.sdk.bean.service.FreeCheckInfoModelParent;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.core.mvp.base.IBaseModel;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * Inherits both IBaseModel and ApiService, so one implementing object serves as the whole model
 * layer.
 */
public interface IModel extends IBaseModel, ApiService {


    // login & regeist
    Observable<LoginInfo> login(String user, String pwd);

    /**
     * Takes no user or password, unlike login, yet yields the same LoginInfo type.
     */
    Observable<LoginInfo> vistorLogin();

    /**
     * Takes the phone before the code, the same order as setPhone.
     */
    Observable<VerificationCodeCheck> checkVerificationCode(String phone, String code);

    /**
     * Takes phone, then username, then password, so the two String identifiers can be swapped
     * without a compile error.
     */
    Observable<RegeistUserResult> regeistUser(String phone, String username, String pwd);

    /**
     * Returns the same VerificationCode type as the forgotten-password variant below; only the
     * method chosen tells the two requests apart.
     */
    Observable<VerificationCode> getVerificationCode(String moblie);

    Observable<VerificationCode> getVerificationCodeForget(String moblie);

    /**
     * The mobile number comes first; resetPwdBySn keeps password and validateCode in the same two
     * trailing positions.
     */
    Observable<ResetPwd> resetPwd(String moblie, String password, String validateCode);

    Observable<ResetPwd> resetPwdBySn(String sn, String password, String validateCode);

    /**
     * Takes no user identifier, only the old password and then the new one.
     */
    Observable<ChangePwd> changePwd(String oldPwd, String newPwd);

    // carInfo
    Observable<Monitor> getMonitor();

    /**
     * The vehicle is given by VIN, with a status string after it.
     */
    Observable<SelfDiagnosises> getSelfDiagnosisRecord(String vin, String status);

    Observable<CarBrands> getCarBrands();

    /**
     * getCarSeries and getCarSerteses both take only a brandId but return different types
     * (CarSeries and Serteses).
     */
    Observable<CarSeries> getCarSeries(String brandId);

    Observable<Serteses> getCarSerteses(String brandId);

    /**
     * getCarModels and getCarModel share the brandId, seriesId signature but return CarModels and
     * Models respectively.
     */
    Observable<CarModels> getCarModels(String brandId, String seriesId);

    Observable<Models> getCarModel(String brandId, String seriesId);

    /**
     * The four String arguments come in the order brand, series, model, modelId, and a swap is
     * not caught at compile time.
     */
    Observable<CarModelBind> carModelBind(String brand, String series, String model, String modelId);

    Observable<SnBind> snBind(String sn, String code);

    /**
     * Has the same two-String shape as snBind, with the new serial number first and its code
     * second.
     */
    Observable<SnReBind> snReBind(String newSn, String newCode);

    Observable<CarLocation> getCarLoaction();

    Observable<CarBrand> getCarBrand();

    Observable<CarCondition> getCarCondition();

    Observable<VehicleArc> getVehicleArc();

    // check
    Observable<RequestCheckAll> requestCheckAll();

    /**
     * The list element type is nested in CustomSystemList, which getCustomSystemList returns.
     */
    Observable<RequestCheckCustom> requestCheckCustom(List<CustomSystemList.SystemInfo> systems);

    /**
     * The check id here is a String, while getCheckRecord pages with an int id.
     */
    Observable<CheckState> getCheckState(String id);

    /**
     * Paging is id first, then count, then the cmdtype every returned record is marked with.
     * getSpeedTestRecord and getPushMessage take the same index-then-count order.
     */
    Observable<CheckRecords> getCheckRecord(int id, int count, String cmdtype);

    /**
     * Pages by id and count like getCheckRecord but takes no cmdtype.
     */
    Observable<CheckRecords> getFalutCheckRecord(int id, int count);

    /**
     * Takes whole CheckRecord objects, whereas deleteRouteRecord and deleteSpeedTestRecord take a
     * single ids String.
     */
    Observable<DeleteCheckRecord> deleteCheckRecord(List<CheckRecord> checkRecords);

    // call fuel statistical route speedTest
    Observable<Battery> getBattery(String startTime, String endTime);

    /**
     * Takes one date, unlike the start/end time pairs used by the neighbouring statistics calls.
     */
    Observable<Speeds> getSpeeds(String date);

    Observable<Statistical> getStatistical(String startTime, String endTime);

    Observable<RemainFuel> getRemainFuel(String startTime, String endTime);

    /**
     * Has the same date-then-type shape as getOIL100KM.
     */
    Observable<AllMiles> getAllMiles(String date, String type);

    Observable<OilPrice> getOilPrice();

    /**
     * The price is passed as a double, while the date beside it is a String.
     */
    Observable<SetOilPriceResult> setOilPrice(String date, double price);

    Observable<DrivelLogs> getRouteRecord(String startTime, String endTime);

    Observable<Track> getTrack(String startTime, String endTime);

    /**
     * All ids travel in one String, the same form deleteSpeedTestRecord uses.
     */
    Observable<DeleteRoute> deleteRouteRecord(String ids);

    /**
     * Count comes before the times string here, the reverse of the index-then-count order used by
     * the paged record calls.
     */
    Observable<Tracks> getTracks(int count, String times);

    Observable<RouteShare> routeShare(String timeArry);

    Observable<SpeedTestState> getSpeedTestState();

    /**
     * The speed parameter is an int, while most parameters in this interface are Strings.
     */
    Observable<RequestSpeedTest> requestSpeedTest(int speedparam);

    Observable<DeleteSpeedTestRecord> deleteSpeedTestRecord(String ids);

    /**
     * The argument order here is index then count, the same as getCheckRecord and
     * getPushMessage.
     */
    Observable<SpeedTestRecord> getSpeedTestRecord(int index, int count);

    /**
     * The record id is a String even though getSpeedTestRecord pages with int index and count.
     */
    Observable<SpeedTestRecordDetails> getSpeedTestDetail(String id);

    Observable<OIL100KM> getOIL100KM(String date, String type);

    Observable<CustomSystemList> getCustomSystemList();

    // dtc
    Observable<FalutCodeAnalysis> getFaultCodeAnalysis(CheckRecord checkrecord);

    /**
     * The order is the fault code, then the system, then the system name, then the time, all as
     * Strings.
     */
    Observable<DtcDetails> getDtcDetails(String dtc, String system, String systemName, String time);

    Observable<DTC> getRealDtc(String date);

    // user
    Observable<UserInfo> getUserInfo();

    /**
     * Each of the profile setters from here to setAddress takes one String value, except setPhone,
     * which also needs a code.
     */
    Observable<SetVinResult> setVin(String vin);

    Observable<SetNameResult> setName(String name);

    Observable<SetGenderResult> setGender(String gender);

    Observable<SetEngResult> setEng(String eng);

    Observable<SetPlateResult> setPlate(String plate);

    Observable<SetPhoneResult> setPhone(String phone, String code);

    Observable<SetAddressResult> setAddress(String address);

    // mainCare
    Observable<MainCareRecord> getMainCareProgarmRecord(String guid, String status);

    Observable<MainProgram> getMainCareProgarm(String guid);

    Observable<MainCareMiles> getMaintainCareMiles(String guid);

    /**
     * Takes guid, then alarmStatus, then nextMileage, then nextTime; all are Strings, so a
     * misordered call still compiles.
     */
    Observable<BaseBean> setWarnRemind(String guid, String alarmStatus, String nextMileage, String nextTime);

    //深度检测
    Observable<AdvertisementResponse> getMainBanner(HashMap<String, Object> params);

    /**
     * The parameters for this and the other map-based calls are declared as a HashMap rather than
     * a Map, so callers must pass a HashMap. Their keys and value types are not checked at compile
     * time.
     */
    Observable<ProgressDetectResponse> progressDetect(HashMap<String, Object> params);

    Observable<DetectPileListResponse> detectPileList(HashMap<String, Object> params);

    Observable<ReservationListResponse> reservationList(HashMap<String, Object> params);

    Observable<AliPayMaintainOrderFormParent> aliOrderForm(HashMap<String, Object> params);

    Observable<WeiXinPayMaintainOrderFormParent> weixinOrderForm(HashMap<String, Object> params);

    Observable<GetAutoBiddingSettingResponse> autoBidding(HashMap<String, Object> params);

    Observable<ClyUserPullSettingsResponse> pullAutoBidding(HashMap<String, Object> params);

    Observable<BaseBean> cancelDetect(HashMap<String, Object> params);

    Observable<BaseBean> collectionPile(HashMap<String, Object> params);

    Observable<BaseBean> cancelOrder(HashMap<String, Object> params);

    Observable<BaseBean> reschedule(HashMap<String, Object> params);

    //搜索页
    void saveValue(BaseDb database, String key, Object value);

    <T> T readValue(BaseDb database, String key, Class<T> clazz, T defaultValue);

    /**
     * The navigation and search histories each have get, add and clear calls; add and clear report
     * their outcome as an Observable Boolean.
     */
    Observable<List<JBTNaviHistroy>> getNaviHistroys();

    Observable<Boolean> addNaviHistroy(JBTNaviHistroy jbtNaviHistroy);

    Observable<Boolean> clearNaviHistroys();

    Observable<List<JBTSearchHistroy>> getSearchHistroys();

    Observable<Boolean> addSearchHistroy(JBTSearchHistroy jbtSearchHistroy);

    Observable<Boolean> clearSearchHistroys();

    // 更新
    Observable<UpdateInfo> checkUpdate(String version);

    /**
     * This overload without the version returns AppUpdateInfo, not UpdateInfo.
     */
    Observable<AppUpdateInfo> checkUpdate();


    //配置信息
    Observable<BaseBean> getSetCarVehicle(String modelId);

    Observable<BaseBean> getRevampVin(String vin);

    // messages
    Observable<List<JBTMessage>> getMessages(int page, int count);

    /**
     * Inserts a whole list and reports a Boolean outcome, in the same manner as clearMessage.
     */
    Observable<Boolean> insertMessages(List<JBTMessage> messages);

    Observable<Boolean> clearMessage();

    /**
     * Unlike its neighbours, returns a plain List synchronously instead of an Observable.
     */
    List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> messages);

    Observable<PushHistroyMessage> getHistroyPushMessage();

    Observable<MessageSetting> getPushMessageSetting();

    Observable<ClearMessageResult> clearPushMessage();

    /**
     * Takes index then count, the same order as getCheckRecord.
     */
    Observable<PushHistroyMessage> getPushMessage(int index, int count);

    Observable<SetMessageSettingResult> setPushMessageSetting(MessageSetting setting);

    /**
     * Overloads the inherited five-argument reportUpload: this one takes no method name and a
     * Position object where that one takes a position String. Java picks between them by argument
     * count and types.
     */
    Observable<BluetoothReportUploadResp> reportUpload(String userInfo, String timeConsumption, String systems, Position position);


    //保养服务
    Observable<CarParentMaintainInfo> getMaintainServiceCarnum(String username);

    /**
     * Nine String parameters in the order modelNum, city, region, gps, category, ordering, level,
     * certified_state, status; a swap still compiles.
     */
    Observable<CarParentMaintainShops> getMaintainServiceShops(String modelNum, String city, String region, String gps, String category,
                                                               String ordering, String level, String certified_state, String status);

    /**
     * Takes four Strings in the order shopId, schemeNumber, mileage, buyingTime.
     */
    Observable<MaintianShopsDetailParent> getMaintainServiceShopsDetail(String shopId, String schemeNumber, String mileage, String buyingTime);

    /**
     * The vehicle is given as modelName, modelNum, vehicleNum, with mileage and buyingTime
     * last.
     */
    Observable<BaseBean> getMaintainServiceSaveCarinfo(String username, String modelName, String modelNum, String vehicleNum, String mileage,
                                                       String buyingTime);

    /**
     * All five values are Strings, so a swap still compiles. The WeiXin variant below takes the same
     * five arguments in the same order.
     */
    Observable<AliPayRepairFormParent> payAliRepairForm(String guid, String username, String order_num, String bid_id, String customerno);

    /**
     * Returns the WeiXin response type rather than the AliPay one, but its arguments match
     * payAliRepairForm exactly.
     */
    Observable<WeiXinPayRepairFormParent> payWeiXinRepairForm(String guid, String username, String order_num, String bid_id, String customerno);

    /**
     * Takes six Strings in the order username, itemids, businessid, vehicleinfo, arriveTime,
     * schemeNumber.
     */
    Observable<AddOrderFormResponseParent> addOrderForm(String username, String itemids, String businessid, String vehicleinfo, String arriveTime, String schemeNumber);

    /**
     * Takes the order id first, then the new booking time.
     */
    Observable<BaseBean> againAddOrderForm(String orderId, String booktime);

    Observable<BaseBean> deleteOrderForm(String orderId);

    /**
     * Page and pageSize are Strings here, while getMessages takes int page and count.
     */
    Observable<OrderFormListResponseParent> orderFormList(String username, String page, String pageSize, String state);

    /**
     * Finishing and cancelling an order both take orderId, then knotCode or reason.
     */
    Observable<BaseBean> finishOrderForm(String orderId, String knotCode);

    Observable<BaseBean> cancleOrderForm(String orderId, String reason);

    Observable<BaseBean> addProgarmRecord(String guid, String mileage, String time, String maintainStore, String spend, String program);

    /**
     * Takes the same six leading arguments as addProgarmRecord, with the record id appended last.
     */
    Observable<BaseBean> editProgarmRecord(String guid, String mileage, String time, String maintainStore, String spend, String program, String id);

    /**
     * Takes guid before the record id, the same pair that frames editProgarmRecord.
     */
    Observable<BaseBean> deleteProgarmRecord(String guid, String id);

    Observable<BrandParentResponse> getBrandResponse();

    /**
     * getModelResponse and getSeriesResponse both take a single number String and differ only in
     * the response type.
     */
    Observable<ModelParentResponse> getModelResponse(String number);

    Observable<SeriesParentResponse> getSeriesResponse(String number);

    Observable<BaseBean> getReadResultToNetShops(String guid, String bid_id);

    //免费检测
    Observable<FreeCheckInfoModelParent> getFreeCheckShopsInfo(String guid, String username, String fault_id, String gps);

    /**
     * The location order here is city, then region, like city, region in
     * getMaintainServiceShops. cooperation is the only non-String argument.
     */
    Observable<GoldShopsModelParent> getGoldShops(String city, String keyword, String region, String ordering, String gps, String level, String category, String repair_mode,
                                                  String certified_state, String brand, boolean cooperation, String status);

    /**
     * Takes six Strings; old_business_id comes before new_business_id, and appointment_time comes
     * last.
     */
    Observable<BaseBean> getAgainFreeCheck(String guid, String username, String fault_id, String old_business_id, String new_business_id, String appointment_time);

    /**
     * Takes guid, then username, then the id.
     */
    Observable<BaseBean> getCancleFreeCheck(String guid, String username, String id);

    //免费检测结果
    Observable<BaseBean> goldStoreFreeChck(HashMap<String, Object> params);


    //洗车
    Observable<WashShopListBean> getWashServiceShops(HashMap<String, Object> params);

    /**
     * getUserOrder and userOrder both take a parameter map but return different types
     * (GetOrderResponse and WashOrderListResponse).
     */
    Observable<GetOrderResponse> getUserOrder(HashMap<String, Object> params);

    Observable<WashCardOrderComfirmResponse> carWashCard(HashMap<String, Object> params);

    Observable<BusinessInfoResponse> getBusinessInfo(HashMap<String, Object> params);

    Observable<WashOrderListResponse> userOrder(HashMap<String, Object> params);

    /**
     * Returns a plain BaseBean, unlike the wash calls around it that return specific response
     * types.
     */
    Observable<BaseBean> delOrderUser(HashMap<String, Object> params);

    /**
     * Like every other wash call, passes all its inputs through the parameter map and returns the
     * created-order response type.
     */
    Observable<WashOrderCreateResponse> createOrder(HashMap<String, Object> params);
}
