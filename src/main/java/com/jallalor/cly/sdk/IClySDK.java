/*
 * Declares the full contract of an Android SDK facade. It has lifecycle members that take a
 * Context, local String slots for session and vehicle state (sn, vin, user, pwd, token, phone and
 * others) exposed as getters and setters, and a long list of request methods. Request methods
 * return void and take a final Callback argument whose type argument names the bean expected for
 * that request. Most requests take positional Strings, while a group of order, wash, detection and
 * bidding calls take a HashMap<String, Object> parameter bag instead.
 */
package com.jallalor.cly.sdk;

import android.content.Context;

import com.jallalor.cly.sdk.bean.AllMiles;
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
import com.jallalor.cly.sdk.callback.Callback;

import java.util.HashMap;
import java.util.List;

public interface IClySDK {
    /**
     * This is the only member that takes a Context, so any Context the other methods rely on can
     * only come from the one passed here.
     */
    void init(Context context);

    void unInit();

    /**
     * The result is a primitive boolean, so at this level there is no separate state for an init
     * that is pending or failed.
     */
    boolean isInited();

    String getSn();

    /**
     * A few calls below also take an sn argument directly, so the stored value and the one passed
     * to a call can differ.
     */
    void setSn(String sn);

    /**
     * setVin(String, Callback<SetVinResult>) is a separate overload, and the argument count alone
     * decides which of the two runs.
     */
    String getVin();

    void setVin(String vin);

    String getRegisrationNum();

    void setRegisrationNum(String regisrationNum);

    /**
     * There is no one-argument setter for the name; setName(String, Callback<SetNameResult>) is
     * the only name setter declared.
     */
    String getName();

    String getPwd();

    /**
     * The password is held as a plain String, and login receives its own username and pwd, so the
     * stored values and the ones passed to login can differ.
     */
    void setPwd(String pwd);

    String getUser();

    void setUser(String user);

    /**
     * No matching getter is declared, and getSetCarVehicle takes its own vehicleId next to a
     * Callback.
     */
    void setVehicle(String vehicleid);


    /**
     * getCarModel(brandId, sertesId, Callback<Models>) shares this name, and only the argument
     * list separates the String accessor from the request.
     */
    String getCarModel();

    void setCarModel(String carModel);

    /**
     * guid is the first argument of every maintenance-care call from here through
     * deleteProgarmRecord and of setWarnRemind. The final on the callback parameter is not part of
     * the signature, so it binds neither callers nor implementations.
     */
    void getMaintainCareMiles(String guid, final Callback<MainCareMiles> callback);

    void getMainCareProgarm(String guid, Callback<MainProgram> callback);

    /**
     * status is a free String, and the interface fixes no set of allowed values for it.
     */
    void getMainCareProgarmRecord(String guid, String status, Callback<MainCareRecord> callback);

    /**
     * All six leading arguments are Strings, so swapping guid, mileage, time or spend still
     * compiles. Argument order is the only guard. The same holds for editProgarmRecord, which puts
     * id last.
     */
    void addProgarmRecord(String guid, String mileage, String time, String maintainStore, String spend, String program, Callback<BaseBean> callback);

    void editProgarmRecord(String guid, String mileage, String time, String maintainStore, String spend, String program, String id, Callback<BaseBean> callback);

    /**
     * Here id comes directly after guid, whereas in editProgarmRecord it comes after the six
     * record fields.
     */
    void deleteProgarmRecord(String guid, String id, Callback<BaseBean> result);

    /**
     * ids is one String, so several records have to be packed into a single value.
     * deleteSpeedTestRecord uses the same shape, while deleteCheckRecord takes a List of records.
     */
    void deleteRouteRecord(String ids, Callback<DeleteRoute> result);

    String getPhone();

    void setPhone(String phone);

    String getToken();

    void setToken(String token);

