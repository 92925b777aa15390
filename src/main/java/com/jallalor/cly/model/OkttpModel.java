/*
 * Wraps local storage, a callback-based SDK and a few direct HTTP calls as RxJava 1 Observables
 * behind the IModel interface, with one shared instance created lazily by getInstance. The
 * database methods run a DataDb or MessageDb operation inside Observable.create and emit a single
 * value followed by onCompleted; a DbException is reported as null or false, not as onError. Most
 * remote methods pass the subscriber to a ClySDK call, either through ProxyRxCallback or through
 * an inline Callback that forwards onNext, onCompleted and onError. The Bluetooth diagnosis and
 * report methods return ApiService Observables unchanged. getOilPrice alone adds a processing
 * step, sorting the price list on the io scheduler before re-emitting it.
 */
package com.jallalor.cly.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallalor.bid.bluetooth.intercepotor.AesInterceptor;
import com.jallalor.bid.bluetooth.intercepotor.HmacMd5Interceptor;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.Position;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.db.MessageDb;
import com.jallalor.cly.http.ClyHttpOnSubsribe;
import com.jallalor.cly.http.ProxyRxCallback;
import com.jallalor.cly.sdk.ClySDK;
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
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.retrofit.JbtHttpCreator;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.dbutils.ex.DbException;
import com.jallalor.okhttp.request.OkHttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every Observable.create wrapper here does its work only when subscribed, and again on each
 * subscription, so an Observable that is kept and subscribed twice reads the database or calls
 * ClySDK twice. Apart from getOilPrice, no method picks a scheduler. The database work and the
 * ClySDK call therefore start on whatever thread subscribes, unless the caller adds subscribeOn.
 */
public class OkttpModel implements IModel {

    /**
     * Filled by the first getInstance call and returned by every later one. The constructors are
     * public, so objects made with new are separate from this one and are never stored here.
     */
    private static OkttpModel instance = null;

    /**
     * getInstance always goes through this constructor, so the shared instance is bound to
     * whatever JBTApplication.getAppContext returns at the moment of the first getInstance call.
     */
    public OkttpModel() {
        this(JBTApplication.getAppContext());
    }

    /**
     * Serializes non-String values in saveValue and parses them back in readValue. One Gson object
     * is reused for every call on this instance.
     */
    private Gson gson;

    /**
     * Handed to ClyHttpOnSubsribe by both checkUpdate overloads through getContext. setContext
     * affects only requests built afterwards; an Observable that was already created keeps the
     * context it was given.
     */
    private Context context;
    /**
     * Builds everything eagerly, Gson first and then the ApiService, so
     * imsBluetoothGetDiagnosisInfo and reportUpload can be used as soon as construction returns.
     */
    public OkttpModel(Context context) {
        this.context = context;
        this.gson = new Gson();
        apiService = buildApiService();
    }

    /**
     * Retrofit proxy assigned once by the constructor and read only by
     * imsBluetoothGetDiagnosisInfo and the five-argument reportUpload; the four-argument
     * reportUpload reaches it through that overload.
     */
    private ApiService apiService;

