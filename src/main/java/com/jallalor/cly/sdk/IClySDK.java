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

/**
 * Surface of the SDK. Plain getters and setters handle stored values such as SN, VIN, user and
 * token. Every method that takes a Callback returns void, so its outcome reaches the caller only
 * through that Callback, typed by the bean it carries.
 */
public interface IClySDK {
    /**
     * Takes an Android Context. unInit and isInited complete this lifecycle group.
     */
    void init(Context context);

    void unInit();

    boolean isInited();

    String getSn();

    /**
     * Many calls below also take an sn argument directly, so the stored value and the one passed
     * to a call can differ.
     */
    void setSn(String sn);

    String getVin();

    /**
     * Overloaded by setVin(String, Callback) further down. This one-argument form returns nothing
     * and takes no Callback.
     */
    void setVin(String vin);

    String getRegisrationNum();

    void setRegisrationNum(String regisrationNum);

    String getName();

    String getPwd();

    void setPwd(String pwd);

    String getUser();

    void setUser(String user);

    void setVehicle(String vehicleid);


    /**
     * Overloaded by getCarModel(String, String, Callback). This form returns the value directly,
     * while the other form delivers Models through its Callback.
     */
    String getCarModel();

    void setCarModel(String carModel);

    /**
     * A final modifier on an interface parameter is not part of the signature and places no
     * constraint on implementing classes.
     */
    void getMaintainCareMiles(String sn, final Callback<MainCareMiles> miles);

    void getMainCareProgarm(String sn, Callback<MainProgram> goalList);

    void getMainCareProgarmRecord(String sn, String goalId, Callback<MainCareRecord> record);

    /**
     * All six leading arguments are Strings, so swapping sn, goalId, mile, date or cost still
     * compiles. Argument order is the only guard. The same holds for editProgarmRecord, which puts
     * recordId first.
     */
    void addProgarmRecord(String sn, String goalId, String mile, String date, String cost, String comment, Callback<BaseBean> maintainRecord);

    void editProgarmRecord(String recordId, String sn, String goalId, String mile, String date, String cost, String comment, Callback<BaseBean> maintainRecord);

    void deleteProgarmRecord(String sn, String recordId, Callback<BaseBean> result);

    void deleteRouteRecord(String sn, Callback<DeleteRoute> result);

    String getPhone();

    /**
     * Overloaded by setPhone(String, String, Callback), which takes a code as well. Callers choose
     * between the two by argument count.
     */
    void setPhone(String phone);

    String getToken();

    void setToken(String token);

    void snBind(String sn, String regcode, Callback<SnBind> result);

    void snReBind(String sn, String regcode, Callback<SnReBind> result);

    void carModelBind(String sn, String brand, String model, String carid, Callback<CarModelBind> result);

    void visitorLogin(Callback<LoginInfo> result);

    void login(String username, String pwd, Callback<LoginInfo> result);

    void logout();

    boolean isVisitor();

    boolean isLogin();

    void getVerificationCode(String phone, Callback<VerificationCode> result);

    void getVerificationCodeForget(String phone, Callback<VerificationCode> result);

    void checkVerificationCode(String phone, String code, Callback<VerificationCodeCheck> result);

    void regeistUser(String pwd, String cofirmPwd, String phone, Callback<RegeistUserResult> result);

    void resetPwd(String pwd, String confirmPwd, String phone, Callback<ResetPwd> result);

    void resetPwdBySn(String pwd, String confirmPwd, String sn, Callback<ResetPwd> result);

    void getUserInfo(Callback<UserInfo> result);

    void changePwd(String oldPwd, String newPwd, Callback<ChangePwd> result);

    void getAllMiles(String sn, String vin, Callback<AllMiles> result);

    void getStatistical(String sn, String date, Callback<Statistical> result);

    void getRouteRecord(String sn, String date, Callback<DrivelLogs> result);


    /**
     * page is a primitive int here and cannot be null. orderFormList, by contrast, passes its
     * paging values as Strings.
     */
    void getTracks(int page, String sn, Callback<Tracks> miles);

    void getTrack(String sn, String id, Callback<Track> result);

    void getSelfDiagnosisRecord(String sn, String date, Callback<SelfDiagnosises> selfDiagnosises);

    void getCheckState(String sn, Callback<CheckState> checkState);

    void requestCheckAll(Callback<RequestCheckAll> result);

