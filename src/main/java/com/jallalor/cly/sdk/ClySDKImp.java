/*
 * Implements IClySDK as a stateful client for a car-data backend. It caches the signed-in account
 * and vehicle fields, saves login state through ClySharePrefreshUtils, and turns each API method
 * into a parameter map that doPost or doGet sends. init must run first with a Context: it restores
 * the saved LoginInfoCookie, and every request method passes getContext() to the transport. Both
 * transport helpers check connectivity, log the request, run it through OkHttpRequest, parse the
 * JSON body with Gson into the callback's type argument, and report start, completion, failure and
 * token errors to the caller's Callback. Binding and profile-editing methods such as snBind,
 * setVin or changePwd refuse the visitor account through assertVisitor, and copy the new value
 * into the cached fields when the reply isOk. logout and unInit reset that cached state.
 */
package com.jallalor.cly.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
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
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.LoginInfoCookie;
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
import com.jallalor.cly.sdk.bean.SystemBean;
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
import com.jallalor.cly.sdk.callback.ProxyCallback;
import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.exception.PermissionException;
import com.jallalor.cly.sdk.utils.ClySharePrefreshUtils;
import com.jallalor.cly.sdk.utils.CollectionUtils;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.cly.sdk.utils.NetWorkUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.okhttp.HttpConfig;
import com.jallalor.okhttp.request.BaseOkHttpCallback;
import com.jallalor.okhttp.request.OkHttpRequest;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车联网SDK接口
 */
public final class ClySDKImp implements IClySDK {


    public static String TAG = "ClySDKImp";


    /**
     * Set true by init and false by unInit, and reported by isInited; no request method checks it
     * before sending.
     */
    private boolean isInit = false;
    /**
     * Restored from the saved cookie in init and set true after a successful login; logout and
     * unInit both clear it.
     */
    private boolean isLogin = false;

    /**
     * The fields from here down cache the current account and vehicle, so getters answer without a
     * round trip. They come from init (saved cookie), login replies, getUserInfo, getVehicleArc
     * and the set* network methods, and logout clears them all.
     */
    private String vehicle;
    private String user;
    private String pwd;
    /**
     * Holds the model identifier. Login fills it from the reply's getCarModel, and getDtcDetails
     * and getFalutCodeDetail send it as CARMODELID.
     */
    private String mCarModelId;
    /**
     * Holds a display string rather than an id: login stores the reply's vehicle text here,
     * carModelBind builds it from brand, series and model, and getVehicleArc overwrites it with
     * MODELS.
     */
    private String mCarModel;
    private String mCarPlate;
    private String mVin;
    private String mEng;
    private String mGender;
    private String mPhone;
    private String mName;

    /**
     * Device SN from the login reply, replaced by snBind or snReBind on success.
     * getHistroyPushMessage, getPushMessage and clearPushMessage send it as the push USERNAME, and
     * snReBind sends it as OLDSN.
     */
    private String mSn;
    /**
     * Only setToken writes it and logout clears it; no request in this class reads it.
     */
    private String mToken;
    /**
     * Context that every request and every preference access uses. It is null before init and
     * after unInit.
     */
    private Context context;
    private String regisrationNum;
    private String mAddress;

    /**
     * Wipes every cached account field and writes a freshly constructed LoginInfoCookie over the
     * saved one, so a later init does not restore the old account. isInit and context are left as
     * they are, so a new login can follow without calling init again.
     */
    @Override
    public void logout() {
        isLogin = false;

        user = null;
        pwd = null;
        mSn = null;
        mCarModelId = null;
        mCarModel = null;
        mCarPlate = null;
        mVin = null;
        mEng = null;
        mGender = null;
        mAddress = null;
        mPhone = null;
        mName = null;
        mToken = null;
        vehicle = null;
        regisrationNum = null;
        // Before init or after unInit there is no Context for the preference store, so only the
        // in-memory fields are cleared.
        if (context != null) {
            ClySharePrefreshUtils.getInstance(context).putLoginInfo(new LoginInfoCookie());
        }
    }

    @Override
    public void visitorLogin(Callback<LoginInfo> callback) {
        login("guest_demo", "VISITOR_PASSWORD", callback);
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String getSn() {
        return mSn;
    }

    @Override
    public void setSn(String mSn) {
        this.mSn = mSn;
    }

    /**
     * Every request method reads the Context from here rather than from an argument, so requests
     * depend on init having stored one.
     */
    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public boolean isInited() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }


    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public String getPwd() {
        return pwd;
    }

    @Override
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCarModelId() {
        return mCarModelId;
    }

    public void setCarModelId(String carModelId) {
        this.mCarModelId = carModelId;
    }

    public String getCarModel() {
        return mCarModel;
    }

    /**
     * The parameter is stored as the display model string, not an id; compare setCarModelId.
     */
    public void setCarModel(String carInfo) {
        this.mCarModel = carInfo;
    }

    public String getCarPlate() {
        return mCarPlate;
    }

    public void setCarPlate(String carPlate) {
        this.mCarPlate = carPlate;
    }

    @Override
    public String getVin() {
        return mVin;
    }

    @Override
    public void setVin(String vin) {
        this.mVin = vin;
    }

    @Override
    public String getEng() {
        return mEng;
    }

    @Override
    public void setEng(String eng) {
        this.mEng = eng;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }


    public String getPhone() {
        return mPhone;
    }

    @Override
    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    @Override
    public void setToken(String token) {
        this.mToken = token;
    }

    public String getRegisrationNum() {
        return regisrationNum;
    }

    @Override
    public void setRegisrationNum(String regisrationNum) {
        this.regisrationNum = regisrationNum;
    }

    public String getVehicle() {
        return vehicle;
    }

    @Override
    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Convenience form that always passes checkLogin as true.
     */
    public <T extends BaseBean> void doPost(final Context context, String url, HashMap<String, Object> param, final Callback<T> callback) {
        doPost(context, url, param, callback, true);
    }

    /**
     * POST transport shared by nearly every API call. It logs the URL and the parameter map as
     * JSON, checks connectivity, and only then hands the map to OkHttpRequest together with a
     * callback adapter that converts the transport events into Callback events.
     */
    public <T extends BaseBean> void doPost(final Context context, String url, HashMap<String, Object> param, final Callback<T> callback, final boolean checkLogin) {
        JbtOkHttpLogger.d(url);
        JbtOkHttpLogger.json(new Gson().toJson(param));
        // With no network the request is never built, onStart is not called, and the caller
        // receives only a NetworkErrorException.
        if (NetWorkUtils.isHasNetWork(context)) {
            OkHttpRequest.getInstance().post(url, param, new BaseOkHttpCallback<String>() {

                // Each call creates its own anonymous adapter, so this start time belongs to one
                // request and concurrent posts do not overwrite each other's timing.
                long start;

                @Override
                public boolean onRequestBefore(Request request) {
                    start = System.currentTimeMillis();
                    callback.onStart();
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    if (callback != null) {
                        callback.onErro(e);
                    }
                }

                // Completion is forwarded separately from success or failure, so a caller may see
                // both onNext or onErro and onComplete for one request.
                @Override
                public void onRequestComplete(Response response) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                // Prints the elapsed milliseconds (a request started at 1000 and answered at 1250
                // prints 250). It then parses the body with Gson into the class the callback
                // reports through getTypeArgumentClass, so that class must match T for the cast to
                // hold.
                @Override
                public void onSuccess(Response response, String data) {
                    System.out.println("###请求结束耗时：" + (System.currentTimeMillis() - start));
                    JbtOkHttpLogger.json(data);
                    if (callback != null) {

                        // Gson builds the whole result bean here. Field names in the bean classes
                        // must match the server's JSON keys, otherwise those fields stay at their
                        // defaults.
                        T result = new Gson().fromJson(data, callback.getTypeArgumentClass());
                        callback.onNext(result);
                    }
                }

                // Logs the exception message, or the fixed unknown-error text when no exception
                // came with the response, and passes the same possibly-null exception on to
                // onErro.
                @Override
                public void onError(Response response, int code, Exception e) {
                    if (callback != null) {
                        JbtOkHttpLogger.d(e == null ? "未知错误" : "" + e.getMessage());
                        callback.onErro(e);
                    }
                }

                // Token failures carry no exception of their own, so a plain Exception whose
                // message is TokenError is built for the caller to recognise.
                @Override
                public void onTokenError(Response response, int code) {
                    JbtOkHttpLogger.d("TokenError");
                    if (callback != null) {
                        callback.onErro(new Exception("TokenError"));
                    }
                }
            });
        } else {
            // The exception message asks the user to check that the network is connected.
            if (callback != null) {
                callback.onErro(new NetworkErrorException("请检查您的网络是否连接"));
            }
        }
    }