    /**
     * The sn is passed explicitly, and nothing in the interface ties it to the value held by
     * setSn.
     */
    void snBind(String sn, String code, Callback<SnBind> result);

    /**
     * The parameters are named newSn and newCode but have the same two-String shape as snBind.
     */
    void snReBind(String newSn, String newCode, Callback<SnReBind> result);

    /**
     * All four arguments are Strings in the order brand, series, model, modelId, so a swap still
     * compiles.
     */
    void carModelBind(String brand, String series, String model, String modelId, Callback<CarModelBind> result);

    void visitorLogin(Callback<LoginInfo> result);

    void login(String username, String pwd, Callback<LoginInfo> result);

    /**
     * logout takes no Callback, unlike visitorLogin and login, so the interface gives no way to
     * observe its outcome.
     */
    void logout();

    /**
     * isVisitor and isLogin are separate booleans, and the interface alone does not say whether
     * both can be true at once.
     */
    boolean isVisitor();

    boolean isLogin();

    /**
     * Both code requests take only a phone and return VerificationCode, so only the method name
     * separates the registration flow from the forgotten-password flow.
     */
    void getVerificationCode(String phone, Callback<VerificationCode> result);

    void getVerificationCodeForget(String phone, Callback<VerificationCode> result);

    void checkVerificationCode(String phone, String code, Callback<VerificationCodeCheck> result);

    /**
     * The order is phone, username, pwd. login takes username then pwd and no phone.
     */
    void regeistUser(String phone, String username, String pwd, Callback<RegeistUserResult> result);

    /**
     * resetPwd and resetPwdBySn have the same shape, with the first String read as a phone or as
     * an sn. Both report through ResetPwd.
     */
    void resetPwd(String phone, String pwd, String code, Callback<ResetPwd> result);

    void resetPwdBySn(String sn, String pwd, String code, Callback<ResetPwd> result);

    void getUserInfo(Callback<UserInfo> result);

    /**
     * oldPwd and newPwd are both Strings, so passing them in reverse still compiles.
     */
    void changePwd(String oldPwd, String newPwd, Callback<ChangePwd> result);

    /**
     * date and type are Strings with no format fixed here. getOIL100KM has exactly the same shape.
     */
    void getAllMiles(String date, String type, Callback<AllMiles> result);

    /**
     * Like getRouteRecord, getTrack, getBattery and getRemainFuel, this takes a startTime/endTime
     * String pair whose format the interface does not specify.
     */
    void getStatistical(String startTime, String endTime, Callback<Statistical> result);

    void getRouteRecord(String startTime, String endTime, Callback<DrivelLogs> result);


    /**
     * count is a primitive int here and cannot be null. orderFormList, by contrast, passes its
     * paging values as Strings.
     */
    void getTracks(int count, String times, Callback<Tracks> callback);

    void getTrack(String startTime, String endTime, Callback<Track> result);

    /**
     * The vin is passed explicitly even though a vin slot is also held through setVin.
     */
    void getSelfDiagnosisRecord(String vin, String status, Callback<SelfDiagnosises> callback);

    /**
     * The id is a String here, but getCheckRecord and getFalutCheckRecord take id as an int.
     */
    void getCheckState(String id, Callback<CheckState> callback);

    void requestCheckAll(Callback<RequestCheckAll> result);

    /**
     * This overload and the List overload below both accept a literal null as their first
     * argument, so requestCheckCustom(null, callback) is ambiguous and does not compile without a
     * cast.
     */
    void requestCheckCustom(String systemIds, Callback<RequestCheckCustom> callback);

    void requestCheckCustom(List<CustomSystemList.SystemInfo> systems, Callback<RequestCheckCustom> callback);

    /**
     * id and count are primitive ints, so they can never be null. No range is enforced by the
     * signature.
     */
    void getCheckRecord(int id, int count, String cmdtype, Callback<CheckRecords> callback);