    /**
     * Overloaded with the List form below. A bare null first argument matches both, so
     * requestCheckCustom(null, cb) does not compile without a cast.
     */
    void requestCheckCustom(String sn, Callback<RequestCheckCustom> selfDiagnoces);

    void requestCheckCustom(List<CustomSystemList.SystemInfo> systems, Callback<RequestCheckCustom> selfDiagnoces);

    /**
     * page and pageSize are primitive ints, so they can never be null. No range is enforced by the
     * signature.
     */
    void getCheckRecord(int page, int pageSize, String sn, Callback<CheckRecords> checkState);

    void getFalutCheckRecord(int page, int pageSize, Callback<CheckRecords> checkState);

    /**
     * Delivers the same FalutCodeAnalysis type as getFalutCodeDetail. This form takes a whole
     * CheckRecord, while that one takes only the code string.
     */
    void getFaultCodeAnalysis(CheckRecord falutCode, final Callback<FalutCodeAnalysis> result);

    void getFalutCodeDetail(String faultCode, Callback<FalutCodeAnalysis> result);

    void deleteCheckRecord(List<CheckRecord> records, Callback<DeleteCheckRecord> checkState);

    void getMonitor(Callback<Monitor> callback);

    void getBattery(String sn, String vin, Callback<Battery> checkState);

    void getCustomSystemList(Callback<CustomSystemList> checkState);

    void getVehicleArc(Callback<VehicleArc> checkState);

    void setName(String models, Callback<SetNameResult> callback);

    void setGender(String gender, Callback<SetGenderResult> callback);

    void setPhone(String phone, String code, Callback<SetPhoneResult> callback);

    void setAddress(String models, Callback<SetAddressResult> callback);

    void getCarBrands(Callback<CarBrands> result);

    void getCarBrand(Callback<CarBrand> result);

    void getCarSeries(String brandId, final Callback<CarSeries> result);

    void getCarSerteses(String brandId, final Callback<Serteses> result);

    void getCarModels(String brandId, String sertesId, final Callback<CarModels> result);

    void getCarModel(String modelId, String sertesId, final Callback<Models> result);

    void getCarCondition(Callback<CarCondition> callback);

    void getMaintainServiceCarnum(String cars, Callback<CarParentMaintainInfo> callback);

    void getSetCarVehicle(String vehicleId, Callback<BaseBean> callback);

    void getOilPrice(Callback<OilPrice> result);

    /**
     * oil is a primitive double, so it cannot be null. The city travels alongside it as a String.
     */
    void setOilPrice(String city, double oil, Callback<SetOilPriceResult> result);

    void setPlate(String plate, Callback<SetPlateResult> result);

    void setVin(String vin, Callback<SetVinResult> result);

    void getCarLoaction(Callback<CarLocation> result);

    String getCarPlate();

    void getPushMessage(int page, int pageSize, Callback<PushHistroyMessage> result);

    void clearPushMessage(Callback<ClearMessageResult> result);

    void getAgainFreeCheck(String shopId, String loginSn, String sn, String vin, String name, String phone, Callback<BaseBean> baseBean);

    void getCancleFreeCheck(String shopId, String loginSn, String sn, Callback<BaseBean> baseBean);

    void getReadResultToNetShops(String shopId, String sn, Callback<BaseBean> baseBean);

    void getRevampVin(String vin, Callback<BaseBean> baseBean);

    void getSpeeds(String sn, Callback<Speeds> result);

    void getSeriesResponse(String sn, Callback<SeriesParentResponse> result);

    void getBrandResponse(Callback<BrandParentResponse> carBrandResponse);

    void getModelResponse(String sn, Callback<ModelParentResponse> carModelResponse);

    void requestSpeedTest(int testTimes, Callback<RequestSpeedTest> result);

    void getSpeedTestState(Callback<SpeedTestState> result);

    void getSpeedTestRecord(int page, int pageSize, Callback<SpeedTestRecord> result);

    void getSpeedTestDetail(String id, Callback<SpeedTestRecordDetails> result);

    void deleteSpeedTestRecord(String id, Callback<DeleteSpeedTestRecord> result);

    void routeShare(String routeId, Callback<RouteShare> result);

    void getRealDtc(String cars, Callback<DTC> callback);

    void getDtcDetails(String dtcCode, String brand, String sertesId, String sn, Callback<DtcDetails> callback);

    void getPushMessageSetting(Callback<MessageSetting> callback);