    /**
     * Convenience form with checkLogin true. It hands getContext() to the full form instead of its
     * own context argument.
     */
    public <T extends BaseBean> void doGet(final Context context, String url, HashMap<String, Object> param, final Callback<T> callback) {
        doGet(getContext(), url, param, callback, true);
    }

    /**
     * GET twin of doPost with the same event mapping. It does not time the request, and it logs
     * the response body only when a callback is present.
     */
    public <T extends BaseBean> void doGet(final Context context, String url, HashMap<String, Object> param, final Callback<T> callback, boolean checkLogin) {
        JbtOkHttpLogger.d("" + url);
        JbtOkHttpLogger.json(new Gson().toJson(param));

        if (NetWorkUtils.isHasNetWork(context)) {
            OkHttpRequest.getInstance().get(url, param, new BaseOkHttpCallback<String>() {


                @Override
                public boolean onRequestBefore(Request request) {
                    // Mirrors doPost: the caller's onStart fires before the request goes out.
                    callback.onStart();
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    if (callback != null) {
                        callback.onErro(e);
                    }
                }

                @Override
                public void onRequestComplete(Response response) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onSuccess(Response response, String data) {
                    if (callback != null) {
                        JbtOkHttpLogger.json(data);
                        // Parsed the same way as in doPost, into the callback's declared type
                        // argument.
                        T result = new Gson().fromJson(data, callback.getTypeArgumentClass());
                        callback.onNext(result);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    if (callback != null) {
                        callback.onErro(e);
                    }
                }

                @Override
                public void onTokenError(Response response, int code) {
                    if (callback != null) {
                        callback.onErro(new Exception("TokenError"));
                    }
                }
            });
        } else {
            if (callback != null) {
                // Same connectivity failure as doPost; no GET request is attempted.
                callback.onErro(new NetworkErrorException("请检查您的网络是否连接"));
            }
        }
    }

    /**
     * Must be called before any request because it stores the Context every call uses. It then
     * reloads the last saved LoginInfoCookie, so an app restart resumes the previous session's
     * user, password, SN, model and registration fields without logging in again.
     */
    public void init(Context context) {
        this.context = context;
        LoginInfoCookie loginInfoCookie = ClySharePrefreshUtils.getInstance(context).getLoginInfo();
        setInit(true);
        // Login state comes from the saved cookie, not from a check against the server.
        setLogin(loginInfoCookie.isLogin());
        setUser(loginInfoCookie.getUser());
        setPwd(loginInfoCookie.getPwd());
        setSn(loginInfoCookie.getSN());
        setCarModelId(loginInfoCookie.getCarModelId());
        setCarModel(loginInfoCookie.getCarModel());
        setVehicle(loginInfoCookie.getVehicle());
        setRegisrationNum(loginInfoCookie.getRegisrationNum());
        // The car plate is seeded from the same registration number. init restores no VIN, engine
        // number, name, phone, gender, address or token; those come only from login, getUserInfo
        // or getVehicleArc.
        setCarPlate(loginInfoCookie.getRegisrationNum());
    }

    /**
     * Login that can use either a phone plus code or a username plus password, picked by
     * isLoginPhone; both forms share one SERVICE value. It is posted with checkLogin false. On an
     * isOk reply it saves a cookie and fills the cached fields before the caller's onNext runs.
     */
    public void login(final String user, final String pwd, boolean isLoginPhone, final Callback<LoginInfo> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "97");
        if (isLoginPhone) {
            param.put("TELPHONE", user);
            // In phone mode the code is AES-encrypted through Encryptor, while the username path
            // sends an MD5 digest of the password instead.
            param.put("AUTHCODE", Encryptor.AES.encrypt(pwd, "AES_PASSWORD", "AES_SALT", "AES_IV", 20202));
        } else {
            param.put("USER", user);
            param.put("PWD", MD5Utils.encryptionMD5(pwd));
        }
        doPost(getContext(), Constants.URL_SERVER, param, new Callback<LoginInfo>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onErro(Throwable throwable) {
                if (callback != null) {
                    callback.onErro(throwable);
                }
            }

            // Success path, duplicated in the other login overload, so a change here must be made
            // in both. The cookie is saved before the in-memory setters run, so a crash midway
            // still leaves a restorable session. On a reply that is not isOk nothing is cached,
            // but the caller still receives the data.
            @Override
            public void onNext(LoginInfo data) {
                if (data.isOk()) {
                    LoginInfoCookie loginInfoCookie = new LoginInfoCookie();
                    loginInfoCookie.setLogin(true);
                    // Stores the login argument, so after a phone login getUser returns the phone
                    // number rather than an account name.
                    loginInfoCookie.setUser(user);
                    loginInfoCookie.setPwd(pwd);
                    loginInfoCookie.setTelephone(data.getTelephone());
                    loginInfoCookie.setSN(data.getSN());
                    // Mapping is taken from the reply as is: the model id comes from getCarModel,
                    // while both the model display text and vehicle come from getVehicle.
                    loginInfoCookie.setCarModelId(data.getCarModel());
                    loginInfoCookie.setCarModel(data.getVehicle());
                    loginInfoCookie.setVehicle(data.getVehicle());
                    loginInfoCookie.setRegisrationNum(data.getRegisrationNum());
                    ClySharePrefreshUtils.getInstance(context).putLoginInfo(loginInfoCookie);
                    setLogin(loginInfoCookie.isLogin());
                    setUser(loginInfoCookie.getUser());
                    setPwd(loginInfoCookie.getPwd());
                    setSn(loginInfoCookie.getSN());
                    setCarModelId(loginInfoCookie.getCarModelId());
                    setCarModel(loginInfoCookie.getCarModel());
                    setVehicle(loginInfoCookie.getVehicle());
                    setRegisrationNum(loginInfoCookie.getRegisrationNum());
                    setCarPlate(data.getRegisrationNum());
                    setVin(data.getCHASSISNO());
                    setEng(data.getENGINENO());
                    setName(data.getName());
                    setPhone(data.getTelephone());
                    setGender(data.getGender());
                    // Fetches the profile with a null callback only to refresh name, address,
                    // phone and gender. The request is asynchronous, so those fields may not be
                    // set yet when the caller's onNext runs on the next lines.
                    getUserInfo(null);
                }
                if (callback != null) {
                    callback.onNext(data);
                }
                // Runs after the caller's callback, so the caller always sees the updated cache
                // first.
                super.onNext(data);
            }
        }, false);
    }

    /**
     * Username and password login: the password is sent only as its MD5 digest under PWD, with
     * checkLogin false. The success handling below is a copy of the one in the phone-capable
     * overload.
     */
    public void login(final String user, final String pwd, final Callback<LoginInfo> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "1");
        param.put("USER", user);
        param.put("PWD", MD5Utils.encryptionMD5(pwd));
        doPost(getContext(), Constants.URL_SERVER, param, new Callback<LoginInfo>() {

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onErro(Throwable throwable) {
                if (callback != null) {
                    callback.onErro(throwable);
                }
            }

            @Override
            public void onNext(LoginInfo data) {
                if (data.isOk()) {
                    LoginInfoCookie loginInfoCookie = new LoginInfoCookie();
                    loginInfoCookie.setLogin(true);
                    loginInfoCookie.setUser(user);
                    loginInfoCookie.setPwd(pwd);
                    loginInfoCookie.setTelephone(data.getTelephone());
                    loginInfoCookie.setSN(data.getSN());
                    loginInfoCookie.setCarModelId(data.getCarModel());
                    loginInfoCookie.setCarModel(data.getVehicle());
                    loginInfoCookie.setVehicle(data.getVehicle());
                    loginInfoCookie.setRegisrationNum(data.getRegisrationNum());
                    ClySharePrefreshUtils.getInstance(context).putLoginInfo(loginInfoCookie);
                    setLogin(loginInfoCookie.isLogin());
                    setUser(loginInfoCookie.getUser());
                    setPwd(loginInfoCookie.getPwd());
                    setSn(loginInfoCookie.getSN());
                    setCarModelId(loginInfoCookie.getCarModelId());
                    setCarModel(loginInfoCookie.getCarModel());
                    setVehicle(loginInfoCookie.getVehicle());
                    setRegisrationNum(loginInfoCookie.getRegisrationNum());
                    setCarPlate(data.getRegisrationNum());
                    setVin(data.getCHASSISNO());
                    setEng(data.getENGINENO());
                    setName(data.getName());
                    setPhone(data.getTelephone());
                    setGender(data.getGender());
                    // Same null-callback profile refresh as in the other login; its results land
                    // asynchronously.
                    getUserInfo(null);
                }
                if (callback != null) {
                    callback.onNext(data);
                }
                super.onNext(data);
            }
        }, false);
    }

    /**
     * Clears only the user, the Context and the two flags. The other cached fields and the saved
     * cookie remain, so init must run again before requests, and it will restore the saved
     * session.
     */
    public void unInit() {
        this.user = null;
        this.context = null;
        this.isInit = false;
        this.isLogin = false;
    }

    /**
     * Calling equals on the literal means a null user (not logged in) counts as not a visitor.
     */
    public boolean isVisitor() {
        return "guest_demo".equals(getUser());
    }

    /**
     * Location query for the cached user; with no login the USER value is null.
     */
    public void getCarLoaction(Callback<CarLocation> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "19");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    public void getHistroyPushMessage(Callback<PushHistroyMessage> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "4");
        param.put("USERNAME", getSn());
        // Push-message calls go to a separate push endpoint and identify the account by SN under
        // USERNAME, not by the user name.
        doPost(getContext(), "http://push.example:5567", param, callback);
    }

    public void getCarCondition(Callback<CarCondition> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "25");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Day strings are widened to a whole-day range: a start of D and an end of E are sent as "D
     * 00:00:00" and "E 23:59:59", so the end day is included. Callers must pass a bare date.
     */
    public void getBattery(String startTime, String endTime, Callback<Battery> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "38");
        param.put("USER", getUser());
        param.put("STARTTIME", startTime + " 00:00:00");
        param.put("ENDTIME", endTime + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Same whole-day widening of the start and end as getBattery.
     */
    public void getRemainFuel(String startTime, String endTime, Callback<RemainFuel> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "39");
        param.put("USER", getUser());
        param.put("STARTTIME", startTime + " 00:00:00");
        param.put("ENDTIME", endTime + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }


    /**
     * date and type are sent verbatim; unlike the range queries, no time part is added.
     */
    public void getAllMiles(String date, String type, Callback<AllMiles> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "29");
        param.put("USER", getUser());
        param.put("DATE", date);
        param.put("TYPE", type);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Same request shape as getAllMiles, differing only in SERVICE and result type.
     */
    public void getOIL100KM(String date, String type, Callback<OIL100KM> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "30");
        param.put("USER", getUser());
        param.put("DATE", date);
        param.put("TYPE", type);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Single-day query; the date is passed through unchanged.
     */
    public void getSpeeds(String date, Callback<Speeds> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "18");
        param.put("USER", getUser());
        param.put("DATE", date);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Whole-day range as in getBattery.
     */
    public void getStatistical(String startTime, String endTime, Callback<Statistical> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "37");
        param.put("USER", getUser());
        param.put("STARTTIME", startTime + " 00:00:00");
        param.put("ENDTIME", endTime + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * The date is sent unchanged under DATE.
     */
    public void getRealDtc(String date, Callback<DTC> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "49");
        param.put("USER", getUser());
        param.put("DATE", date);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Route history over a whole-day range, widened the same way as getBattery.
     */
    @Override
    public void getRouteRecord(String startTime, String endTime, Callback<DrivelLogs> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "41");
        param.put("USER", getUser());
        param.put("STARTTIME", startTime + " 00:00:00");
        param.put("ENDTIME", endTime + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * ids must already be in the server's expected form, because it is sent as given.
     * deleteCheckRecord, by contrast, builds its JSON array itself.
     */
    @Override
    public void deleteRouteRecord(String ids, Callback<DeleteRoute> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "82");
        param.put("USER", getUser());
        param.put("IDARRAY", ids);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Uses lowercase keys and no SERVICE field, and posts to its own endpoint instead of
     * Constants.URL_SERVER.
     */
    public void routeShare(String timeArry, Callback<RouteShare> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("user", getUser());
        param.put("timeArry", timeArry);
        doPost(getContext(), "http://cloud.example:8080/4s_web/GetKeyServlet/", param, callback);
    }

    /**
     * Sends no USER and passes checkLogin false, so it can be used before any account exists.
     */
    @Override
    public void getVerificationCode(String phone, Callback<VerificationCode> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "61");
        param.put("TELEPHONE", phone);
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * Same shape as getVerificationCode but with its own SERVICE value, used for the
     * forgotten-password flow.
     */
    @Override
    public void getVerificationCodeForget(String phone, Callback<VerificationCode> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "70");
        param.put("TELEPHONE", phone);
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * Checks a code against a phone number with no user attached.
     */
    @Override
    public void checkVerificationCode(String phone, String code, Callback<VerificationCodeCheck> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "62");
        param.put("TELEPHONE", phone);
        param.put("VERIFICATIONCODE", code);
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * Only the password is digested with MD5; the phone and username are sent as given. Success
     * does not log the user in or touch the cache.
     */
    @Override
    public void regeistUser(String phone, String username, String pwd, Callback<RegeistUserResult> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "63");
        param.put("TEL", phone);
        param.put("PWD", MD5Utils.encryptionMD5(pwd));
        param.put("USER", username);
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * Times are sent verbatim, so the caller supplies full timestamps, unlike the whole-day range
     * methods.
     */
    public void getTrack(String starttime, String endtime, Callback<Track> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "14");
        param.put("USER", getUser());
        param.put("STARTTIME", starttime);
        param.put("ENDTIME", endtime);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * COUNT goes into the map as an Integer, not as a string.
     */
    public void getTracks(int count, String times, Callback<Tracks> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "80");
        param.put("USER", getUser());
        param.put("COUNT", count);
        param.put("TIMES", times);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Resets by phone and code and digests the new password. The cached password and saved cookie
     * are left unchanged.
     */
    public void resetPwd(String phone, String pwd, String code, Callback<ResetPwd> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "67");
        param.put("TEL", phone);
        param.put("NEWPASSWORD", MD5Utils.encryptionMD5(pwd));
        param.put("PIN", code);
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * Same reset, but the account is identified by device SN instead of phone.
     */
    public void resetPwdBySn(String sn, String pwd, String code, Callback<ResetPwd> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "64");
        param.put("SN", sn);
        param.put("NEWPASSWORD", MD5Utils.encryptionMD5(pwd));
        param.put("PIN", code);
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * Guarded by assertVisitor, so a visitor session gets a PermissionException and nothing is
     * sent.
     */
    public void snBind(final String sn, String code, Callback<SnBind> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "68");
            param.put("USER", getUser());
            param.put("SN", sn);
            param.put("PIN", code);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SnBind>(callback) {
                @Override
                public void onNext(SnBind data) {
                    if (data.isOk()) {
                        // Only the in-memory SN changes; the saved cookie keeps its previous SN
                        // until the next login writes a new one.
                        setSn(sn);
                    }
                    super.onNext(data);
                }
            });
        }
    }

    /**
     * Replaces the bound device. OLDSN is read from the cache at call time, so it is null if no SN
     * was ever loaded.
     */
    public void snReBind(final String newSn, String newCode, Callback<SnReBind> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "65");
            param.put("USER", getUser());
            param.put("OLDSN", getSn());
            param.put("NEWSN", newSn);
            param.put("NEWPIN", newCode);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SnReBind>(callback) {
                @Override
                public void onNext(SnReBind data) {
                    if (data.isOk()) {
                        // As in snBind, the new SN is cached in memory but not saved to the
                        // cookie.
                        setSn(newSn);
                    }
                    super.onNext(data);
                }
            });
        }

    }


    /**
     * Sends no user and passes checkLogin false, so it works before login.
     */
    public void getCarBrands(Callback<CarBrands> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "4");
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * The brand key depends on HttpConfig.isSign: signed mode sends the value as BRAND_ID,
     * otherwise as BRAND. The caller must pass an id or a name to match.
     */
    public void getCarSeries(String brand, Callback<CarSeries> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "5");
        if (HttpConfig.isSign) {
            param.put("BRAND_ID", brand);
        } else {
            param.put("BRAND", brand);
        }
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * In signed mode only series is sent, as VEHICLE_NUMBER, and brand is ignored; otherwise brand
     * and series are both sent by name.
     */
    public void getCarModels(String brand, String series, Callback<CarModels> callback) {
        HashMap<String, Object> param = new HashMap<>();
        if (HttpConfig.isSign) {
            param.put("SERVICE", "6");
            param.put("VEHICLE_NUMBER", series);
        } else {
            param.put("SERVICE", "6");
            param.put("BRAND", brand);
            param.put("SERIES", series);
        }
        doPost(getContext(), Constants.URL_SERVER, param, callback, false);
    }

    /**
     * Visitor-guarded model binding. Both branches of the isSign test build the same map, and only
     * modelId reaches the server; brand, series and model are used just for the cached display
     * string.
     */
    public void carModelBind(final String brand, final String series, final String model, final String modelId, Callback<CarModelBind> callback) {
        if (assertVisitor(callback)) {

            HashMap<String, Object> param = new HashMap<>();
            if (HttpConfig.isSign) {
                param.put("SERVICE", "44");
                param.put("VEHICLENUM", modelId);
                param.put("USER", getUser());
            } else {
                param.put("SERVICE", "44");
                param.put("VEHICLENUM", modelId);
                param.put("USER", getUser());
            }
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<CarModelBind>(callback) {
                @Override
                public void onNext(CarModelBind data) {
                    if (data.isOk()) {
                        // Builds the display text with the separators exactly as written: brand A,
                        // series B and model C give "A-B- C", with a space only after the second
                        // dash.
                        setCarModel(brand + "-" + series + "- " + model);
                        setCarModelId(modelId);
                    }
                    super.onNext(data);
                }
            });
        }
    }

    /**
     * 请求SNType=2推送消息
     */
    public void getPushMessage(int index, int count, Callback<PushHistroyMessage> callback) {
        // index and count are turned into strings before sending: index 20 and count 10 become
        // "20" and "10". Messages are looked up by the cached SN.
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "7");
        param.put("USERNAME", getSn());
        param.put("MSGID", index + "");
        param.put("COUNT", count + "");
        doPost(getContext(), "http://push.example:5567", param, callback);

    }

    /**
     * Unlike the other push calls, this one identifies the account by user name, not SN.
     */
    @Override
    public void getPushMessageSetting(Callback<MessageSetting> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "6");
        param.put("USERNAME", getUser());
        doPost(getContext(), "http://push.example:5567", param, callback);
    }

    /**
     * Copies seven switch and level values from the MessageSetting into the request. The server
     * keeps the result; the cache is not touched.
     */
    @Override
    public void setPushMessageSetting(MessageSetting setting, Callback<SetMessageSettingResult> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "5");
        param.put("USERNAME", getUser());
        param.put("TRUBOSWITCH", setting.getTRUBOSWITCH());
        param.put("FIREUPSWITCH", setting.getFIREUPSWITCH());
        param.put("FIREDOWNSWITCH", setting.getFIREDOWNSWICH());
        param.put("ACCIDENTSWITCH", setting.getACCIDENTSWITCH());
        param.put("TRANSSWITCH", setting.getTRANSSWITCH());
        param.put("VIBRATIONSWITCH", setting.getVIBRATIONSWITCH());
        param.put("VIBRATIONLEVEL", setting.getVIBRATIONLEVEL());
        doPost(getContext(), "http://push.example:5567", param, callback);
    }

    /**
     * Clears the pushed messages for the cached SN on the push endpoint.
     */
    @Override
    public void clearPushMessage(Callback<ClearMessageResult> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "3");
        param.put("USERNAME", getSn());
        doPost(getContext(), "http://push.example:5567", param, callback);
    }

    @Override
    public void getOilPrice(Callback<OilPrice> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "50");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * The price goes into the map as a double, and date is sent verbatim.
     */
    @Override
    public void setOilPrice(String date, double price, Callback<SetOilPriceResult> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "51");
        param.put("USER", getUser());
        param.put("PRICES", price);
        param.put("DATE", date);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Vehicle archive fetch. An isOk reply refreshes the cached model text, plate, engine number
     * and VIN before the data is passed on.
     */
    @Override
    public void getVehicleArc(Callback<VehicleArc> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "32");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<VehicleArc>(callback) {
            @Override
            public void onNext(VehicleArc data) {
                if (data.isOk()) {
                    setCarModel(data.getMODELS());
                    setCarPlate(data.getLICENSEPLATENO());
                    setEng(data.getENGINENO());
                    setVin(data.getCHASSISNO());
                }
                super.onNext(data);
            }

            // Calls ProxyCallback's onComplete first and then the caller's onComplete directly.
            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Network overload of setVin. Inside onNext the single-argument setVin is the plain cache
     * setter, so success updates the cached VIN without another request.
     */
    @Override
    public void setVin(final String vin, Callback<SetVinResult> callback) {
        if (assertVisitor(callback)) {

            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "69");
            param.put("USER", getUser());
            param.put("CHASSISNO", vin);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SetVinResult>(callback) {
                @Override
                public void onNext(SetVinResult data) {
                    if (data.isOk()) {
                        setVin(vin);
                    }
                    super.onNext(data);
                }
            });
        }
    }


    /**
     * Visitor-guarded. On success the cached plate follows what the server accepted.
     */
    @Override
    public void setPlate(final String plate, Callback<SetPlateResult> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "43");
            param.put("USER", getUser());
            param.put("LICENSEPLATENO", plate);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SetPlateResult>(callback) {
                @Override
                public void onNext(SetPlateResult data) {
                    if (data.isOk()) {
                        setCarPlate(plate);
                    }
                    super.onNext(data);
                }
            });
        }
    }


    /**
     * Visitor-guarded engine-number update. The nested setEng(eng) resolves to the cache setter,
     * not to this method.
     */
    @Override
    public void setEng(final String eng, Callback<SetEngResult> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "42");
            param.put("USER", getUser());
            param.put("ENGINENO", eng);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SetEngResult>(callback) {
                @Override
                public void onNext(SetEngResult data) {
                    if (data.isOk()) {
                        setEng(eng);
                    }
                    super.onNext(data);
                }
            });
        }
    }


    /**
     * Returns true to let the request proceed. For the visitor account it reports a
     * PermissionException through callback.onErro and returns false, and every caller wraps its
     * whole body in this check, so nothing is sent. Non-visitors get no callback event from here.
     */
    private boolean assertVisitor(Callback<? extends BaseBean> callback) {
        if (isVisitor()) {
            callback.onErro(new PermissionException("??????\u03bf???????????????!"));
        }
        return !isVisitor();
    }

    /**
     * Profile fetch. On isOk it fills name, address, phone and gender in memory only; none of them
     * is saved to the cookie. Both login methods call it with a null callback.
     */
    @Override
    public void getUserInfo(Callback<UserInfo> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "34");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<UserInfo>(callback) {
            @Override
            public void onNext(UserInfo data) {
                if (data.isOk()) {
                    setName(data.getNAME());
                    setAddress(data.getADDRESS());
                    setPhone(data.getPHONE());
                    setGender(data.getGENDER());
                }
                super.onNext(data);
            }
        });
    }

    /**
     * Each visitor-guarded setter in this run follows one pattern: send the new value, and copy
     * the argument (not the reply) into the cache only when the reply isOk.
     */
    @Override
    public void setGender(final String gender, Callback<SetGenderResult> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "52");
            param.put("USER", getUser());
            param.put("GENDER", gender);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SetGenderResult>(callback) {
                @Override
                public void onNext(SetGenderResult data) {
                    if (data.isOk()) {
                        setGender(gender);
                    }
                    super.onNext(data);
                }
            });
        }
    }

    /**
     * The name is sent under REALNAME; on success the cached name takes the argument.
     */
    @Override
    public void setName(final String name, Callback<SetNameResult> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "46");
            param.put("USER", getUser());
            param.put("REALNAME", name);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SetNameResult>(callback) {
                @Override
                public void onNext(SetNameResult data) {
                    if (data.isOk()) {
                        setName(name);
                    }
                    super.onNext(data);
                }
            });
        }
    }


    /**
     * On success the cached address is set from the argument.
     */
    @Override
    public void setAddress(final String address, Callback<SetAddressResult> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "48");
            param.put("USER", getUser());
            param.put("ADDRESS", address);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SetAddressResult>(callback) {
                @Override
                public void onNext(SetAddressResult data) {
                    if (data.isOk()) {
                        setAddress(address);
                    }
                    super.onNext(data);
                }
            });
        }
    }

    /**
     * Changing the phone needs the verification code, sent as NEWPIN along with NEWTEL.
     */
    @Override
    public void setPhone(final String phone, String code, Callback<SetPhoneResult> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "66");
            param.put("USER", getUser());
            param.put("NEWTEL", phone);
            param.put("NEWPIN", code);
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<SetPhoneResult>(callback) {
                @Override
                public void onNext(SetPhoneResult data) {
                    if (data.isOk()) {
                        setPhone(phone);
                    }
                    super.onNext(data);
                }
            });
        }
    }

    /**
     * Both passwords are sent only as MD5 digests. On success newPwd is cached so getPwd stays
     * current, but the saved cookie keeps the old password until the next login.
     */
    @Override
    public void changePwd(final String oldPwd, final String newPwd, Callback<ChangePwd> callback) {
        if (assertVisitor(callback)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("SERVICE", "36");
            param.put("USER", getUser());
            param.put("OLDPASSWORD", MD5Utils.encryptionMD5(oldPwd));
            param.put("NEWPASSWORD", MD5Utils.encryptionMD5(newPwd));
            doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<ChangePwd>(callback) {
                @Override
                public void onNext(ChangePwd data) {
                    if (data.isOk()) {
                        setPwd(newPwd);
                    }
                    super.onNext(data);
                }
            });
        }
    }

    /**
     * The speed-test parameter is sent as an int under PARAM.
     */
    @Override
    public void requestSpeedTest(int speedparam, Callback<RequestSpeedTest> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "75");
        param.put("USER", getUser());
        param.put("PARAM", speedparam);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Polls speed-test state for the cached user; callers repeat it themselves.
     */
    public void getSpeedTestState(Callback<SpeedTestState> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "81");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Paging is by ID and COUNT as ints: the server is given a record id to start from and how
     * many to return.
     */
    @Override
    public void getSpeedTestRecord(int index, int count, Callback<SpeedTestRecord> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "76");
        param.put("USER", getUser());
        param.put("ID", index);
        param.put("COUNT", count);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * ids is sent as given under IDARRAY, as in deleteRouteRecord.
     */
    @Override
    public void deleteSpeedTestRecord(String ids, Callback<DeleteSpeedTestRecord> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "84");
        param.put("USER", getUser());
        param.put("IDARRAY", ids);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }


    /**
     * Single record lookup; id is sent as a string.
     */
    @Override
    public void getSpeedTestDetail(String id, Callback<SpeedTestRecordDetails> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "78");
        param.put("USER", getUser());
        param.put("ID", id);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    @Override
    public void getMonitor(Callback<Monitor> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "23");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Fault-code detail lookup on the code service. systemName and time are never sent; they are
     * written into the reply in onNext so the caller gets them back on the result. CARMODELID
     * comes from the cache.
     */
    @Override
    public void getDtcDetails(String dtc, String system, final String systemName, final String time, Callback<DtcDetails> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "3");
        param.put("USER", getUser());
        param.put("SYSTEM", system);
        param.put("DTC", dtc);
        param.put("CARMODELID", getCarModelId());
        doPost(getContext(), "http://codes.example:8080/codeweb/MessageServlet", param, new ProxyCallback<DtcDetails>(callback) {
            @Override
            public void onNext(DtcDetails data) {
                // Runs before super.onNext whether or not the reply isOk, so even a failed reply
                // carries the caller's name and time.
                data.setSYSTEM_NAME(systemName);
                data.setTIME(time);
                super.onNext(data);
            }
        });
    }


    /**
     * Polls the state of one check by id.
     */
    @Override
    public void getCheckState(String id, Callback<CheckState> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "71");
        param.put("USER", getUser());
        param.put("ID", id);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Check-record paging. Each reply is de-duplicated and every record is tagged with the
     * requested cmdtype before the caller sees it; the order matters only in that both finish
     * before super.onNext.
     */
    @Override
    public void getCheckRecord(int id, int count, final String cmdtype, Callback<CheckRecords> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "74");
        param.put("USER", getUser());
        param.put("ID", id);
        param.put("COUNT", count);
        param.put("CMDTYPE", cmdtype);
        doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<CheckRecords>(callback) {
            @Override
            public void onNext(CheckRecords data) {
                distinctCheckRecord(data);
                fixCmdType(data, cmdtype);
                super.onNext(data);
            }
        });
    }

    /**
     * Stamps each record with the command type of the request that fetched it. It does nothing
     * when the reply is null, not isOk, or has no RESULTS.
     */
    private void fixCmdType(CheckRecords datas, String cmdType) {
        if (datas != null && datas.isOk()) {
            List<CheckRecord> results = datas.getRESULTS();
            if (results != null) {
                for (CheckRecord result : results) {
                    result.setCmdType(cmdType);
                }
            }
        }
    }

    //健康上报去重
    private void distinctCheckRecord(CheckRecords datas) {
        // Guards each level against null (the reply, its RESULTS, each record's SYSTEMS) and runs
        // the systems list and then every system's DTC list through CollectionUtils.distinct. Each
        // processed DTC list is written back with setDTC.
        if (datas != null && datas.isOk()) {
            List<CheckRecord> results = datas.getRESULTS();
            if (results != null) {
                for (CheckRecord result : results) {
                    List<SystemBean> systemsBeans = result.getSYSTEMS();
                    if (systemsBeans != null) {
                        CollectionUtils.distinct(systemsBeans);
                        for (SystemBean system : systemsBeans) {
                            List<String> dtcs = system.getDtcList();
                            CollectionUtils.distinct(dtcs);
                            system.setDTC(dtcs);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the ID list itself as a JSON array in list order: records with ids 5 and 9 give
     * "[5,9]" when the ids are numbers, and an empty list gives "[]".
     */
    @Override
    public void deleteCheckRecord(List<CheckRecord> datas, Callback<DeleteCheckRecord> callback) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            jsonArray.put(datas.get(i).getID());
        }
        String ids = jsonArray.toString();
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "83");
        param.put("USER", getUser());
        param.put("IDARRAY", ids);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Sends a caller-built JSON array of system and code pairs, together with the cached model id,
     * to the code service.
     */
    @Override
    public void getFalutCodeDetail(String dtccodes, Callback<FalutCodeAnalysis> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "4");
        param.put("USER", getUser());
        param.put("CARMODELID", getCarModelId());
        param.put("JSONARRAY", dtccodes);
        doPost(getContext(), "http://codes.example:8080/codeweb/MessageServlet", param, callback);
    }

    /**
     * Builds a JSON array of objects with SYSTEM and DTC keys from the record's fault systems. It
     * asks getFalutCodeDetail for translations, then attaches a translation list to each system
     * and marks the record analysed. The record is changed in place, so the caller's object
     * carries the results.
     */
    @Override
    public void getFaultCodeAnalysis(CheckRecord record, Callback<FalutCodeAnalysis> callback) {
        List<SystemBean> datas = record.getFaultSystems();
        try {
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < datas.size(); i++) {
                SystemBean bean = datas.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("SYSTEM", bean.getSYSTEMID());
                jsonObject.put("DTC", bean.getDTC());
                jsonArray.put(jsonObject);
            }
            // For two systems with ids 1 and 2, this is a two-element array of SYSTEM and DTC
            // pairs in the same order as getFaultSystems.
            String dtccodes = jsonArray.toString();
            getFalutCodeDetail(dtccodes, new ProxyCallback<FalutCodeAnalysis>(callback) {
                @Override
                public void onNext(FalutCodeAnalysis data) {
                    // Translations are attached only for an isOk reply; otherwise the record is
                    // left unanalysed and the reply is still passed on.
                    if (data.isOk()) {
                        List<FalutCodeAnalysis.VALUEBean> analysis = data.getVALUE();
                        for (SystemBean systemsBean : datas) {
                            ArrayList<FaultcodeTranslation> translations = new ArrayList<>();
                            if (systemsBean.getDTC() != null) {
                                // A system's DTC text holds comma-separated codes: "A1,B2" gives
                                // two codes and two translations, in that order.
                                String[] dtcs = systemsBean.getDTC().split(",");
                                if (dtcs != null)
                                    for (String dtc : dtcs) {
                                        // A code the reply did not translate gets a placeholder
                                        // whose check code and fault code are the raw code and
                                        // whose text is the fixed word for "undefined". Each code
                                        // therefore keeps an entry.
                                        FaultcodeTranslation translation = findFalutcodeTranslation(systemsBean.getSYSTEMID(), dtc, analysis);
                                        if (translation == null) {
                                            translation = new FaultcodeTranslation();
                                            translation.setCHECKCODE(dtc);
                                            translation.setFAULTCODE(dtc);
                                            translation.setTEXT("未定义");
                                        }
                                        translations.add(translation);
                                    }
                                // Systems whose DTC is null get no translation list at all, rather
                                // than an empty one.
                                systemsBean.setFalutcodeTranslations(translations);
                            }
                        }
                        // Set only after every system has been processed, so the flag means the
                        // whole record was mapped.
                        record.setAnalysed(true);
                    }
                    super.onNext(data);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first translation whose system matches and whose CHECKCODE
     * equals dtc. It returns null when no system or code matches.
     */
    private FaultcodeTranslation findFalutcodeTranslation(String system, String dtc, final List<FalutCodeAnalysis.VALUEBean> analysis) {
        for (FalutCodeAnalysis.VALUEBean analy : analysis) {
            if (system.equals(analy.getSYSTEM())) {
                for (FaultcodeTranslation translation : analy.getTRANSLATION()) {
                    if (dtc.equals(translation.getCHECKCODE())) {
                        return translation;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Starts a full check for the cached user; results are read later with getCheckState or
     * getCheckRecord.
     */
    @Override
    public void requestCheckAll(Callback<RequestCheckAll> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "72");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * Lists the systems that requestCheckCustom can choose from.
     */
    @Override
    public void getCustomSystemList(Callback<CustomSystemList> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "27");
        param.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * systemIds must already be comma-joined; the list overload below builds that form.
     */
    @Override
    public void requestCheckCustom(String systemIds, Callback<RequestCheckCustom> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "73");
        param.put("USER", getUser());
        param.put("SYSTEMARRAY", systemIds);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    @Override
    public void requestCheckCustom(List<CustomSystemList.SystemInfo> systemBeans, Callback<RequestCheckCustom> callback) {
        // Joins the system ids with commas and no trailing comma: ids 3, 7 and 12 give "3,7,12",
        // and an empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < systemBeans.size(); i++) {
            CustomSystemList.SystemInfo bean = systemBeans.get(i);
            builder.append(bean.getSYSTEMID());
            if (i != systemBeans.size() - 1) {
                builder.append(",");
            }
        }
        String systemIds = builder.toString();
        requestCheckCustom(systemIds, callback);
    }

    /**
     * The maintenance-book calls use lowercase serviceno, username and guid keys on a separate
     * service endpoint. guid comes from the caller, and username from the cache.
     */
    @Override
    public void getMaintainCareMiles(String guid, Callback<MainCareMiles> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "42");
        param.put("username", getUser());
        param.put("guid", guid);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    /**
     * Same keys as getMaintainCareMiles, differing only in serviceno.
     */
    @Override
    public void getMainCareProgarm(String guid, Callback<MainProgram> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "44");
        param.put("username", getUser());
        param.put("guid", guid);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    /**
     * Adds a status filter to the maintenance-program record query.
     */
    @Override
    public void getMainCareProgarmRecord(String guid, String status, Callback<MainCareRecord> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "46");
        param.put("username", getUser());
        param.put("guid", guid);
        param.put("status", status);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    /**
     * All values are sent as the strings the caller gives, with maintainStore renamed to the
     * maintain_store key.
     */
    @Override
    public void addProgarmRecord(String guid, String mileage, String time, String maintainStore, String spend, String program, Callback<BaseBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "45");
        param.put("username", getUser());
        param.put("guid", guid);
        param.put("mileage", mileage);
        param.put("time", time);
        param.put("maintain_store", maintainStore);
        param.put("spend", spend);
        param.put("program", program);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    /**
     * Same fields as addProgarmRecord plus the id of the record to edit.
     */
    @Override
    public void editProgarmRecord(String guid, String mileage, String time, String maintainStore, String spend, String program, String id, Callback<BaseBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "47");
        param.put("username", getUser());
        param.put("guid", guid);
        param.put("mileage", mileage);
        param.put("time", time);
        param.put("maintain_store", maintainStore);
        param.put("spend", spend);
        param.put("program", program);
        param.put("id", id);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    //"删除保养项目返回数据"
    @Override
    public void deleteProgarmRecord(String guid, String id, Callback<BaseBean> callback) {
        // Deletes one maintenance record by id on the same service endpoint.
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "48");
        param.put("username", getUser());
        param.put("guid", guid);
        param.put("id", id);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    //"预警提醒"
    @Override
    public void setWarnRemind(String guid, String alarmStatus, String nextMileage, String nextTime, Callback<BaseBean> callback) {
        // alarm_status, next_mileage and next_time are passed through unchanged with the cached
        // user.
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "43");
        param.put("username", getUser());
        param.put("guid", guid);
        param.put("alarm_status", alarmStatus);
        param.put("next_mileage", nextMileage);
        param.put("next_time", nextTime);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }


    /**
     * 获取汽车的品牌列表
     *
     * @param callback
     */
    public void getCarBrand(Callback<CarBrand> callback) {
        // Same SERVICE value and no user, as in getCarBrands, but it goes through the default
        // doPost with checkLogin true and parses into CarBrand.
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "4");
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * 获取某个品牌的车系列表
     *
     * @param callback
     */
    public void getCarSerteses(String brand, Callback<Serteses> callback) {
        // Always sends BRAND, whatever HttpConfig.isSign says, unlike getCarSeries.
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "5");
        param.put("BRAND", brand);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * 获取某个品牌某个车系的汽车型号列表
     *
     * @param callback
     */
    public void getCarModel(String brand, String sertes, Callback<Models> callback) {
        // Always sends brand and series by name, with no signed-mode branch.
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "6");
        param.put("BRAND", brand);
        param.put("SERIES", sertes);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * 设置汽车品牌型号
     */
    public void getSetCarVehicle(String carModelID, Callback<BaseBean> callback) {
        // Builds the same request as carModelBind, but skips the visitor guard and leaves the
        // cached model fields alone.
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "44");
        param.put("USER", getUser());
        param.put("VEHICLENUM", carModelID);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    /**
     * 车架号编辑
     */
    public void getRevampVin(String classisno, Callback<BaseBean> callback) {
        // Same request as the network setVin, without the visitor guard or the cache update.
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "69");
        param.put("USER", getUser());
        param.put("CHASSISNO", classisno);
        doPost(getContext(), Constants.URL_SERVER, param, callback);
    }

    //获取自诊断记录列表
    @Override
    public void getSelfDiagnosisRecord(String vin, String status, Callback<SelfDiagnosises> callback) {
        // Paged gateway GET keyed by VIN. The status argument is what fills the page number, and
        // the page size is fixed.
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "ims.document.report.list.get");
        param.put("pageNumber",status);//页码
        param.put("pageSize","10");//每页显示的记录数量
        param.put("vin",vin);
        doGet(getContext(), "http://gateway.example/v1/", param, callback);
    }

    @Override
    public void getMaintainServiceCarnum(String username, Callback<CarParentMaintainInfo> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "ims.bid.upkeep.vehicle.get");
        param.put("username", username);
        doGet(getContext(),"http://gateway.example/v1/", param, callback);
    }

    @Override
    public void goldStoreFreeChck(HashMap<String, Object> params, Callback<BaseBean> callback) {
        params.put("method","ims.bid.detect.reservationDetect");
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    /**
     * 检测桩列表
     *
     * @param params
     * @param callback
     */
    public void detectPileList(final HashMap<String, Object> params, Callback<DetectPileListResponse> callback) {
        // Writes its method key into the caller's map and sends it with GET.
        params.put("method", "ims.bid.detect.detectPileList");
        doGet(getContext(),"http://gateway.example/v1/", params, callback);}

    @Override
    public void collectionPile(HashMap<String, Object> params, Callback<BaseBean> callback) {
        doGet(getContext(),"http://gateway.example/v1/", params, callback);
    }

    @Override
    public void getMaintainServiceShops(String modelNum, String city, String region,String gps,String category,String ordering,String level,String certified_state, String status, Callback<CarParentMaintainShops> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "ims.bid.upkeep.business.get");
        param.put("modelNum", modelNum);
        param.put("city", city);
        if (!TextUtils.isEmpty(region)){
            param.put("region",region);
        }
        if (!TextUtils.isEmpty(gps)){
            param.put("gps",gps);
        }
        if (!TextUtils.isEmpty(category)){
            param.put("category",category);
        }
        if (!TextUtils.isEmpty(ordering)){
            param.put("ordering",ordering);
        }
        if (!TextUtils.isEmpty(level)){
            param.put("level",level);
        }
        if (!TextUtils.isEmpty(certified_state)){
            param.put("certified_state",certified_state);
        }
        param.put("status", status);
        doGet(getContext(),"http://gateway.example/v1/", param, callback);
    }

    @Override
    public void getMaintainServiceSaveCarinfo(String username, String modelName, String modelNum, String vehicleNum, String mileage, String buyingTime, Callback<BaseBean> callback) {
        // Only username is required; each other field is added only when non-empty.
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "ims.bid.upkeep.vehicle.save");
        param.put("username", username);
        if (!TextUtils.isEmpty(modelName)){
            param.put("modelName", modelName);
        }
        if (!TextUtils.isEmpty(modelNum)){
            param.put("modelNum", modelNum);
        }
        if (!TextUtils.isEmpty(vehicleNum)){
            param.put("vehicleNum", vehicleNum);
        }
        if (!TextUtils.isEmpty(mileage)){
            param.put("mileage", mileage);
        }
        if (!TextUtils.isEmpty(buyingTime)){
            param.put("buyingTime", buyingTime);
        }
        doGet(getContext(),"http://gateway.example/v1/", param, callback);
    }

    @Override
    public void getMaintainServiceShopsDetail(String shopId, String schemeNumber, String mileage, String buyingTime, Callback<MaintianShopsDetailParent> callback) {
        // Every field is optional and is skipped when null or empty, so an empty call sends just
        // the method key.
        HashMap<String,Object> param=new HashMap<>();
        param.put("method","ims.bid.upkeep.business.info.get");
        if (!TextUtils.isEmpty(shopId)){
            param.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(schemeNumber)){
            param.put("schemeNumber", schemeNumber);
        }
        if (!TextUtils.isEmpty(mileage)){
            param.put("mileage", mileage);
        }
        if (!TextUtils.isEmpty(buyingTime)){
            param.put("buyingTime", buyingTime);
        }
        doGet(getContext(),"http://gateway.example/v1/", param, callback);
    }

    @Override
    public void getBrandResponse(Callback<BrandParentResponse> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "ims.vehicle.brand.get");
        doPost(getContext(),"http://gateway.example/v1/", param, callback);
    }

    @Override
    public void getSeriesResponse(String number, Callback<SeriesParentResponse> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "ims.vehicle.series.get");
        param.put("number", number);
        doPost(getContext(),"http://gateway.example/v1/", param, callback);
    }

    @Override
    public void getModelResponse(String number, Callback<ModelParentResponse> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "ims.vehicle.model.get");
        param.put("number", number);
        doPost(getContext(),"http://gateway.example/v1/", param, callback);
    }

    @Override
    public void addOrderForm(String username, String itemids, String businessid, String vehicleinfo, String arriveTime, String schemeNumber, Callback<AddOrderFormResponseParent> callback) {
        HashMap<String,Object> param=new HashMap<>();
        param.put("method","ims.maintain.addOrder");
        param.put("userName",username);
        param.put("itemIds",itemids);
        param.put("businessId",businessid);
        param.put("vehicleInfo",vehicleinfo);
        param.put("arriveTime",arriveTime);
        param.put("schemeNumber",schemeNumber);
        doPost(getContext(),"http://gateway.example/v1/",param,callback);
    }

    @Override
    public void orderFormList(String username, String page, String pageSize, String state, Callback<OrderFormListResponseParent> callback) {
        HashMap<String,Object> param=new HashMap<>();
        param.put("method","ims.maintain.listOrder");
        param.put("userName",username);
        param.put("page",page);
        param.put("pageSize",pageSize);
        param.put("state",state);
        doPost(getContext(),"http://gateway.example/v1/",param,callback);
    }

    @Override
    public void deleteOrderForm(String oid, Callback<BaseBean> callback) {
        HashMap<String,Object> param=new HashMap<>();
        param.put("method","ims.maintain.deleteOrder");
        param.put("oid",oid);
        doPost(getContext(),"http://gateway.example/v1/",param,callback);
    }

    @Override
    public void finishOrderForm(String oid, String knotCode, Callback<BaseBean> callback) {
        HashMap<String,Object> param=new HashMap<>();
        param.put("method", "ims.maintain.completeOrder");
        param.put("oid",oid);
        param.put("knotCode",knotCode);
        doPost(getContext(),"http://gateway.example/v1/",param,callback);
    }

    @Override
    public void cancleOrderForm(String oid, String reason, Callback<BaseBean> callback) {
        HashMap<String,Object> param=new HashMap<>();
        param.put("method","ims.maintain.cancelOrder");
        param.put("oid",oid);
        param.put("reason",reason);
        doPost(getContext(),"http://gateway.example/v1/",param,callback);
    }

    @Override
    public void weixinOrderForm(HashMap<String, Object> param, Callback<WeiXinPayMaintainOrderFormParent> callback) {
        doPost(getContext(),"http://gateway.example/v1/",param,callback);
    }

    @Override
    public void aliOrderForm(HashMap<String, Object> param, Callback<AliPayMaintainOrderFormParent> callback) {
        doPost(getContext(),"http://gateway.example/v1/",param,callback);
    }

    @Override
    public void againAddOrderForm(String oid, String newTime, Callback<BaseBean> callback) {
        HashMap<String,Object> param=new HashMap<>();
        param.put("method","ims.maintain.rescheduleOrder");
        param.put("oid",oid);
        param.put("newTime",newTime);
        doPost(getContext(),"http://gateway.example/v1/",param,callback);
    }

    @Override
    public void getWashServiceShops(HashMap<String, Object> params, final Callback<WashShopListBean> callback) {
        params.put("method","ims.bid.carwash.getCarwashBusiness");
        doGet(getContext(), "http://gateway.example/v1/", params, callback);
    }

    @Override
    public void getBusinessInfo(HashMap<String, Object> params, Callback<BusinessInfoResponse> callback) {
        params.put("method","ims.bid.getBusinessInfo");
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }


    @Override
    public void carWashCard(HashMap<String, Object> params, Callback<WashCardOrderComfirmResponse> callback) {
        params.put("method","ims.bid.carwash.carWashCard");
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    @Override
    public void createOrder(HashMap<String, Object> params, Callback<WashOrderCreateResponse> callback) {
        params.put("method","ims.bid.carwash.createOrder");
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    @Override
    public void userOrder(HashMap<String, Object> params, Callback<WashOrderListResponse> callback) {
        params.put("method","ims.bid.carwash.userOrder");
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    @Override
    public void cancelOrder(HashMap<String, Object> params, Callback<BaseBean> callback) {
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    @Override
    public void delOrderUser(HashMap<String, Object> params, Callback<BaseBean> callback) {
        params.put("method","ims.bid.carwash.delOrderUser");
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    @Override
    public void getUserOrder(HashMap<String, Object> params, Callback<GetOrderResponse> callback) {
        params.put("method","ims.bid.carwash.getUserOrder");
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }


    @Override
    public void payAliRepairForm(String guid, String username, String order_num, String bid_id, String customerno, Callback<AliPayRepairFormParent> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "32");
        param.put("customerno", customerno);
        param.put("guid", guid);
        param.put("username", username);
        param.put("order_num", order_num);
        param.put("bid_id", bid_id);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    @Override
    public void payWeiXinRepairForm(String guid, String username, String order_num, String bid_id, String customerno, Callback<WeiXinPayRepairFormParent> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "34");
        param.put("guid", guid);
        param.put("username", username);
        param.put("order_num", order_num);
        param.put("bid_id", bid_id);
        param.put("customerno", customerno);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    @Override
    public void getGoldShops(String city, String keyword, String region, String ordering, String gps, String level, String category, String repair_mode, String certified_state, String brand, boolean cooperation, String status, Callback<GoldShopsModelParent> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "ims.bid.businessList");
        param.put("city", city);
        if (!TextUtils.isEmpty(keyword)){
            param.put("keyword",keyword);
        }else {
            param.put("keyword","");
        }
        if (!TextUtils.isEmpty(region)){
            param.put("region",region);
        }else {
            param.put("region","");
        }
        if (!TextUtils.isEmpty(ordering)){
            param.put("ordering",ordering);
        }else {
            param.put("ordering","");
        }
        if (!TextUtils.isEmpty(gps)){
            param.put("gps",gps);
        }else {
            param.put("gps","");
        }
        if (!TextUtils.isEmpty(level)){
            param.put("level",level);
        }else {
            param.put("level","");
        }
        if (!TextUtils.isEmpty(category)){
            param.put("category",category);
        }else {
            param.put("category","");
        }
        if (!TextUtils.isEmpty(repair_mode)){
            param.put("repairMode",repair_mode);
        }else {
            param.put("repairMode","");
        }
        if (!TextUtils.isEmpty(certified_state)){
            param.put("certifiedState",certified_state);
        }else {
            param.put("certifiedState","");
        }
        if (!TextUtils.isEmpty(brand)){
            param.put("brand",brand);
        }else {
            param.put("brand","");
        }
        // The boolean becomes a string flag: true sends "1", false sends "0".
        if (cooperation){
            param.put("cooperation","1");
        }else {
            param.put("cooperation","0");
        }
        param.put("page", status);
        // The page size is fixed; callers page only through status.
        param.put("pageSize", "10");
        doPost(getContext(), "http://gateway.example/v1/", param, callback);
    }

    /**
     * 免费检测记录
     */
    @Override
    public void getFreeCheckShopsInfo(String guid, String username, String fault_id, String gps,Callback<FreeCheckInfoModelParent> callback) {
        // Free-check records on the service endpoint, with guid, username, fault_id and gps passed
        // through.
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "49");
        param.put("guid", guid);
        param.put("username", username);
        param.put("fault_id", fault_id);
        param.put("gps", gps);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    /**
     * 取消免费检测
     */
    @Override
    public void getCancleFreeCheck(String guid, String username, String id, Callback<BaseBean> callback) {
        // Cancels one free check by id.
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "56");
        param.put("guid", guid);
        param.put("username", username);
        param.put("id", id);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    /**
     * 再次预约
     */
    @Override
    public void getAgainFreeCheck(String guid, String username, String fault_id, String old_business_id, String new_business_id, String appointment_time, Callback<BaseBean> callback) {
        // Rebooks a free check by sending both the old and the new business id along with the new
        // time.
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "50");
        param.put("guid", guid);
        param.put("username", username);
        param.put("fault_id", fault_id);
        param.put("old_business_id", old_business_id);
        param.put("new_business_id", new_business_id);
        param.put("appointment_time", appointment_time);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    /**
     * 检测记录
     *
     * @param params
     * @param callback
     */
    @Override
    public void reservationList(HashMap<String, Object> params, Callback<ReservationListResponse> callback) {
        // The detection calls in this group post the caller's map unchanged, so each map must
        // include its method key.
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    /**
     * 预约检测开始
     *
     * @param params
     * @param callback
     */
    @Override
    public void progressDetect(HashMap<String, Object> params, Callback<ProgressDetectResponse> callback) {
        // Posted unchanged; the caller supplies the method and detection fields.
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    /**
     * 取消预约检测
     *
     * @param params
     * @param callback
     */
    @Override
    public void cancelDetect(HashMap<String, Object> params, Callback<BaseBean> callback) {
        // Posted unchanged, as reservationList is.
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    /**
     * 再次预约检测
     *
     * @param params
     * @param callback
     */
    @Override
    public void reschedule(HashMap<String, Object> params, Callback<BaseBean> callback) {
        // Posted unchanged, as reservationList is.
        doPost(getContext(), "http://gateway.example/v1/", params, callback);
    }

    /**
     * 检测读取结果上传数据
     *
     * @param guid
     * @param bid_id
     * @param callback
     */
    @Override
    public void getReadResultToNetShops(String guid, String bid_id, Callback<BaseBean> callback) {
        // Uploads read results for one bid on the service endpoint.
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", "57");
        param.put("guid", guid);
        param.put("bid_id", bid_id);
        doPost(getContext(), "http://service.example:8080/bid/Service/", param, callback);
    }

    @Override
    public void getFalutCheckRecord(int id, int count, Callback<CheckRecords> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SERVICE", "93");
        param.put("USER", getUser());
        param.put("ID", id);
        param.put("COUNT", count);
        doPost(getContext(), Constants.URL_SERVER, param, new ProxyCallback<CheckRecords>(callback) {
            @Override
            public void onNext(CheckRecords data) {
                distinctCheckRecord(data);
                super.onNext(data);
            }
        });
    }

    @Override
    public void getMainBanner(HashMap<String, Object> params, Callback<AdvertisementResponse> callback) {
        doPost(getContext(), "http://gateway.example/v1/", params, new ProxyCallback<AdvertisementResponse>(callback) {
            @Override
            public void onNext(AdvertisementResponse data) {
                super.onNext(data);
            }
        });
    }

    @Override
    public void autoBidding(HashMap<String, Object> params, Callback<GetAutoBiddingSettingResponse> callback) {
        doPost(getContext(), "http://gateway.example/v1/", params, new ProxyCallback<GetAutoBiddingSettingResponse>(callback) {
            @Override
            public void onNext(GetAutoBiddingSettingResponse data) {
                super.onNext(data);
            }
        });
    }

    /**
     * 拉取用户当前推送设置
     * @param params
     * @param callback
     */
    @Override
    public void pullAutoBidding(HashMap<String, Object> params, Callback<ClyUserPullSettingsResponse> callback) {
        // The caller's map is posted unchanged, and the reply passes straight through the proxy.
        doPost(getContext(), "http://gateway.example/v1/", params, new ProxyCallback<ClyUserPullSettingsResponse>(callback) {
            @Override
            public void onNext(ClyUserPullSettingsResponse data) {
                super.onNext(data);
            }
        });
    }
}