    /**
     * Returns a new ApiService each time it is called and does not assign apiService itself. Only
     * the constructor stores the result, so calling this again from outside does not change what
     * this instance uses.
     */
    public ApiService buildApiService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new AesInterceptor());
        builder.addInterceptor(new HmacMd5Interceptor());
        builder.connectTimeout(30,TimeUnit.SECONDS);
        builder.writeTimeout(30,TimeUnit.SECONDS);
        builder.readTimeout(30,TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.build();
        // The Retrofit returned by JbtHttpCreator.getRetrofit decides the base URL, HTTP client
        // and converters that the created ApiService uses.
        Retrofit retrofit = JbtHttpCreator.getRetrofit();
        return retrofit.create(ApiService.class);
    }

    /**
     * Lazily creates the shared instance, checking once outside and once inside the class lock.
     * After the first call no locking takes place, and threads that race on the first call build
     * only one object. The return type is IModel, so callers see only the interface methods.
     */
    public static IModel getInstance() {
        if (instance == null) {
            synchronized (OkttpModel.class) {
                // The second check lets a thread that waited on the lock find the instance another
                // thread just made, so that instance is not replaced.
                if (instance == null) {
                    instance = new OkttpModel();
                }
            }
        }
        return instance;
    }

    /**
     * Read each time a checkUpdate request is built, so the context set at that moment is the one
     * the request receives.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Strings are stored as they are and every other object goes through Gson. Saving the String
     * abc stores abc, where Gson would have stored it wrapped in quotes. Saving the Integer 5
     * stores the text 5. A null obj stores null under the key, and what that means is left to
     * db.saveValue. readValue reverses both forms.
     */
    @Override
    public void saveValue(BaseDb db, String key, Object obj) {
        String vaule = null;
        if (obj != null) {
            if (obj instanceof String) {
                vaule = (String) obj;
            } else {
                vaule = gson.toJson(obj);
            }
        }
        db.saveValue(key, vaule);
    }

    /**
     * Returns def when the key has no value, or when its text is not valid JSON for clz. In that
     * case the JsonSyntaxException is printed, not thrown. Text that parses to JSON null gives
     * null, not def. When clz is String, the stored text is returned as it is, without JSON
     * parsing, matching the raw form saveValue uses for Strings.
     */
    @Override
    public <T> T readValue(BaseDb db, String key, Class<T> clz, T def) {
        T result = def;
        // Reads with null as the default so that a missing key can be told apart from stored text,
        // leaving def untouched in that case.
        String value = db.readValue(key, null);
        if (value != null) {
            try {
               // Example: stored text 5 read with Integer.class gives 5 through Gson. The same
               // text read with String.class skips parsing and gives the String 5 through the
               // cast.
               result = clz == String.class ? clz.cast(value) : gson.fromJson(value, clz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Emits one value and then completes. A DbException is printed and null is emitted instead of
     * an error, so subscribers must accept a null list.
     */
    @Override
    public Observable<List<JBTNaviHistroy>> getNaviHistroys() {
        return Observable.create(new Observable.OnSubscribe<List<JBTNaviHistroy>>() {
            @Override
            public void call(Subscriber<? super List<JBTNaviHistroy>> subscriber) {
                List<JBTNaviHistroy> histroys = null;
                try {
                    // The rows are ordered by the mTime column inside the database query, so the
                    // list arrives already ordered and is not sorted again here.
                    histroys = DataDb.getInstance().getDb().selector(JBTNaviHistroy.class).orderBy("mTime", true).findAll();
                    // Logs the row count, or -1 when the query threw and histroys is still null.
                    System.out.println("##getNaviHistroys:" + (histroys != null ? histroys.size() : -1));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Reached on both the success path and the DbException path, so the subscriber
                // always gets an item rather than an error for database failures.
                subscriber.onNext(histroys);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes every navigation history row. It emits true only when delete returned without a
     * DbException and false otherwise, then completes.
     */
    @Override
    public Observable<Boolean> clearNaviHistroys() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = false;
                try {
                    DataDb.getInstance().getDb().delete(JBTNaviHistroy.class);
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits true once saveOrUpdate returns and false on a DbException. A null histroy throws
     * NullPointerException, which this catch does not handle, so that case does not produce false.
     */
    @Override
    public Observable<Boolean> addNaviHistroy(final JBTNaviHistroy histroy) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = false;
                try {
                    // The id is reset on the caller's own object, so the object passed in carries
                    // id 0 afterwards. How saveOrUpdate treats id 0 is decided by the database
                    // layer.
                    histroy.setId(0);
                    System.out.println("##addNaviHistroy:" + histroy.getName() + " " + histroy.getAddress() + " " + histroy.getId());
                    DataDb.getInstance().getDb().saveOrUpdate(histroy);
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same shape as getNaviHistroys but for JBTSearchHistroy rows and without the log line. It
     * emits null on a DbException and otherwise the list ordered by mTime.
     */
    @Override
    public Observable<List<JBTSearchHistroy>> getSearchHistroys() {
        return Observable.create(new Observable.OnSubscribe<List<JBTSearchHistroy>>() {
            @Override
            public void call(Subscriber<? super List<JBTSearchHistroy>> subscriber) {
                List<JBTSearchHistroy> histroys = null;
                try {
                    histroys = DataDb.getInstance().getDb().selector(JBTSearchHistroy.class).orderBy("mTime", true).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(histroys);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the whole JBTSearchHistroy table. The Boolean only says whether delete finished
     * without a DbException, so false means the rows may still be there.
     */
    @Override
    public Observable<Boolean> clearSearchHistroys() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = false;
                try {
                    DataDb.getInstance().getDb().delete(JBTSearchHistroy.class);
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike addNaviHistroy, the id is left as the caller set it, so saveOrUpdate receives the
     * object's existing id.
     */
    @Override
    public Observable<Boolean> addSearchHistroy(final JBTSearchHistroy histroy) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = false;
                try {
                    System.out.println("##addSearchHistroy:" + histroy.getName() + " " + histroy.getAddress());
                    DataDb.getInstance().getDb().saveOrUpdate(histroy);
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and returns MessageDb's result directly. It is the
     * only list-returning method here that is not wrapped in an Observable.
     */
    @Override
    public List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> messages) {
        return MessageDb.getInstance().removeRedundanciesMessages(messages);
    }

    /**
     * The Boolean is whatever MessageDb.insert returns. No exception is caught here, so a failure
     * thrown by insert is not turned into false by this method.
     */
    @Override
    public Observable<Boolean> insertMessages(final List<JBTMessage> messages) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = MessageDb.getInstance().insert(messages);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * page and count are captured when the Observable is built and passed to MessageDb unchanged.
     * Each subscription runs the query again, so a later subscription also sees rows inserted in
     * between.
     */
    @Override
    public Observable<List<JBTMessage>> getMessages(final int page, final int count) {
        return Observable.create(new Observable.OnSubscribe<List<JBTMessage>>() {
            @Override
            public void call(Subscriber<? super List<JBTMessage>> subscriber) {
                List<JBTMessage> messages = MessageDb.getInstance().getMessages(page, count);
                subscriber.onNext(messages);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Builds a GET request to a fixed update servlet with service set to 1 and the given version.
     * The parameter map is filled when this method runs; the request itself is carried out by
     * ClyHttpOnSubsribe.
     */
    @Override
    public Observable<UpdateInfo> checkUpdate(String version) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("service", "1");
        param.put("version", version);
        // The empty braces create an anonymous subclass, which keeps UpdateInfo in its generic
        // superclass signature where reflection can read it at run time. The context is read now,
        // through getContext.
        return Observable.create(new ClyHttpOnSubsribe<UpdateInfo>(getContext(),
                "http://update-server.example:8080/4s_web/UserVersionServlet",
                param, OkHttpRequest.HttpMethodType.GET) {
        });
    }

    /**
     * Emits nothing itself. The subscriber is wrapped in ProxyRxCallback and passed to
     * ClySDK.login, which is the only route by which the answer reaches this Observable. USER and
     * PWD are forwarded without any check.
     */
    @Override
    public Observable<LoginInfo> login(final String USER, final String PWD) {
        return Observable.create(new Observable.OnSubscribe<LoginInfo>() {
            @Override
            public void call(Subscriber<? super LoginInfo> subscriber) {
                // ProxyRxCallback is also instantiated as an anonymous subclass, so LoginInfo
                // stays in its generic signature. Every later ProxyRxCallback call in this class
                // follows the same form.
                ClySDK.getInstance().login(USER, PWD, new ProxyRxCallback<LoginInfo>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes no credentials and calls ClySDK.visitorLogin. It yields the same LoginInfo type as
     * login, so subscribers can handle both results in the same way.
     */
    @Override
    public Observable<LoginInfo> vistorLogin() {
        return Observable.create(new Observable.OnSubscribe<LoginInfo>() {
            @Override
            public void call(Subscriber<? super LoginInfo> subscriber) {
                ClySDK.getInstance().visitorLogin(new ProxyRxCallback<LoginInfo>(subscriber) {
                });
            }
        });
    }


    /**
     * Fetches push history with no paging arguments, unlike getPushMessage, which passes an index
     * and a count.
     */
    @Override
    public Observable<PushHistroyMessage> getHistroyPushMessage() {
        return Observable.create(new Observable.OnSubscribe<PushHistroyMessage>() {
            @Override
            public void call(Subscriber<? super PushHistroyMessage> subscriber) {
                ClySDK.getInstance().getHistroyPushMessage(new ProxyRxCallback<PushHistroyMessage>(subscriber) {
                });
            }
        });
    }

    /**
     * Each subscription asks ClySDK for the car location again, because nothing is cached in this
     * class.
     */
    @Override
    public Observable<CarLocation> getCarLoaction() {
        return Observable.create(new Observable.OnSubscribe<CarLocation>() {
            @Override
            public void call(Subscriber<? super CarLocation> subscriber) {
                ClySDK.getInstance().getCarLoaction(new ProxyRxCallback<CarLocation>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes no parameters. The CarCondition produced by ClySDK reaches the subscriber unchanged
     * through ProxyRxCallback.
     */
    @Override
    public Observable<CarCondition> getCarCondition() {
        return Observable.create(new Observable.OnSubscribe<CarCondition>() {
            @Override
            public void call(Subscriber<? super CarCondition> subscriber) {
                ClySDK.getInstance().getCarCondition(new ProxyRxCallback<CarCondition>(subscriber) {
                });
            }
        });
    }

    /**
     * stratTime and endTime are forwarded in that order as plain Strings. Their format and their
     * order are not checked here.
     */
    @Override
    public Observable<Battery> getBattery(final String stratTime, final String endTime) {
        return Observable.create(new Observable.OnSubscribe<Battery>() {
            @Override
            public void call(Subscriber<? super Battery> subscriber) {
                ClySDK.getInstance().getBattery(stratTime, endTime, new ProxyRxCallback<Battery>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes the same time-window pair as getBattery, passed as startTime and then endTime.
     */
    @Override
    public Observable<RemainFuel> getRemainFuel(final String startTime, final String endTime) {
        return Observable.create(new Observable.OnSubscribe<RemainFuel>() {
            @Override
            public void call(Subscriber<? super RemainFuel> subscriber) {
                ClySDK.getInstance().getRemainFuel(startTime, endTime, new ProxyRxCallback<RemainFuel>(subscriber) {
                });
            }
        });
    }

    /**
     * date and type go to ClySDK unchanged; what type selects is decided there.
     */
    @Override
    public Observable<AllMiles> getAllMiles(final String date, final String type) {
        return Observable.create(new Observable.OnSubscribe<AllMiles>() {
            @Override
            public void call(Subscriber<? super AllMiles> subscriber) {
                ClySDK.getInstance().getAllMiles(date, type, new ProxyRxCallback<AllMiles>(subscriber) {
                });
            }
        });
    }


    /**
     * Takes the same date and type pair as getAllMiles and forwards it in the same order, yielding
     * OIL100KM.
     */
    @Override
    public Observable<OIL100KM> getOIL100KM(final String date, final String type) {
        return Observable.create(new Observable.OnSubscribe<OIL100KM>() {
            @Override
            public void call(Subscriber<? super OIL100KM> subscriber) {
                ClySDK.getInstance().getOIL100KM(date, type, new ProxyRxCallback<OIL100KM>(subscriber) {
                });
            }
        });
    }

    /**
     * The single date argument is captured as final so the anonymous OnSubscribe can still read it
     * when the subscription happens later.
     */
    @Override
    public Observable<Speeds> getSpeeds(final String date) {
        return Observable.create(new Observable.OnSubscribe<Speeds>() {
            @Override
            public void call(Subscriber<? super Speeds> subscriber) {
                ClySDK.getInstance().getSpeeds(date, new ProxyRxCallback<Speeds>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards a start and end time pair. A range whose end is before its start is not rejected
     * here.
     */
    @Override
    public Observable<Statistical> getStatistical(final String startTime, final String endTime) {
        return Observable.create(new Observable.OnSubscribe<Statistical>() {
            @Override
            public void call(Subscriber<? super Statistical> subscriber) {
                ClySDK.getInstance().getStatistical(startTime, endTime, new ProxyRxCallback<Statistical>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards date to ClySDK.getRealDtc; the DTC result reaches the subscriber through
     * ProxyRxCallback.
     */
    @Override
    public Observable<DTC> getRealDtc(final String date) {
        return Observable.create(new Observable.OnSubscribe<DTC>() {
            @Override
            public void call(Subscriber<? super DTC> subscriber) {
                ClySDK.getInstance().getRealDtc(date, new ProxyRxCallback<DTC>(subscriber) {
                });
            }
        });
    }

    /**
     * Returns DrivelLogs for the given window. deleteRouteRecord takes the ids to remove as a
     * single String.
     */
    @Override
    public Observable<DrivelLogs> getRouteRecord(final String startTime, final String endTime) {
        return Observable.create(new Observable.OnSubscribe<DrivelLogs>() {
            @Override
            public void call(Subscriber<? super DrivelLogs> subscriber) {
                ClySDK.getInstance().getRouteRecord(startTime, endTime, new ProxyRxCallback<DrivelLogs>(subscriber) {
                });
            }
        });
    }

    /**
     * ids is one String handed over as is. How several ids are joined inside it is agreed between
     * the caller and ClySDK, not here.
     */
    @Override
    public Observable<DeleteRoute> deleteRouteRecord(final String ids) {
        return Observable.create(new Observable.OnSubscribe<DeleteRoute>() {
            @Override
            public void call(Subscriber<? super DeleteRoute> subscriber) {
                ClySDK.getInstance().deleteRouteRecord(ids, new ProxyRxCallback<DeleteRoute>(subscriber) {
                });
            }
        });
    }

    /**
     * timeArry is forwarded as the single String it is; nothing is split or built from it in this
     * class.
     */
    @Override
    public Observable<RouteShare> routeShare(final String timeArry) {
        return Observable.create(new Observable.OnSubscribe<RouteShare>() {
            @Override
            public void call(Subscriber<? super RouteShare> subscriber) {
                ClySDK.getInstance().routeShare(timeArry, new ProxyRxCallback<RouteShare>(subscriber) {
                });
            }
        });
    }

    /**
     * Requests a code for phone through ClySDK.getVerificationCode. getVerificationCodeForget
     * calls a different SDK method with the same argument and result type.
     */
    @Override
    public Observable<VerificationCode> getVerificationCode(final String phone) {
        return Observable.create(new Observable.OnSubscribe<VerificationCode>() {
            @Override
            public void call(Subscriber<? super VerificationCode> subscriber) {
                ClySDK.getInstance().getVerificationCode(phone, new ProxyRxCallback<VerificationCode>(subscriber) {
                });
            }
        });
    }

    /**
     * Same argument and VerificationCode result as getVerificationCode, but routed to
     * ClySDK.getVerificationCodeForget.
     */
    @Override
    public Observable<VerificationCode> getVerificationCodeForget(final String phone) {
        return Observable.create(new Observable.OnSubscribe<VerificationCode>() {
            @Override
            public void call(Subscriber<? super VerificationCode> subscriber) {
                ClySDK.getInstance().getVerificationCodeForget(phone, new ProxyRxCallback<VerificationCode>(subscriber) {
                });
            }
        });
    }

    /**
     * Sends phone and code together. The answer arrives as a VerificationCodeCheck object rather
     * than a Boolean, so success has to be read from that object.
     */
    @Override
    public Observable<VerificationCodeCheck> checkVerificationCode(final String phone, final String code) {
        return Observable.create(new Observable.OnSubscribe<VerificationCodeCheck>() {
            @Override
            public void call(Subscriber<? super VerificationCodeCheck> subscriber) {
                ClySDK.getInstance().checkVerificationCode(phone, code, new ProxyRxCallback<VerificationCodeCheck>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards phone, username and pwd in that order. All three are Strings, so a swapped pair
     * would still compile, and the order must match ClySDK.regeistUser.
     */
    @Override
    public Observable<RegeistUserResult> regeistUser(final String phone, final String username, final String pwd) {
        return Observable.create(new Observable.OnSubscribe<RegeistUserResult>() {
            @Override
            public void call(Subscriber<? super RegeistUserResult> subscriber) {
                ClySDK.getInstance().regeistUser(phone, username, pwd, new ProxyRxCallback<RegeistUserResult>(subscriber) {
                });
            }
        });
    }

    /**
     * starttime and endtime pass straight through. This method yields a single Track, while
     * getTracks yields Tracks.
     */
    @Override
    public Observable<Track> getTrack(final String starttime, final String endtime) {
        return Observable.create(new Observable.OnSubscribe<Track>() {
            @Override
            public void call(Subscriber<? super Track> subscriber) {
                ClySDK.getInstance().getTrack(starttime, endtime, new ProxyRxCallback<Track>(subscriber) {
                });
            }
        });
    }

    /**
     * count is an int and times is a String; both go to ClySDK unchanged.
     */
    @Override
    public Observable<Tracks> getTracks(final int count, final String times) {
        return Observable.create(new Observable.OnSubscribe<Tracks>() {
            @Override
            public void call(Subscriber<? super Tracks> subscriber) {
                ClySDK.getInstance().getTracks(count, times, new ProxyRxCallback<Tracks>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards three Strings in the order phone, pwd, code. As with regeistUser, a swapped pair
     * would compile without any warning.
     */
    @Override
    public Observable<ResetPwd> resetPwd(final String phone, final String pwd, final String code) {
        return Observable.create(new Observable.OnSubscribe<ResetPwd>() {
            @Override
            public void call(Subscriber<? super ResetPwd> subscriber) {
                ClySDK.getInstance().resetPwd(phone, pwd, code, new ProxyRxCallback<ResetPwd>(subscriber) {
                });
            }
        });
    }

    /**
     * Same shape as resetPwd with sn in place of phone, and the same ResetPwd result type.
     */
    @Override
    public Observable<ResetPwd> resetPwdBySn(final String sn, final String pwd, final String code) {
        return Observable.create(new Observable.OnSubscribe<ResetPwd>() {
            @Override
            public void call(Subscriber<? super ResetPwd> subscriber) {
                ClySDK.getInstance().resetPwdBySn(sn, pwd, code, new ProxyRxCallback<ResetPwd>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards sn and code in that order; the outcome is carried by the SnBind result.
     */
    @Override
    public Observable<SnBind> snBind(final String sn, final String code) {
        return Observable.create(new Observable.OnSubscribe<SnBind>() {
            @Override
            public void call(Subscriber<? super SnBind> subscriber) {
                ClySDK.getInstance().snBind(sn, code, new ProxyRxCallback<SnBind>(subscriber) {
                });
            }
        });
    }

    /**
     * Passes only newSn and newCode to ClySDK.snReBind; no information about any earlier binding
     * is sent from here.
     */
    @Override
    public Observable<SnReBind> snReBind(final String newSn, final String newCode) {
        return Observable.create(new Observable.OnSubscribe<SnReBind>() {
            @Override
            public void call(Subscriber<? super SnReBind> subscriber) {
                ClySDK.getInstance().snReBind(newSn, newCode, new ProxyRxCallback<SnReBind>(subscriber) {
                });
            }
        });
    }

    /**
     * Loads CarBrands with no argument. getCarSeries and getCarModels below take brand and series
     * as plain Strings.
     */
    @Override
    public Observable<CarBrands> getCarBrands() {
        return Observable.create(new Observable.OnSubscribe<CarBrands>() {
            @Override
            public void call(Subscriber<? super CarBrands> subscriber) {
                ClySDK.getInstance().getCarBrands(new ProxyRxCallback<CarBrands>(subscriber) {
                });
            }
        });
    }

    /**
     * The brand String is forwarded unchanged to ClySDK.getCarSeries.
     */
    @Override
    public Observable<CarSeries> getCarSeries(final String brand) {
        return Observable.create(new Observable.OnSubscribe<CarSeries>() {
            @Override
            public void call(Subscriber<? super CarSeries> subscriber) {
                ClySDK.getInstance().getCarSeries(brand, new ProxyRxCallback<CarSeries>(subscriber) {
                });
            }
        });
    }

    /**
     * brand and series are forwarded in that order to ClySDK.getCarModels.
     */
    @Override
    public Observable<CarModels> getCarModels(final String brand, final String series) {
        return Observable.create(new Observable.OnSubscribe<CarModels>() {
            @Override
            public void call(Subscriber<? super CarModels> subscriber) {
                ClySDK.getInstance().getCarModels(brand, series, new ProxyRxCallback<CarModels>(subscriber) {
                });
            }
        });
    }

    /**
     * Sends four Strings in the order brand, series, model, modelId, and ClySDK receives them
     * exactly as given.
     */
    @Override
    public Observable<CarModelBind> carModelBind(final String brand, final String series, final String model, final String modelId) {
        return Observable.create(new Observable.OnSubscribe<CarModelBind>() {
            @Override
            public void call(Subscriber<? super CarModelBind> subscriber) {
                ClySDK.getInstance().carModelBind(brand, series, model, modelId, new ProxyRxCallback<CarModelBind>(subscriber) {
                });
            }
        });
    }

    /**
     * index and count are not range-checked here, so zero or negative values reach ClySDK as they
     * are.
     */
    @Override
    public Observable<PushHistroyMessage> getPushMessage(final int index, final int count) {
        return Observable.create(new Observable.OnSubscribe<PushHistroyMessage>() {
            @Override
            public void call(Subscriber<? super PushHistroyMessage> subscriber) {
                ClySDK.getInstance().getPushMessage(index, count, new ProxyRxCallback<PushHistroyMessage>(subscriber) {
                });
            }
        });
    }

    /**
     * Reads the current MessageSetting; setPushMessageSetting below accepts the same type.
     */
    @Override
    public Observable<MessageSetting> getPushMessageSetting() {
        return Observable.create(new Observable.OnSubscribe<MessageSetting>() {
            @Override
            public void call(Subscriber<? super MessageSetting> subscriber) {
                ClySDK.getInstance().getPushMessageSetting(new ProxyRxCallback<MessageSetting>(subscriber) {
                });
            }
        });
    }

    /**
     * The setting object is captured by reference and read at subscription, so changes the caller
     * makes before subscribing are what gets sent.
     */
    @Override
    public Observable<SetMessageSettingResult> setPushMessageSetting(final MessageSetting setting) {
        return Observable.create(new Observable.OnSubscribe<SetMessageSettingResult>() {
            @Override
            public void call(Subscriber<? super SetMessageSettingResult> subscriber) {
                ClySDK.getInstance().setPushMessageSetting(setting, new ProxyRxCallback<SetMessageSettingResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Clears push messages through ClySDK only. The MessageDb store is left untouched;
     * clearMessage is the separate local call.
     */
    @Override
    public Observable<ClearMessageResult> clearPushMessage() {
        return Observable.create(new Observable.OnSubscribe<ClearMessageResult>() {
            @Override
            public void call(Subscriber<? super ClearMessageResult> subscriber) {
                ClySDK.getInstance().clearPushMessage(new ProxyRxCallback<ClearMessageResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Local counterpart of clearPushMessage. The Boolean is MessageDb.clearMessage's own result,
     * emitted once before onCompleted.
     */
    @Override
    public Observable<Boolean> clearMessage() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = MessageDb.getInstance().clearMessage();
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Fetches prices through ClySDK, then sorts the PRICES list in place and re-emits the same
     * OilPrice object. Sorting happens only when isOk is true and the list is not null; otherwise
     * data passes through untouched.
     */
    @Override
    public Observable<OilPrice> getOilPrice() {
        return Observable.create(new Observable.OnSubscribe<OilPrice>() {
            @Override
            public void call(Subscriber<? super OilPrice> subscriber) {
                ClySDK.getInstance().getOilPrice(new ProxyRxCallback<OilPrice>(subscriber) {
                });
            }
        }).observeOn(Schedulers.io())
                .flatMap(new Func1<OilPrice, Observable<? extends OilPrice>>() {
                    // The observeOn(Schedulers.io()) call above moves this step, and everything
                    // after it, onto the io scheduler, so the date parsing does not run on the
                    // thread that delivered the SDK result.
                    @Override
                    public Observable<? extends OilPrice> call(OilPrice data) {
                        // The list returned by getPRICES is reordered in place, so the object
                        // emitted below is the same instance that was received.
                        if (data.isOk() && data.getPRICES() != null) {
                            // newest price first
                            Collections.sort(data.getPRICES(), new Comparator<OilPrice.PRICESBean>() {

                                // One formatter per Comparator and a new Comparator for each
                                // emitted item, so this SimpleDateFormat, which is not
                                // thread-safe, is never shared between concurrent sorts.
                                private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                @Override
                                public int compare(OilPrice.PRICESBean o1, OilPrice.PRICESBean o2) {
                                    // Because of these defaults, a parse failure leaves result at
                                    // 0, and the pair is then treated as equal by the sort.
                                    long time1 = 0, time2 = 0;
                                    int result = 0;
                                    try {
                                        time1 = mSimpleDateFormat.parse(o1.getTIME()).getTime();
                                        time2 = mSimpleDateFormat.parse(o2.getTIME()).getTime();
                                        // The arguments are reversed. With time1 1000 and time2
                                        // 2000, Long.compare(2000, 1000) returns 1, which places
                                        // o1 after o2, so the larger time comes first.
                                        result = Long.compare(time2, time1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    return result;
                                }
                            });
                        }
                        // Wraps the same object in a one-item Observable, which flatMap merges
                        // back into the stream.
                        return Observable.just(data);
                    }
                });
    }

    /**
     * date is a String and price is a double, and both are forwarded unchanged. Any rounding or
     * formatting of price is left to ClySDK.
     */
    @Override
    public Observable<SetOilPriceResult> setOilPrice(final String date, final double price) {
        return Observable.create(new Observable.OnSubscribe<SetOilPriceResult>() {
            @Override
            public void call(Subscriber<? super SetOilPriceResult> subscriber) {
                ClySDK.getInstance().setOilPrice(date, price, new ProxyRxCallback<SetOilPriceResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Reads VehicleArc. setVin, setEng and setPlate below are separate calls that each take one
     * String.
     */
    @Override
    public Observable<VehicleArc> getVehicleArc() {
        return Observable.create(new Observable.OnSubscribe<VehicleArc>() {
            @Override
            public void call(Subscriber<? super VehicleArc> subscriber) {
                ClySDK.getInstance().getVehicleArc(new ProxyRxCallback<VehicleArc>(subscriber) {
                });
            }
        });
    }

    /**
     * The vin String is sent exactly as passed, with no length or character check here.
     */
    @Override
    public Observable<SetVinResult> setVin(final String vin) {
        return Observable.create(new Observable.OnSubscribe<SetVinResult>() {
            @Override
            public void call(Subscriber<? super SetVinResult> subscriber) {
                ClySDK.getInstance().setVin(vin, new ProxyRxCallback<SetVinResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards eng unchanged and yields SetEngResult.
     */
    @Override
    public Observable<SetEngResult> setEng(final String eng) {
        return Observable.create(new Observable.OnSubscribe<SetEngResult>() {
            @Override
            public void call(Subscriber<? super SetEngResult> subscriber) {
                ClySDK.getInstance().setEng(eng, new ProxyRxCallback<SetEngResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards plate unchanged and yields SetPlateResult.
     */
    @Override
    public Observable<SetPlateResult> setPlate(final String plate) {
        return Observable.create(new Observable.OnSubscribe<SetPlateResult>() {
            @Override
            public void call(Subscriber<? super SetPlateResult> subscriber) {
                ClySDK.getInstance().setPlate(plate, new ProxyRxCallback<SetPlateResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Fetches UserInfo. The setters below each send one value and do not modify any UserInfo
     * object held here.
     */
    @Override
    public Observable<UserInfo> getUserInfo() {
        return Observable.create(new Observable.OnSubscribe<UserInfo>() {
            @Override
            public void call(Subscriber<? super UserInfo> subscriber) {
                ClySDK.getInstance().getUserInfo(new ProxyRxCallback<UserInfo>(subscriber) {
                });
            }
        });
    }

    /**
     * gender is a String, so the accepted values are whatever ClySDK.setGender accepts.
     */
    @Override
    public Observable<SetGenderResult> setGender(final String gender) {
        return Observable.create(new Observable.OnSubscribe<SetGenderResult>() {
            @Override
            public void call(Subscriber<? super SetGenderResult> subscriber) {
                ClySDK.getInstance().setGender(gender, new ProxyRxCallback<SetGenderResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards name unchanged and yields SetNameResult.
     */
    @Override
    public Observable<SetNameResult> setName(final String name) {
        return Observable.create(new Observable.OnSubscribe<SetNameResult>() {
            @Override
            public void call(Subscriber<? super SetNameResult> subscriber) {
                ClySDK.getInstance().setName(name, new ProxyRxCallback<SetNameResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Sends the new phone together with a code, forwarded in that order.
     */
    @Override
    public Observable<SetPhoneResult> setPhone(final String phone, final String code) {
        return Observable.create(new Observable.OnSubscribe<SetPhoneResult>() {
            @Override
            public void call(Subscriber<? super SetPhoneResult> subscriber) {
                ClySDK.getInstance().setPhone(phone, code, new ProxyRxCallback<SetPhoneResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards address unchanged and yields SetAddressResult.
     */
    @Override
    public Observable<SetAddressResult> setAddress(final String address) {
        return Observable.create(new Observable.OnSubscribe<SetAddressResult>() {
            @Override
            public void call(Subscriber<? super SetAddressResult> subscriber) {
                ClySDK.getInstance().setAddress(address, new ProxyRxCallback<SetAddressResult>(subscriber) {
                });
            }
        });
    }

    /**
     * oldPwd goes first and newPwd second. Both are Strings, so a swap would compile and send the
     * wrong pair.
     */
    @Override
    public Observable<ChangePwd> changePwd(final String oldPwd, final String newPwd) {
        return Observable.create(new Observable.OnSubscribe<ChangePwd>() {
            @Override
            public void call(Subscriber<? super ChangePwd> subscriber) {
                ClySDK.getInstance().changePwd(oldPwd, newPwd, new ProxyRxCallback<ChangePwd>(subscriber) {
                });
            }
        });
    }

    /**
     * speedparam is an int passed as is. Reading the state and the records of a speed test are
     * separate calls below.
     */
    @Override
    public Observable<RequestSpeedTest> requestSpeedTest(final int speedparam) {
        return Observable.create(new Observable.OnSubscribe<RequestSpeedTest>() {
            @Override
            public void call(Subscriber<? super RequestSpeedTest> subscriber) {
                ClySDK.getInstance().requestSpeedTest(speedparam, new ProxyRxCallback<RequestSpeedTest>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes no arguments. Each subscription asks for SpeedTestState afresh, so polling the state
     * means subscribing again.
     */
    @Override
    public Observable<SpeedTestState> getSpeedTestState() {
        return Observable.create(new Observable.OnSubscribe<SpeedTestState>() {
            @Override
            public void call(Subscriber<? super SpeedTestState> subscriber) {
                ClySDK.getInstance().getSpeedTestState(new ProxyRxCallback<SpeedTestState>(subscriber) {
                });
            }
        });
    }

    /**
     * index and count are ints forwarded unchanged, in the same way as in getPushMessage.
     */
    @Override
    public Observable<SpeedTestRecord> getSpeedTestRecord(final int index, final int count) {
        return Observable.create(new Observable.OnSubscribe<SpeedTestRecord>() {
            @Override
            public void call(Subscriber<? super SpeedTestRecord> subscriber) {
                ClySDK.getInstance().getSpeedTestRecord(index, count, new ProxyRxCallback<SpeedTestRecord>(subscriber) {
                });
            }
        });
    }

    /**
     * ids is a single String, like the argument to deleteRouteRecord.
     */
    @Override
    public Observable<DeleteSpeedTestRecord> deleteSpeedTestRecord(final String ids) {
        return Observable.create(new Observable.OnSubscribe<DeleteSpeedTestRecord>() {
            @Override
            public void call(Subscriber<? super DeleteSpeedTestRecord> subscriber) {
                ClySDK.getInstance().deleteSpeedTestRecord(ids, new ProxyRxCallback<DeleteSpeedTestRecord>(subscriber) {
                });
            }
        });
    }

    /**
     * id is a String here, while the paging methods use int indexes.
     */
    @Override
    public Observable<SpeedTestRecordDetails> getSpeedTestDetail(final String id) {
        return Observable.create(new Observable.OnSubscribe<SpeedTestRecordDetails>() {
            @Override
            public void call(Subscriber<? super SpeedTestRecordDetails> subscriber) {
                ClySDK.getInstance().getSpeedTestDetail(id, new ProxyRxCallback<SpeedTestRecordDetails>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes no parameters and yields the Monitor object produced by ClySDK.
     */
    @Override
    public Observable<Monitor> getMonitor() {
        return Observable.create(new Observable.OnSubscribe<Monitor>() {
            @Override
            public void call(Subscriber<? super Monitor> subscriber) {
                ClySDK.getInstance().getMonitor(new ProxyRxCallback<Monitor>(subscriber) {
                });
            }
        });
    }

    /**
     * Four Strings in the order dtc, system, systemName, time, all forwarded to
     * ClySDK.getDtcDetails in that same order.
     */
    @Override
    public Observable<DtcDetails> getDtcDetails(final String dtc, final String system, final String systemName, final String time) {
        return Observable.create(new Observable.OnSubscribe<DtcDetails>() {
            @Override
            public void call(Subscriber<? super DtcDetails> subscriber) {
                ClySDK.getInstance().getDtcDetails(dtc, system, systemName, time, new ProxyRxCallback<DtcDetails>(subscriber) {
                });
            }
        });
    }

    /**
     * Looks up CheckState by a String id, which is forwarded unchanged.
     */
    @Override
    public Observable<CheckState> getCheckState(final String id) {
        return Observable.create(new Observable.OnSubscribe<CheckState>() {
            @Override
            public void call(Subscriber<? super CheckState> subscriber) {
                ClySDK.getInstance().getCheckState(id, new ProxyRxCallback<CheckState>(subscriber) {
                });
            }
        });
    }

    /**
     * id and count are ints and cmdtype is a String. getFalutCheckRecord near the end of this
     * class takes the same id and count without cmdtype and yields the same CheckRecords type.
     */
    @Override
    public Observable<CheckRecords> getCheckRecord(final int id, final int count, final String cmdtype) {
        return Observable.create(new Observable.OnSubscribe<CheckRecords>() {
            @Override
            public void call(Subscriber<? super CheckRecords> subscriber) {
                ClySDK.getInstance().getCheckRecord(id, count, cmdtype, new ProxyRxCallback<CheckRecords>(subscriber) {
                });
            }
        });
    }

    /**
     * The list reference is captured, so changes made to datas before subscription are what ClySDK
     * receives.
     */
    @Override
    public Observable<DeleteCheckRecord> deleteCheckRecord(final List<CheckRecord> datas) {
        return Observable.create(new Observable.OnSubscribe<DeleteCheckRecord>() {
            @Override
            public void call(Subscriber<? super DeleteCheckRecord> subscriber) {
                ClySDK.getInstance().deleteCheckRecord(datas, new ProxyRxCallback<DeleteCheckRecord>(subscriber) {
                });
            }
        });
    }

    /**
     * Passes a whole CheckRecord object rather than an id.
     */
    @Override
    public Observable<FalutCodeAnalysis> getFaultCodeAnalysis(final CheckRecord record) {
        return Observable.create(new Observable.OnSubscribe<FalutCodeAnalysis>() {
            @Override
            public void call(Subscriber<? super FalutCodeAnalysis> subscriber) {
                ClySDK.getInstance().getFaultCodeAnalysis(record, new ProxyRxCallback<FalutCodeAnalysis>(subscriber) {
                });
            }
        });
    }

    /**
     * Starts a check with no arguments; requestCheckCustom takes a chosen list of systems instead.
     */
    @Override
    public Observable<RequestCheckAll> requestCheckAll() {
        return Observable.create(new Observable.OnSubscribe<RequestCheckAll>() {
            @Override
            public void call(Subscriber<? super RequestCheckAll> subscriber) {
                ClySDK.getInstance().requestCheckAll(new ProxyRxCallback<RequestCheckAll>(subscriber) {
                });
            }
        });
    }

    /**
     * Yields CustomSystemList, whose SystemInfo entries are the element type that
     * requestCheckCustom accepts.
     */
    @Override
    public Observable<CustomSystemList> getCustomSystemList() {
        return Observable.create(new Observable.OnSubscribe<CustomSystemList>() {
            @Override
            public void call(Subscriber<? super CustomSystemList> subscriber) {
                ClySDK.getInstance().getCustomSystemList(new ProxyRxCallback<CustomSystemList>(subscriber) {
                });
            }
        });
    }

    /**
     * systemBeans is captured by reference and read only when the Observable is subscribed.
     */
    @Override
    public Observable<RequestCheckCustom> requestCheckCustom(final List<CustomSystemList.SystemInfo> systemBeans) {
        return Observable.create(new Observable.OnSubscribe<RequestCheckCustom>() {
            @Override
            public void call(Subscriber<? super RequestCheckCustom> subscriber) {
                ClySDK.getInstance().requestCheckCustom(systemBeans, new ProxyRxCallback<RequestCheckCustom>(subscriber) {
                });
            }
        });
    }

    /**
     * Overload with no arguments: a GET request to Config.CLIENT_SERVER_BASE with serviceno and
     * customerno taken from Config and flag set to 0, yielding AppUpdateInfo instead of
     * UpdateInfo. The Config values are read when this method runs, not at subscription.
     */
    @Override
    public Observable<AppUpdateInfo> checkUpdate() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceno", Config.MDS_SM_QUERY_CLIENT_VERSION_NEW);
        param.put("flag", "0");
        param.put("customerno", Config.ClientNUM);
        return Observable.create(new ClyHttpOnSubsribe<AppUpdateInfo>(getContext(),
                Config.CLIENT_SERVER_BASE,
                param, OkHttpRequest.HttpMethodType.GET) {
        });
    }

    /**
     * Uses an inline Callback instead of ProxyRxCallback, as do most remote calls that follow.
     * Success emits one value and completes, and failure calls onError, so each answer from ClySDK
     * ends the Observable.
     */
    @Override
    public Observable<MainCareMiles> getMaintainCareMiles(final String guid) {
        return Observable.create(new Observable.OnSubscribe<MainCareMiles>() {
            @Override
            public void call(final Subscriber<? super MainCareMiles> subscriber) {
                // guid is forwarded unchanged. The subscriber is final so the callback can still
                // reach it later, on whatever thread ClySDK calls back on.
                ClySDK.getInstance().getMaintainCareMiles(guid, new Callback<MainCareMiles>() {
                    @Override
                    public void onErro(Throwable e) {
                        // super.onErro runs first, so the Callback base class handles the error
                        // before the subscriber sees it.
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MainCareMiles jbtResponse) {
                        // Base handling runs before forwarding, and onCompleted follows onNext at
                        // once, so this Observable yields a single item.
                        super.onNext(jbtResponse);
                        subscriber.onNext(jbtResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Same inline-callback shape as getMaintainCareMiles, keyed by guid and yielding MainProgram.
     */
    @Override
    public Observable<MainProgram> getMainCareProgarm(final String guid) {
        return Observable.create(new Observable.OnSubscribe<MainProgram>() {
            @Override
            public void call(final Subscriber<? super MainProgram> subscriber) {
                ClySDK.getInstance().getMainCareProgarm(guid, new Callback<MainProgram>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MainProgram jbtResponse) {
                        super.onNext(jbtResponse);
                        subscriber.onNext(jbtResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Adds status to guid; both are forwarded in that order.
     */
    @Override
    public Observable<MainCareRecord> getMainCareProgarmRecord(final String guid, final String status) {
        return Observable.create(new Observable.OnSubscribe<MainCareRecord>() {
            @Override
            public void call(final Subscriber<? super MainCareRecord> subscriber) {
                ClySDK.getInstance().getMainCareProgarmRecord(guid, status, new Callback<MainCareRecord>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MainCareRecord jbtResponse) {
                        super.onNext(jbtResponse);
                        subscriber.onNext(jbtResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends six Strings in the order guid, mileage, time, maintainStore, spend, program. mileage
     * and spend travel as text, so no parsing or range check happens here.
     */
    @Override
    public Observable<BaseBean> addProgarmRecord(final String guid, final String mileage, final String time, final String maintainStore, final String spend, final String program) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().addProgarmRecord(guid, mileage, time, maintainStore, spend, program, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean jbtResponse) {
                        super.onNext(jbtResponse);
                        subscriber.onNext(jbtResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Takes the same six fields as addProgarmRecord, with id appended as the seventh argument, in
     * the same order.
     */
    @Override
    public Observable<BaseBean> editProgarmRecord(final String guid, final String mileage, final String time, final String maintainStore, final String spend, final String program, final String id) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().editProgarmRecord(guid, mileage, time, maintainStore, spend, program, id, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean jbtResponse) {
                        super.onNext(jbtResponse);
                        subscriber.onNext(jbtResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Needs both guid and id; the outcome is carried by the BaseBean result.
     */
    @Override
    public Observable<BaseBean> deleteProgarmRecord(final String guid, final String id) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().deleteProgarmRecord(guid, id, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean jbtResponse) {
                        super.onNext(jbtResponse);
                        subscriber.onNext(jbtResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * alarmStatus, nextMileage and nextTime travel with guid as Strings, in the order given.
     */
    @Override
    public Observable<BaseBean> setWarnRemind(final String guid, final String alarmStatus, final String nextMileage, final String nextTime) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().setWarnRemind(guid, alarmStatus, nextMileage, nextTime, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean jbtResponse) {
                        super.onNext(jbtResponse);
                        subscriber.onNext(jbtResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * 获取车辆品牌
     */
    @Override
    public Observable<CarBrand> getCarBrand() {
        // Names its subscriber sub but otherwise follows the inline-callback pattern. It yields
        // CarBrand, a different type from the CarBrands returned by getCarBrands.
        return Observable.create(new Observable.OnSubscribe<CarBrand>() {
            @Override
            public void call(final Subscriber<? super CarBrand> sub) {
                ClySDK.getInstance().getCarBrand(new Callback<CarBrand>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        sub.onError(e);
                    }

                    @Override
                    public void onNext(CarBrand jbtResponse) {
                        super.onNext(jbtResponse);
                        sub.onNext(jbtResponse);
                        sub.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<Serteses> getCarSerteses(final String brand) {
        // Takes the brand String and yields Serteses; getCarModel below then takes brand and
        // sertes.
        return Observable.create(new Observable.OnSubscribe<Serteses>() {
            @Override
            public void call(final Subscriber<? super Serteses> sub) {
                ClySDK.getInstance().getCarSerteses(brand, new Callback<Serteses>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        sub.onError(e);
                    }

                    @Override
                    public void onNext(Serteses jbtResponse) {
                        super.onNext(jbtResponse);
                        sub.onNext(jbtResponse);
                        sub.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<Models> getCarModel(final String brand, final String sertes) {
        // Forwards brand and sertes in that order and yields Models.
        return Observable.create(new Observable.OnSubscribe<Models>() {
            @Override
            public void call(final Subscriber<? super Models> sub) {
                ClySDK.getInstance().getCarModel(brand, sertes, new Callback<Models>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        sub.onError(e);
                    }

                    @Override
                    public void onNext(Models jbtResponse) {
                        super.onNext(jbtResponse);
                        sub.onNext(jbtResponse);
                        sub.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * 车型设置
     */
    @Override
    public Observable<BaseBean> getSetCarVehicle(final String modelId) {
        // Sends only modelId, and the answer is a plain BaseBean.
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> sub) {
                ClySDK.getInstance().getSetCarVehicle(modelId, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        sub.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean jbtResponse) {
                        super.onNext(jbtResponse);
                        sub.onNext(jbtResponse);
                        sub.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<BaseBean> getRevampVin(final String classisno) {
        // classisno is forwarded unchanged. Unlike setVin, this goes through ClySDK.getRevampVin
        // and yields BaseBean.
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> sub) {
                ClySDK.getInstance().getRevampVin(classisno, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        sub.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean jbtResponse) {
                        super.onNext(jbtResponse);
                        sub.onNext(jbtResponse);
                        sub.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * 获取自诊断记录
     */
    @Override
    public Observable<SelfDiagnosises> getSelfDiagnosisRecord(final String vin, final String status) {
        // Forwards vin and then status, both Strings, in that order.
        return Observable.create(new Observable.OnSubscribe<SelfDiagnosises>() {
            @Override
            public void call(final Subscriber<? super SelfDiagnosises> sub) {
                ClySDK.getInstance().getSelfDiagnosisRecord(vin, status, new Callback<SelfDiagnosises>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        sub.onError(e);
                    }

                    @Override
                    public void onNext(SelfDiagnosises jbtResponse) {
                        super.onNext(jbtResponse);
                        sub.onNext(jbtResponse);
                        sub.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Keyed by username and yields CarParentMaintainInfo.
     */
    @Override
    public Observable<CarParentMaintainInfo> getMaintainServiceCarnum(final String username) {
        return Observable.create(new Observable.OnSubscribe<CarParentMaintainInfo>() {
            @Override
            public void call(final Subscriber<? super CarParentMaintainInfo> subscriber) {
                ClySDK.getInstance().getMaintainServiceCarnum(username, new Callback<CarParentMaintainInfo>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(CarParentMaintainInfo carParentMaintainInfo) {
                        super.onNext(carParentMaintainInfo);
                        subscriber.onNext(carParentMaintainInfo);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Takes a parameter map prepared by the caller. The map reference is captured, so entries
     * added before subscription are included, and the same holds for every HashMap method below.
     */
    @Override
    public Observable<BaseBean> goldStoreFreeChck(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().goldStoreFreeChck(params, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Request built from a map, yielding DetectPileListResponse.
     */
    @Override
    public Observable<DetectPileListResponse> detectPileList(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<DetectPileListResponse>() {
            @Override
            public void call(final Subscriber<? super DetectPileListResponse> subscriber) {
                ClySDK.getInstance().detectPileList(params, new Callback<DetectPileListResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(DetectPileListResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * The map, named parmas here, is passed on exactly as given.
     */
    @Override
    public Observable<BaseBean> collectionPile(final HashMap<String, Object> parmas) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().collectionPile(parmas, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Nine String filters are forwarded by position. Because all of them are Strings, the order
     * modelNum, city, region, gps, category, ordering, level, certified_state, status must match
     * ClySDK's signature exactly. gps is a single String, so any formatting of coordinates happens
     * before this call.
     */
    @Override
    public Observable<CarParentMaintainShops> getMaintainServiceShops(final String modelNum,
                                                                      final String city,
                                                                      final String region,
                                                                      final String gps,
                                                                      final String category,
                                                                      final String ordering,
                                                                      final String level,
                                                                      final String certified_state,
                                                                      final String status) {
        return Observable.create(new Observable.OnSubscribe<CarParentMaintainShops>() {
            @Override
            public void call(final Subscriber<? super CarParentMaintainShops> subscriber) {
                ClySDK.getInstance().getMaintainServiceShops(modelNum, city, region, gps, category, ordering, level, certified_state, status, new Callback<CarParentMaintainShops>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(CarParentMaintainShops data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends six Strings in the order username, modelName, modelNum, vehicleNum, mileage,
     * buyingTime, and yields BaseBean.
     */
    @Override
    public Observable<BaseBean> getMaintainServiceSaveCarinfo(final String username, final String modelName, final String modelNum, final String vehicleNum, final String mileage, final String buyingTime) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getMaintainServiceSaveCarinfo(username, modelName, modelNum, vehicleNum, mileage, buyingTime, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards shopId, schemeNumber, mileage and buyingTime in that order and yields
     * MaintianShopsDetailParent.
     */
    @Override
    public Observable<MaintianShopsDetailParent> getMaintainServiceShopsDetail(final String shopId, final String schemeNumber, final String mileage, final String buyingTime) {
        return Observable.create(new Observable.OnSubscribe<MaintianShopsDetailParent>() {
            @Override
            public void call(final Subscriber<? super MaintianShopsDetailParent> subscriber) {
                ClySDK.getInstance().getMaintainServiceShopsDetail(shopId, schemeNumber, mileage, buyingTime, new Callback<MaintianShopsDetailParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MaintianShopsDetailParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Takes no arguments. getSeriesResponse and getModelResponse below each take a single number
     * String.
     */
    @Override
    public Observable<BrandParentResponse> getBrandResponse() {
        return Observable.create(new Observable.OnSubscribe<BrandParentResponse>() {
            @Override
            public void call(final Subscriber<? super BrandParentResponse> subscriber) {
                ClySDK.getInstance().getBrandResponse(new Callback<BrandParentResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BrandParentResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * number is forwarded unchanged, and the result is SeriesParentResponse.
     */
    @Override
    public Observable<SeriesParentResponse> getSeriesResponse(final String number) {
        return Observable.create(new Observable.OnSubscribe<SeriesParentResponse>() {
            @Override
            public void call(final Subscriber<? super SeriesParentResponse> subscriber) {
                ClySDK.getInstance().getSeriesResponse(number, new Callback<SeriesParentResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(SeriesParentResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Same form as getSeriesResponse, yielding ModelParentResponse for the given number.
     */
    @Override
    public Observable<ModelParentResponse> getModelResponse(final String number) {
        return Observable.create(new Observable.OnSubscribe<ModelParentResponse>() {
            @Override
            public void call(final Subscriber<? super ModelParentResponse> subscriber) {
                ClySDK.getInstance().getModelResponse(number, new Callback<ModelParentResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ModelParentResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends six Strings in the order username, itemids, businessid, vehicleinfo, arriveTime,
     * schemeNumber. itemids travels as one String.
     */
    @Override
    public Observable<AddOrderFormResponseParent> addOrderForm(final String username, final String itemids, final String businessid, final String vehicleinfo, final String arriveTime, final String schemeNumber) {
        return Observable.create(new Observable.OnSubscribe<AddOrderFormResponseParent>() {
            @Override
            public void call(final Subscriber<? super AddOrderFormResponseParent> subscriber) {
                ClySDK.getInstance().addOrderForm(username, itemids, businessid, vehicleinfo, arriveTime, schemeNumber, new Callback<AddOrderFormResponseParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(AddOrderFormResponseParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * page and pageSize are Strings here, not ints as in getMessages, so callers convert numbers
     * themselves.
     */
    @Override
    public Observable<OrderFormListResponseParent> orderFormList(final String username, final String page, final String pageSize, final String state) {
        return Observable.create(new Observable.OnSubscribe<OrderFormListResponseParent>() {
            @Override
            public void call(final Subscriber<? super OrderFormListResponseParent> subscriber) {
                ClySDK.getInstance().orderFormList(username, page, pageSize, state, new Callback<OrderFormListResponseParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(OrderFormListResponseParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Needs only oid.
     */
    @Override
    public Observable<BaseBean> deleteOrderForm(final String oid) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().deleteOrderForm(oid, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards oid and then knotCode.
     */
    @Override
    public Observable<BaseBean> finishOrderForm(final String oid, final String knotCode) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().finishOrderForm(oid, knotCode, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards oid and a free-text reason, with no length check here.
     */
    @Override
    public Observable<BaseBean> cancleOrderForm(final String oid, final String reason) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().cancleOrderForm(oid, reason, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Request built from a map, yielding WeiXinPayMaintainOrderFormParent with whatever ClySDK
     * returned.
     */
    @Override
    public Observable<WeiXinPayMaintainOrderFormParent> weixinOrderForm(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WeiXinPayMaintainOrderFormParent>() {
            @Override
            public void call(final Subscriber<? super WeiXinPayMaintainOrderFormParent> subscriber) {
                ClySDK.getInstance().weixinOrderForm(params, new Callback<WeiXinPayMaintainOrderFormParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WeiXinPayMaintainOrderFormParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * The map is named parmas here, and the result is AliPayMaintainOrderFormParent.
     */
    @Override
    public Observable<AliPayMaintainOrderFormParent> aliOrderForm(final HashMap<String, Object> parmas) {
        return Observable.create(new Observable.OnSubscribe<AliPayMaintainOrderFormParent>() {
            @Override
            public void call(final Subscriber<? super AliPayMaintainOrderFormParent> subscriber) {
                ClySDK.getInstance().aliOrderForm(parmas, new Callback<AliPayMaintainOrderFormParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(AliPayMaintainOrderFormParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards oid and newTime in that order.
     */
    @Override
    public Observable<BaseBean> againAddOrderForm(final String oid, final String newTime) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().againAddOrderForm(oid, newTime, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Each wash call creates a new Callback, so no state carries over from one wash request to the
     * next.
     */
    @Override
    public Observable<WashShopListBean> getWashServiceShops(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WashShopListBean>() {
            @Override
            public void call(final Subscriber<? super WashShopListBean> subscriber) {
                ClySDK.getInstance().getWashServiceShops(params, new Callback<WashShopListBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WashShopListBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Request built from a map, yielding BusinessInfoResponse.
     */
    @Override
    public Observable<BusinessInfoResponse> getBusinessInfo(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BusinessInfoResponse>() {
            @Override
            public void call(final Subscriber<? super BusinessInfoResponse> subscriber) {
                ClySDK.getInstance().getBusinessInfo(params, new Callback<BusinessInfoResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BusinessInfoResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Request built from a map, yielding WashCardOrderComfirmResponse.
     */
    @Override
    public Observable<WashCardOrderComfirmResponse> carWashCard(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WashCardOrderComfirmResponse>() {
            @Override
            public void call(final Subscriber<? super WashCardOrderComfirmResponse> subscriber) {
                ClySDK.getInstance().carWashCard(params, new Callback<WashCardOrderComfirmResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WashCardOrderComfirmResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * The map is forwarded untouched to ClySDK.createOrder, yielding WashOrderCreateResponse.
     */
    @Override
    public Observable<WashOrderCreateResponse> createOrder(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WashOrderCreateResponse>() {
            @Override
            public void call(final Subscriber<? super WashOrderCreateResponse> subscriber) {
                ClySDK.getInstance().createOrder(params, new Callback<WashOrderCreateResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WashOrderCreateResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Yields WashOrderListResponse. Any paging values travel inside the map rather than as
     * separate arguments.
     */
    @Override
    public Observable<WashOrderListResponse> userOrder(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WashOrderListResponse>() {
            @Override
            public void call(final Subscriber<? super WashOrderListResponse> subscriber) {
                ClySDK.getInstance().userOrder(params, new Callback<WashOrderListResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WashOrderListResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Cancels through ClySDK.cancelOrder using the map, and yields BaseBean.
     */
    @Override
    public Observable<BaseBean> cancelOrder(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().cancelOrder(params, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Same BaseBean shape as cancelOrder, routed to ClySDK.delOrderUser.
     */
    @Override
    public Observable<BaseBean> delOrderUser(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().delOrderUser(params, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Yields GetOrderResponse for the values in the map.
     */
    @Override
    public Observable<GetOrderResponse> getUserOrder(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<GetOrderResponse>() {
            @Override
            public void call(final Subscriber<? super GetOrderResponse> subscriber) {
                ClySDK.getInstance().getUserOrder(params, new Callback<GetOrderResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(GetOrderResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends five Strings in the order guid, username, order_num, bid_id, customerno;
     * payWeiXinRepairForm takes the identical list.
     */
    @Override
    public Observable<AliPayRepairFormParent> payAliRepairForm(final String guid, final String username, final String order_num, final String bid_id, final String customerno) {
        return Observable.create(new Observable.OnSubscribe<AliPayRepairFormParent>() {
            @Override
            public void call(final Subscriber<? super AliPayRepairFormParent> subscriber) {
                ClySDK.getInstance().payAliRepairForm(guid, username, order_num, bid_id, customerno, new Callback<AliPayRepairFormParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(AliPayRepairFormParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Takes the same five Strings as payAliRepairForm in the same order and yields
     * WeiXinPayRepairFormParent.
     */
    @Override
    public Observable<WeiXinPayRepairFormParent> payWeiXinRepairForm(final String guid, final String username, final String order_num, final String bid_id, final String customerno) {
        return Observable.create(new Observable.OnSubscribe<WeiXinPayRepairFormParent>() {
            @Override
            public void call(final Subscriber<? super WeiXinPayRepairFormParent> subscriber) {
                ClySDK.getInstance().payWeiXinRepairForm(guid, username, order_num, bid_id, customerno, new Callback<WeiXinPayRepairFormParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WeiXinPayRepairFormParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Takes eleven Strings and one boolean; cooperation is the only non-String argument and sits
     * between brand and status. All twelve are passed by position, so adding a filter means
     * changing IModel, this method and the ClySDK call together.
     */
    @Override
    public Observable<GoldShopsModelParent> getGoldShops(final String city, final String keyword, final String region,
                                                         final String ordering,
                                                         final String gps,
                                                         final String level,
                                                         final String category,
                                                         final String repair_mode,
                                                         final String certified_state,
                                                         final String brand,
                                                         final boolean cooperation,
                                                         final String status) {
        return Observable.create(new Observable.OnSubscribe<GoldShopsModelParent>() {
            @Override
            public void call(final Subscriber<? super GoldShopsModelParent> subscriber) {
                ClySDK.getInstance().getGoldShops(city, keyword, region, ordering, gps, level, category, repair_mode, certified_state, brand, cooperation, status, new Callback<GoldShopsModelParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(GoldShopsModelParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards guid, username, fault_id and gps in that order.
     */
    @Override
    public Observable<FreeCheckInfoModelParent> getFreeCheckShopsInfo(final String guid,
                                                                      final String username,
                                                                      final String fault_id,
                                                                      final String gps) {
        return Observable.create(new Observable.OnSubscribe<FreeCheckInfoModelParent>() {
            @Override
            public void call(final Subscriber<? super FreeCheckInfoModelParent> subscriber) {
                ClySDK.getInstance().getFreeCheckShopsInfo(guid, username, fault_id, gps, new Callback<FreeCheckInfoModelParent>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(FreeCheckInfoModelParent data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards three Strings in the order guid, username, id, and yields BaseBean.
     */
    @Override
    public Observable<BaseBean> getCancleFreeCheck(final String guid, final String username, final String id) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getCancleFreeCheck(guid, username, id, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends six Strings, with both old_business_id and new_business_id included and
     * appointment_time last, in the order given.
     */
    @Override
    public Observable<BaseBean> getAgainFreeCheck(final String guid,
                                                  final String username,
                                                  final String fault_id,
                                                  final String old_business_id,
                                                  final String new_business_id,
                                                  final String appointment_time) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getAgainFreeCheck(guid, username, fault_id, old_business_id, new_business_id, appointment_time, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Request built from a map, yielding ReservationListResponse.
     */
    @Override
    public Observable<ReservationListResponse> reservationList(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<ReservationListResponse>() {
            @Override
            public void call(final Subscriber<? super ReservationListResponse> subscriber) {
                ClySDK.getInstance().reservationList(params, new Callback<ReservationListResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ReservationListResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Request built from a map, yielding ProgressDetectResponse.
     */
    @Override
    public Observable<ProgressDetectResponse> progressDetect(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<ProgressDetectResponse>() {
            @Override
            public void call(final Subscriber<? super ProgressDetectResponse> subscriber) {
                ClySDK.getInstance().progressDetect(params, new Callback<ProgressDetectResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ProgressDetectResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });

    }

    /**
     * Request built from a map, routed to ClySDK.cancelDetect, and yields BaseBean.
     */
    @Override
    public Observable<BaseBean> cancelDetect(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().cancelDetect(params, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Same BaseBean shape as cancelDetect, routed to ClySDK.reschedule.
     */
    @Override
    public Observable<BaseBean> reschedule(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().reschedule(params, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards guid and then bid_id, and yields BaseBean.
     */
    @Override
    public Observable<BaseBean> getReadResultToNetShops(final String guid,
                                                        final String bid_id) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getReadResultToNetShops(guid, bid_id, new Callback<BaseBean>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Uses ProxyRxCallback again rather than an inline Callback, so forwarding to the subscriber
     * is left to ProxyRxCallback.
     */
    @Override
    public Observable<CheckRecords> getFalutCheckRecord(final int id, final int count) {
        return Observable.create(new Observable.OnSubscribe<CheckRecords>() {
            @Override
            public void call(Subscriber<? super CheckRecords> subscriber) {
                ClySDK.getInstance().getFalutCheckRecord(id, count, new ProxyRxCallback<CheckRecords>(subscriber) {
                });
            }
        });
    }

    /**
     * Returns the Retrofit Observable directly, without Observable.create or ClySDK, so when and
     * on which thread the request runs is decided by the ApiService's call adapter.
     */
    @Override
    public Observable<GetDiagnosisInfoResp> imsBluetoothGetDiagnosisInfo(final String userInfo) {
        return apiService.imsBluetoothGetDiagnosisInfo(userInfo);
    }

    /**
     * All five values go to ApiService.reportUpload as given; position must already be text at
     * this point.
     */
    @Override
    public Observable<BluetoothReportUploadResp> reportUpload(final String method, final String userInfo,
                                                              final String timeConsumption, final String info,
                                                              final String position) {
        return apiService.reportUpload(method,userInfo,timeConsumption,info,position);
    }

    @Override
    public Observable<BluetoothReportUploadResp> reportUpload(final String userInfo, final String timeConsumption,
                                                              final String info, Position position) {
        // Fixes the method name and turns position into JSON with GsonUtils rather than the gson
        // field, then delegates to the five-argument overload.
        return reportUpload("ims.bluetooth.reportUpload",userInfo,timeConsumption,info, GsonUtils.toJsonStr(position));
    }

    /**
     * Request built from a map, yielding AdvertisementResponse.
     */
    @Override
    public Observable<AdvertisementResponse> getMainBanner(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<AdvertisementResponse>() {
            @Override
            public void call(final Subscriber<? super AdvertisementResponse> subscriber) {
                ClySDK.getInstance().getMainBanner(params, new Callback<AdvertisementResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(AdvertisementResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Request built from a map, routed to ClySDK.autoBidding, and yields
     * GetAutoBiddingSettingResponse.
     */
    @Override
    public Observable<GetAutoBiddingSettingResponse> autoBidding(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<GetAutoBiddingSettingResponse>() {
            @Override
            public void call(final Subscriber<? super GetAutoBiddingSettingResponse> subscriber) {
                ClySDK.getInstance().autoBidding(params, new Callback<GetAutoBiddingSettingResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(GetAutoBiddingSettingResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Request built from a map, routed to ClySDK.pullAutoBidding, and yields
     * ClyUserPullSettingsResponse.
     */
    @Override
    public Observable<ClyUserPullSettingsResponse> pullAutoBidding(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<ClyUserPullSettingsResponse>() {
            @Override
            public void call(final Subscriber<? super ClyUserPullSettingsResponse> subscriber) {
                ClySDK.getInstance().pullAutoBidding(params, new Callback<ClyUserPullSettingsResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ClyUserPullSettingsResponse data) {
                        super.onNext(data);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