    void setPushMessageSetting(MessageSetting setting, Callback<SetMessageSettingResult> callback);

    void setWarnRemind(String sn, String days, String mile, String vin, Callback<BaseBean> result);

    /**
     * From here on, several calls take a raw HashMap. The interface fixes no keys, so the key
     * names and value types must match what the implementation reads. The parameter is declared as
     * HashMap rather than Map, so any other Map type has to be copied into a HashMap first.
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
     * Every parameter is a String, including the coordinates and page. Numeric values must be
     * formatted by the caller, and a swapped position still compiles.
     */
    void getMaintainServiceShops(String provinceName, String cityName, String areaName, String currentLatitude, String currentLongitude, String shopName, String chooseTimeOption, String servicetypeOption, String page, Callback<CarParentMaintainShops> callback);

    void getMaintainServiceShopsDetail(String sn, String shopId, String latitude, String longgitude, Callback<MaintianShopsDetailParent> callback);

    void getMaintainServiceSaveCarinfo(String brand, String series, String model, String modelYear, String shopId, String plate, Callback<BaseBean> callback);

    void getUserOrder(HashMap<String, Object> paramsAll, Callback<GetOrderResponse> callback);

    void getBusinessInfo(HashMap<String, Object> params, Callback<BusinessInfoResponse> callback);

    void getWashServiceShops(HashMap<String, Object> paramsAll, Callback<WashShopListBean> callback);

    void createOrder(HashMap<String, Object> paramsAll, Callback<WashOrderCreateResponse> callback);

    void delOrderUser(HashMap<String, Object> paramsAll, Callback<BaseBean> callback);

    void carWashCard(HashMap<String, Object> initWashCard, Callback<WashCardOrderComfirmResponse> callback);

    void weixinOrderForm(HashMap<String, Object> paramsAll, Callback<WeiXinPayMaintainOrderFormParent> callback);

    void cancelOrder(HashMap<String, Object> btnRefundMap, Callback<BaseBean> callback);

    void userOrder(HashMap<String, Object> paramsAll, Callback<WashOrderListResponse> callback);

    void getFreeCheckShopsInfo(String chooseCarId,String etInvitation,String province,String city,Callback<FreeCheckInfoModelParent> callback);

    /**
     * Twelve positional arguments, eleven of them Strings. Only isOpen is typed differently, as a
     * primitive boolean that cannot be null. Order is not checked by the compiler.
     */
    void getGoldShops(String chooseCarId,String loginPhoneNo,String province,String city,String currentLatitude ,String currentLongitude,String spinnerCarBrandId,String spinnerCarSeries,String spinnerCarModel,String spinnerServiceType,boolean isOpen,String spinnerCarSort,Callback<GoldShopsModelParent> callback);

    void setEng(String engineType, Callback<SetEngResult> callback);

    void getHistroyPushMessage(Callback<PushHistroyMessage> callback);

    void addOrderForm(String shopId, String knowkind, String vehicle, String name, String tel, String remark, Callback<AddOrderFormResponseParent> callback);

    void aliOrderForm(HashMap<String, Object> paramsAll, Callback<AliPayMaintainOrderFormParent> callback);

    String getAddress();

    String getCarModelId();

    String getGender();

    String getEng();

    /**
     * Overloaded by setEng(String, Callback). Here the parameter is named model, but it is the
     * same single String slot.
     */
    void setEng(String model);

    void payAliRepairForm(String orderid, String totalfee, String amount, String projectids, String packageid, Callback<AliPayRepairFormParent> callback);

    void payWeiXinRepairForm(String orderid, String totalfee, String amount, String projectids, String packageid, Callback<WeiXinPayRepairFormParent> callback);

    /**
     * Paging values arrive as Strings here, unlike the int page used by the check and speed-test
     * record calls.
     */
    void orderFormList(String userId, String status, String pagestart, String pagesize, Callback<OrderFormListResponseParent> callback);

    void cancleOrderForm(String userId, String orderId, Callback<BaseBean> callback);

    void deleteOrderForm(String orderId, Callback<BaseBean> callback);

    void finishOrderForm(String userId, String doc_org_id, Callback<BaseBean> callback);

    void againAddOrderForm(String userId, String orderId, Callback<BaseBean> callback);

    void getOIL100KM(String sn, String vin, Callback<OIL100KM> callback);

    void getRemainFuel(String sn, String vin, Callback<RemainFuel> callback);
}