    /**
     * This has the same int id and count as getCheckRecord but no cmdtype argument.
     */
    void getFalutCheckRecord(int id, int count, Callback<CheckRecords> callback);

    /**
     * This takes a whole CheckRecord, while getFalutCodeDetail takes a bare code String. Both
     * report through FalutCodeAnalysis.
     */
    void getFaultCodeAnalysis(CheckRecord record, final Callback<FalutCodeAnalysis> result);

    void getFalutCodeDetail(String faultCode, Callback<FalutCodeAnalysis> result);

    void deleteCheckRecord(List<CheckRecord> records, Callback<DeleteCheckRecord> callback);

    void getMonitor(Callback<Monitor> callback);

    void getBattery(String startTime, String endTime, Callback<Battery> callback);

    void getCustomSystemList(Callback<CustomSystemList> callback);

    void getVehicleArc(Callback<VehicleArc> callback);

    void setName(String name, Callback<SetNameResult> callback);

    void setGender(String gender, Callback<SetGenderResult> callback);

    /**
     * This overloads the one-argument setPhone(String). Only this form carries a verification code
     * and a Callback.
     */
    void setPhone(String phone, String code, Callback<SetPhoneResult> callback);

    void setAddress(String address, Callback<SetAddressResult> callback);

    void getCarBrands(Callback<CarBrands> result);

    /**
     * It differs from getCarBrands only by the plural and the result bean, CarBrand versus
     * CarBrands.
     */
    void getCarBrand(Callback<CarBrand> result);

    void getCarSeries(String brandId, final Callback<CarSeries> result);

    void getCarSerteses(String brandId, final Callback<Serteses> result);

    /**
     * This has the same brandId and sertesId arguments as getCarModel below, which reports through
     * Models instead of CarModels.
     */
    void getCarModels(String brandId, String sertesId, final Callback<CarModels> result);

    void getCarModel(String brandId, String sertesId, final Callback<Models> result);

    void getCarCondition(Callback<CarCondition> callback);

    /**
     * The username is passed explicitly rather than read from the user slot.
     */
    void getMaintainServiceCarnum(String username, Callback<CarParentMaintainInfo> callback);

    void getSetCarVehicle(String vehicleId, Callback<BaseBean> callback);

    void getOilPrice(Callback<OilPrice> result);

    /**
     * price is a primitive double, so it cannot be null. The date travels alongside it as a String.
     */
    void setOilPrice(String date, double price, Callback<SetOilPriceResult> result);

    void setPlate(String plate, Callback<SetPlateResult> result);

    void setVin(String vin, Callback<SetVinResult> result);

    /**
     * There is no getter for the location; the result arrives only through the Callback.
     */
    void getCarLoaction(Callback<CarLocation> result);

    /**
     * No one-argument setter is declared for the plate; setPlate takes a Callback.
     */
    String getCarPlate();

    /**
     * index and count are primitive ints. getHistroyPushMessage returns the same
     * PushHistroyMessage type but takes no paging arguments.
     */
    void getPushMessage(int index, int count, Callback<PushHistroyMessage> result);

    void clearPushMessage(Callback<ClearMessageResult> result);

    /**
     * All six leading arguments are Strings, and old_business_id and new_business_id sit side by
     * side, so swapping them still compiles.
     */
    void getAgainFreeCheck(String guid, String username, String fault_id, String old_business_id, String new_business_id, String appointment_time, Callback<BaseBean> callback);

    void getCancleFreeCheck(String guid, String username, String id, Callback<BaseBean> callback);

    void getReadResultToNetShops(String guid, String bid_id, Callback<BaseBean> callback);

    void getRevampVin(String vin, Callback<BaseBean> callback);

    void getSpeeds(String date, Callback<Speeds> result);

    /**
     * number is a String identifier here, as in getModelResponse.
     */
    void getSeriesResponse(String number, Callback<SeriesParentResponse> result);

    void getBrandResponse(Callback<BrandParentResponse> callback);

