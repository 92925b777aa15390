/*
 * Launch screen that decides which mode to open BannerActivity in, passing a skip type of 1, 2 or
 * 3 under "SKIP_BANNER". It asks for location and storage permissions and, whether they are
 * granted or denied, calls gotoNext 500 ms later. At the same time it asks BannerPresenter for
 * start-page advertising and caches any non-null reply. gotoNext picks type 1 on first launch or
 * after a version change, otherwise tries auto-login with saved credentials (3 on success, 2 on
 * failure or error), or uses 2 when no credentials are saved.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.jallalor.bid.R;
import com.jallalor.bid.activity.main.presenter.BannerPresenter;
import com.jallalor.bid.activity.main.view.BannerActivity;
import com.jallalor.bid.activity.main.view.BannerView;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.VersionUpdate;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.subscriber.LoginSubscriber;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 进入的界面
 */
public class StartActivity extends BaseActivity implements BannerView {
    private static final String TAG = "==StartActivity";
    private SharedFileUtils mSharedFileUtiles;
    private VersionUpdate update;
    private long timeSystem;
    /**
     * Delayed path used by gotoNext when no credentials are saved; what 1000 carries isUpdate and
     * maps false to 2 and true to 1, like the direct branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    boolean isUpdate = (boolean) msg.obj;
                    if (!isUpdate) {
                        gotoBanner(2);
                    } else {
                        gotoBanner(1);
                    }
                    break;
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);
        // Start time used by gotoNext to decide whether to delay the jump.
        timeSystem = System.currentTimeMillis();
        mSharedFileUtiles = SharedFileUtils.getInstance(context);
        mSharedFileUtiles.setFirstLoction(true);
        String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Both callbacks do the same thing, so a denied permission does not block startup.
        JBTPermissionUtils.checkPermission(context, permission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                // 权限申请成功回调。
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNext();
                    }
                }, 500);
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                // 权限申请失败回调。
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNext();
                    }
                }, 500);
            }
        });

        // Sent right away, without waiting for the permission result, so it runs in parallel with
        // gotoNext.
        getStartBannerInfo();
    }

    public void getStartBannerInfo() {
        PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();
        BannerPresenter mBannerPresenter = new BannerPresenter(this, lifecycleSubject);
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "ims.bid.certified.getStartPageAdvertisement");
        // Saved city if any, otherwise a fixed default city name.
        if (!TextUtils.isEmpty(mSharedFileUtiles.getMineCity())) {
            params.put("city", mSharedFileUtiles.getMineCity());
        } else {
            params.put("city", "北京市");
        }

        if (!TextUtils.isEmpty(mSharedFileUtiles.getMineAddressLatLon())) {
            // Saved as "lat,lon"; for example "30.5,114.3" gives latitude "30.5" and longitude
            // "114.3". Fewer than two parts falls back to the fixed defaults.
            String[] data = mSharedFileUtiles.getMineAddressLatLon().split(",");
            if (data != null && data.length >= 2) {
                params.put("latitude", data[0]);
                params.put("longitude", data[1]);
            } else {
                params.put("latitude", "39.9");
                params.put("longitude", "116.4");
            }
        } else {
            params.put("latitude", "39.9");
            params.put("longitude", "116.4");
        }

        mBannerPresenter.getStartBanner(params);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
    }

    public void gotoNext() {
        SharedPreferences setting = this.getSharedPreferences("startapp", MODE_PRIVATE);
        // Defaults to true when the key is missing, so the very first launch takes the first-run
        // branch.
        Boolean user_first = setting.getBoolean("first", true);
        // The map SDK is initialized before leaving this screen.
        SDKInitializer.initialize(getApplicationContext());
        SharedPreferences spvc = getSharedPreferences("versioncode", MODE_PRIVATE);
        int appVersionCode = SystemUtils.getAppVersionCode(this);
        // The stored code defaults to 1 and is overwritten on the next line with the current code.
        // For example, stored 5 and app 6 gives isUpdate true (type 1); on the next launch both
        // are 6, so it is false.
        final int versionCode = spvc.getInt("versioncd", 1);
        System.out.println("####gotoNext:" + user_first + " " + appVersionCode + " " + versionCode);
        spvc.edit().putInt("versioncd", appVersionCode).commit();
        if (user_first) {
            // The flag is cleared at once, so only one launch sees the first-run branch.
            setting.edit().putBoolean("first", false).commit();
            gotoBanner(1);
        } else {
            final String username = mSharedFileUtils.getUserName();
            final String password = mSharedFileUtils.getPWD();
            final boolean isUpdate = appVersionCode != versionCode ? true : false;
            // Auto-login needs both values to be non-empty.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                //自动登录
                getModel().login(username, password).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoginSubscriber(this,null) {
                            @Override
                            public void onNext(LoginInfo loginInfo) {
                                super.onNext(loginInfo);
                                // 自动登录是否成功
                                if (loginInfo.isOk()) {
                                    if (!isUpdate) {
                                        gotoBanner(3);
                                    } else {
                                        gotoBanner(1);
                                    }
                                } else {
                                    if (!isUpdate) {
                                        gotoBanner(2);
                                    } else {
                                        gotoBanner(1);
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                if (!isUpdate) {
                                    gotoBanner(2);
                                } else {
                                    gotoBanner(1);
                                }
                            }

                        });
            } else {
                // If gotoNext runs within 2000 ms of initView, the jump is posted 2000 ms later.
                // For example, a call at about 600 ms moves the jump to about 2600 ms after start.
                if ((System.currentTimeMillis() - timeSystem) <= 2000) {
                    Message message = new Message();
                    message.what = 1000;
                    message.obj = isUpdate;
                    handler.sendMessageDelayed(message, 2000);
                    return;
                }

                if (!isUpdate) {
                    gotoBanner(2);
                } else {
                    gotoBanner(1);
                }

            }
        }
    }

    public void gotoBanner(int skipType) {
        Intent intent = new Intent();
        intent.setClass(this, BannerActivity.class);
        Bundle bundle = new Bundle();
        // BannerActivity reads the chosen mode from this key.
        bundle.putInt("SKIP_BANNER", skipType);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen, so going back from BannerActivity does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void startBannerResultSuccess(AdvertisementStartPageResponse bean) {
        // Cached under "banner_cach" only when a reply arrived; a failure leaves any earlier
        // cached copy in place.
        if (bean != null) {
            CacheUtils.getInstance().saveGson(getContext(), "banner_cach", bean);
        }
    }

    @Override
    public void startBannerResultFail(String msg) {

    }
}