    void getModelResponse(String number, Callback<ModelParentResponse> callback);

    /**
     * speedparam is a primitive int, and its range is not constrained by the signature.
     */
    void requestSpeedTest(int speedparam, Callback<RequestSpeedTest> result);

    void getSpeedTestState(Callback<SpeedTestState> result);

    /**
     * This uses the same int index and count paging shape as getPushMessage.
     */
    void getSpeedTestRecord(int index, int count, Callback<SpeedTestRecord> result);

    void getSpeedTestDetail(String id, Callback<SpeedTestRecordDetails> result);

    void deleteSpeedTestRecord(String ids, Callback<DeleteSpeedTestRecord> result);

    /**
     * timeArry is one String, so several times have to be packed into it by the caller.
     */
    void routeShare(String timeArry, Callback<RouteShare> result);

    void getRealDtc(String date, Callback<DTC> callback);

    /**
     * Four Strings in the order dtc, system, systemName, time. The two system values are adjacent
     * and can be swapped unnoticed.
     */
    void getDtcDetails(String dtc, String system, String systemName, String time, Callback<DtcDetails> callback);

    void getPushMessageSetting(Callback<MessageSetting> callback);

    /**
     * This takes the same MessageSetting type that getPushMessageSetting reports, so a read, edit
     * and write round trip uses one bean.
     */
    void setPushMessageSetting(MessageSetting setting, Callback<SetMessageSettingResult> callback);

    /**
     * alarmStatus, nextMileage and nextTime are Strings, so numeric and time values must be
     * formatted before the call.
     */
    void setWarnRemind(String guid, String alarmStatus, String nextMileage, String nextTime, Callback<BaseBean> result);

    /**
     * The HashMap<String, Object> parameter calls leave key names and value types unchecked at
     * compile time. A misspelt key or a wrong value type is only caught, if at all, at run time.
     */
    void getMainBanner(HashMap<String, Object> paramsAll, Callback<AdvertisementResponse> callback);

    void cancelDetect(HashMap<String, Object> params, Callback<BaseBean> callback);

    void goldStoreFreeChck(HashMap<String, Object> params, Callback<BaseBean> callback);

    void progressDetect(HashMap<String, Object> params, Callback<ProgressDetectResponse> callback);

    void reschedule(HashMap<String, Object> params, Callback<BaseBean> callback);

    void detectPileList(HashMap<String, Object> paramsAll, Callback<DetectPileListResponse> callback);

    void reservationList(HashMap<String, Object> paramsAll, Callback<ReservationListResponse> callback);

    void autoBidding(HashMap<String, Object> paramsAll, Callback<GetAutoBiddingSettingResponse> callback);

    void collectionPile(HashMap<String, Object> params, Callback<BaseBean> callback);

    void pullAutoBidding(HashMap<String, Object> paramsAll, Callback<ClyUserPullSettingsResponse> callback);

    /**
     * Every parameter is a String, including gps and status. Numeric values must be
     * formatted by the caller, and a swapped position still compiles.
     */
    void getMaintainServiceShops(String modelNum, String city, String region, String gps, String category, String ordering, String level, String certified_state, String status, Callback<CarParentMaintainShops> callback);

    /**
     * mileage and buyingTime are Strings here and again in getMaintainServiceSaveCarinfo.
     */
    void getMaintainServiceShopsDetail(String shopId, String schemeNumber, String mileage, String buyingTime, Callback<MaintianShopsDetailParent> callback);

    /**
     * Six Strings in a row, with modelName and modelNum adjacent, so their order is not checked by
     * the compiler.
     */
    void getMaintainServiceSaveCarinfo(String username, String modelName, String modelNum, String vehicleNum, String mileage, String buyingTime, Callback<BaseBean> callback);

    void getUserOrder(HashMap<String, Object> paramsAll, Callback<GetOrderResponse> callback);

    void getBusinessInfo(HashMap<String, Object> params, Callback<BusinessInfoResponse> callback);

    void getWashServiceShops(HashMap<String, Object> paramsAll, Callback<WashShopListBean> callback);

    void createOrder(HashMap<String, Object> paramsAll, Callback<WashOrderCreateResponse> callback);

    void delOrderUser(HashMap<String, Object> paramsAll, Callback<BaseBean> callback);

    void carWashCard(HashMap<String, Object> params, Callback<WashCardOrderComfirmResponse> callback);

    /**
     * The map-based weixinOrderForm and aliOrderForm contrast with payWeiXinRepairForm and
     * payAliRepairForm, which take five named Strings.
     */
    void weixinOrderForm(HashMap<String, Object> paramsAll, Callback<WeiXinPayMaintainOrderFormParent> callback);

    void cancelOrder(HashMap<String, Object> params, Callback<BaseBean> callback);

    void userOrder(HashMap<String, Object> paramsAll, Callback<WashOrderListResponse> callback);

    /**
     * gps is a String here, as in the other shop queries, so coordinates have to be formatted by
     * the caller.
     */
    void getFreeCheckShopsInfo(String guid,String username,String fault_id,String gps,Callback<FreeCheckInfoModelParent> callback);

    /**
     * Twelve positional arguments, eleven of them Strings. Only cooperation differs, as a
     * primitive boolean that cannot be null. Order is not checked by the compiler.
     */
    void getGoldShops(String city,String keyword,String region,String ordering,String gps ,String level,String category,String repair_mode,String certified_state,String brand,boolean cooperation,String status,Callback<GoldShopsModelParent> callback);

    void setEng(String eng, Callback<SetEngResult> callback);

    void getHistroyPushMessage(Callback<PushHistroyMessage> callback);

    /**
     * Six Strings, with arriveTime and schemeNumber adjacent. orderFormList and the calls after it
     * address an order only by orderId.
     */
    void addOrderForm(String username, String itemids, String businessid, String vehicleinfo, String arriveTime, String schemeNumber, Callback<AddOrderFormResponseParent> callback);

    void aliOrderForm(HashMap<String, Object> paramsAll, Callback<AliPayMaintainOrderFormParent> callback);

    /**
     * The address has no one-argument setter; setAddress takes a Callback.
     */
    String getAddress();

    String getCarModelId();

    /**
     * The gender has no one-argument setter; setGender takes a Callback.
     */
    String getGender();

    String getEng();

    /**
     * Overloaded by setEng(String, Callback). Here the parameter is named eng as well, and it is the
     * same single String slot.
     */
    void setEng(String eng);

    /**
     * This has the same five-String shape as payWeiXinRepairForm and differs only in the result
     * bean.
     */
    void payAliRepairForm(String guid, String username, String order_num, String bid_id, String customerno, Callback<AliPayRepairFormParent> callback);

    void payWeiXinRepairForm(String guid, String username, String order_num, String bid_id, String customerno, Callback<WeiXinPayRepairFormParent> callback);

    /**
     * Paging values arrive as Strings here, unlike the int index used by the check and speed-test
     * record calls.
     */
    void orderFormList(String username, String page, String pageSize, String state, Callback<OrderFormListResponseParent> callback);

    /**
     * The cancel, delete, finish and again-add calls each take the order id as a String, plus at
     * most one extra String.
     */
    void cancleOrderForm(String orderId, String reason, Callback<BaseBean> callback);

    void deleteOrderForm(String orderId, Callback<BaseBean> callback);

    void finishOrderForm(String orderId, String knotCode, Callback<BaseBean> callback);

    /**
     * newTime is a String, so its format is left to the caller.
     */
    void againAddOrderForm(String orderId, String newTime, Callback<BaseBean> callback);

    void getOIL100KM(String date, String type, Callback<OIL100KM> callback);

    void getRemainFuel(String startTime, String endTime, Callback<RemainFuel> callback);
}
