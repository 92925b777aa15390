/*
 * Base for the app's activities: onCreate fixes the window to portrait with no title, fills the
 * shared fields (context, preferences, user name) and then calls the subclass hooks initView,
 * initData and setListener in that order. Helpers find title-bar views lazily by id and cache them
 * in fields, two location starters feed the last fix into meLatLng and address fields, and a
 * maintenance-mileage request decides from a stored date whether to show a reminder dialog. Font
 * scale is held at 1 through getResources, and a touch-down outside a focused EditText hides the
 * soft keyboard.
 */
package com.jallalor.bid.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.intent.IntentArgument;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ViewColor;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.rxjava.subscriber.NetWorkCheckSubscriber;

import java.lang.reflect.Field;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 *
 * 所有Activity继承自定义基类
 */
public abstract class BaseActivity<P extends IBasePresenter> extends com.jallalor.cly.base.BaseActivity<P> implements View.OnClickListener, NetResponseCallBack {

    /**
     * Per-activity handle to the preference store; set in onCreate before any subclass hook runs,
     * so initView and later code can use it.
     */
    public SharedFileUtils mSharedFileUtils;
    /**
     * Same object as this, kept as the base type so anonymous callbacks can reach it.
     */
    public BaseActivity activity;

    protected Context context;
    /**
     * Latest position from either location starter; null until the first fix arrives.
     */
    public LatLng meLatLng;

    protected TextView tvCancle, tvMainTitle, bnRight;
    protected TextView tvMaintainRight, tvMainTainTitle;
    private LinearLayout linearBack;
    protected LinearLayout linearRight;
    protected LinearLayout linearTitle;

    protected LinearLayout linearMaintainBack, linearMaintainRight;
    protected LinearLayout linearMaintainTitle;
    private ImageView ivBack, ivMaintainBack, ivRight, ivMaintainRight;

    private BdLocationHelper mBdLocationHelper;

    /**
     * Built from getClass(), so it holds the concrete subclass name rather than BaseActivity.
     */
    protected String TAG = this.getClass().getName();
    /**
     * User name read once in onCreate; later preference changes are not picked up here.
     */
    protected String user;

    /**
     * Sentinel for setActionBar meaning "leave the left icon unchanged".
     */
    public static final int DEF_LEFT_ICON = -1;
    /**
     * One network model shared by every activity in the process, created on first use by getModel.
     */
    private static IModel model;

    /**
     * Default of no presenter; subclasses that have one override this.
     */
    @Override
    public P providerPresenter() {
        return null;
    }

    /**
     * Double-checked lazy creation: the unlocked test skips the lock once the model exists, and
     * the second test inside the lock keeps two threads that both saw null from each building an
     * OkttpModel.
     */
    public static IModel getModel() {
        if (model == null) {
            synchronized (BaseActivity.class) {
                if (model == null) {
                    model = new OkttpModel();
                }
            }
        }
        return model;
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void setListener();

    /**
     * Full address string from the last startLocation fix that carried both an address and a city.
     */
    protected String location_me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and before any content is set,
        // or the request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示Title栏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // context and activity are assigned before initView so subclass hooks can rely on them.
        context = this;
        activity = this;
        mSharedFileUtils = SharedFileUtils.getInstance(this);

        user = mSharedFileUtils.getUserName();
        // Subclasses set their content view and find views in initView; initData and setListener
        // run after it, so they can use those views.
        initView(savedInstanceState);
        initData();
        setListener();
    }

    /**
     * Shared target for every title-bar listener wired below; subclasses override it and switch on
     * the view id.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a fresh helper each call and replaces the field, so stopLocation only pauses the most
     * recent one.
     */
    public void startLocation(final Context context) {
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(context)
                .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location != null) {
                            // Fixes without an address or city are ignored entirely, so
                            // provinceSf, citySf and regionSf keep their earlier values (or ""
                            // before any fix).
                            if (location.getAddrStr() != null && location.getCity() != null) {
                                location_me = location.getAddrStr();
                                provinceSf = location.getProvince();
                                citySf = location.getCity();
                                regionSf = location.getDistrict();
                                // Stored as "lat,lon", e.g. latitude 39.9 and longitude 116.4 give
                                // "39.9,116.4".
                                mSharedFileUtils.setMineAddressLatLon(location.getLatitude() + "," + location.getLongitude());
                                meLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            }
                        }
                    }
                }).build();
        mBdLocationHelper.onStart();
    }

    @SuppressLint("ShowToast")
    public void setLocation(final BaiduMap baiduMap) {
        // The map only shows data from setMyLocationData while its my-location layer is enabled.
        baiduMap.setMyLocationEnabled(true);

        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(context)
                .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location != null) {
                            // Unlike startLocation, every non-null fix updates meLatLng, even one
                            // with no address.
                            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                            meLatLng = ll;
                            // Errors from building or applying the location data are printed and
                            // dropped, so a bad fix never stops later updates.
                            try {
                                // 构造定位数据
                                MyLocationData locData = new MyLocationData.Builder()
                                        .accuracy(location.getRadius())
                                        .direction(100)
                                        .latitude(ll.latitude)
                                        .longitude(ll.longitude)
                                        .build();
                                // 设置定位数据
                                baiduMap.setMyLocationData(locData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .build();
        mBdLocationHelper.onStart();
    }

    /**
     * Pauses rather than tears down the helper; safe to call before any location was started
     * because of the null check.
     */
    protected void stopLocation() {
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onPause();
        }
    }

    /**
     * Empty NetResponseCallBack defaults, so subclasses override only the events they handle.
     */
    @Override
    public void onProgress(int bytesWritten, int totalSize) {

    }

    @Override
    public void onSuccess(String jsonString, int refresh) {

    }

    @Override
    public void onStart(boolean isShowPregress) {

    }

    @Override
    public void onFinish(boolean isShowPregress) {

    }

    @Override
    public void onFailure(boolean isShowPregress) {

    }

    @Override
    public void onCancel() {

    }

    // 设置Actionbar
    protected void setActionBar(int iconLeft, String strCenter, String strRight, boolean isLeftClick, boolean isRightClick) {
        try {
            ivMaintainBack = findViewById(R.id.ivMaintainBack);
            tvMainTainTitle = findViewById(R.id.tvMainTainTitle);
            tvMaintainRight = findViewById(R.id.tvMaintainRight);
            linearMaintainBack = findViewById(R.id.linearMaintainBack);
            linearMaintainRight = findViewById(R.id.linearMaintainRight);

            // DEF_LEFT_ICON keeps the layout's own icon; any other value is taken as a drawable
            // resource id.
            if (iconLeft != DEF_LEFT_ICON) {
                ivMaintainBack.setImageResource(iconLeft);
                ivMaintainBack.setVisibility(View.VISIBLE);
            }
            // Null or empty text leaves the view's text and visibility as the layout defined them.
            if (!TextUtils.isEmpty(strCenter)) {
                tvMainTainTitle.setText(strCenter);
                tvMainTainTitle.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(strRight)) {
                tvMaintainRight.setText(strRight);
                tvMaintainRight.setVisibility(View.VISIBLE);
            }

            // Clicks on either side are routed to this activity's onClick.
            if (isLeftClick) {
                linearMaintainBack.setOnClickListener(this);
            }

            if (isRightClick) {
                linearMaintainRight.setOnClickListener(this);
            }

        } catch (Exception e) {
            // Any failure, such as a missing view, is logged with the activity name instead of
            // being thrown.
            Log.d("Tag", "please add actionBarLayout in " + activity.getClass().getSimpleName() + " Layout");
            e.printStackTrace();
        }
    }

    // 设置该界面Title名
    protected void setBAMainTitle(String value) {
        if (tvMainTitle != null) {
            tvMainTitle.setText(value);
        } else {
            tvMainTitle = findViewById(R.id.tvMainTitle);
            tvMainTitle.setText(value);
        }
    }

    protected void setBAMainTainTitle(String value) {
        if (tvMainTainTitle != null) {
            tvMainTainTitle.setText(value);
        } else {
            tvMainTainTitle = findViewById(R.id.tvMainTainTitle);
            tvMainTainTitle.setText(value);
        }
    }

    // 设置左返回键返回图片
    protected void setBack(int source) {
        if (ivBack != null) {
            ivBack.setImageResource(source);

        } else {
            ivBack = findViewById(R.id.ivBack);
            ivBack.setImageResource(source);
        }
        ivBack.setVisibility(View.VISIBLE);
    }

    protected void setBAMainTainBack(int source) {
        if (ivMaintainBack != null) {
            ivMaintainBack.setImageResource(source);

        } else {
            ivMaintainBack = findViewById(R.id.ivMaintainBack);
            ivMaintainBack.setImageResource(source);
        }
        ivMaintainBack.setVisibility(View.VISIBLE);
    }

    protected void setBAMainTainRight(int source) {
        if (ivMaintainRight != null) {
            ivMaintainRight.setImageResource(source);
        } else {
            ivMaintainRight = findViewById(R.id.ivMaintainRight);
            ivMaintainRight.setImageResource(source);
        }
        ivMaintainRight.setVisibility(View.VISIBLE);
    }

    // 设置左返回键文字
    protected void setBackButton(String text) {
        if (tvCancle != null) {
            tvCancle.setText(text);
        } else {
            tvCancle = findViewById(R.id.tvCancle);
            tvCancle.setText(text);
        }
    }

    // 设置左返回键显示
    protected void setLeftButtonVisibility() {
        if (tvCancle != null) {
            tvCancle.setVisibility(View.VISIBLE);
        } else {
            tvCancle = findViewById(R.id.tvCancle);
            tvCancle.setVisibility(View.VISIBLE);
        }
    }

    // 设置右侧按钮图片
    protected void setRightImage(int source) {
        if (ivRight != null) {
            ivRight.setImageResource(source);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight = findViewById(R.id.ivRight);
            ivRight.setImageResource(source);
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    // 设置标题右侧按钮名称
    protected void setBARightButton(String value) {
        if (bnRight != null) {
            bnRight.setText(value);
            bnRight.setVisibility(View.VISIBLE);
        } else {
            bnRight = findViewById(R.id.tvRight);
            bnRight.setText(value);
            bnRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the right-hand text view after setting it, unlike setBAMainTainTitle which leaves
     * visibility alone.
     */
    protected void setBAMaintainRightText(String value) {
        if (tvMaintainRight != null) {
            tvMaintainRight.setText(value);
        } else {
            tvMaintainRight = findViewById(R.id.tvMaintainRight);
            tvMaintainRight.setText(value);
        }
        tvMaintainRight.setVisibility(View.VISIBLE);
    }

    // 获取标题右侧按钮的名称
    protected String getBARightButton() {
        String sRight = "";
        if (bnRight != null) {
            sRight = bnRight.getText().toString();
        } else {
            bnRight = findViewById(R.id.tvRight);
            sRight = bnRight.getText().toString();
        }

        return sRight;
    }

    // 设置标题右侧按钮文字颜色
    protected void setBARightButtonColor(int value) {
        if (bnRight != null) {
            bnRight.setTextColor(value);
        } else {
            bnRight = findViewById(R.id.tvRight);
            bnRight.setTextColor(value);
        }
    }

    /**
     * Only changes the size when another helper has already cached bnRight; otherwise the call
     * does nothing.
     */
    protected void setRightButtonTextSize(int size) {
        if (bnRight != null) {
            bnRight.setTextSize(size);
        }
    }

    // 实现返回按钮Listener
    protected void setTitleLeftListener() {
        if (linearBack != null) {
            linearBack.setOnClickListener(this);
        } else {
            linearBack = findViewById(R.id.linearBack);
            linearBack.setOnClickListener(this);
        }
    }

    protected void setBALeftMaintainListener() {
        if (linearMaintainBack != null) {
            linearMaintainBack.setOnClickListener(this);
        } else {
            linearMaintainBack = findViewById(R.id.linearMaintainBack);
            linearMaintainBack.setOnClickListener(this);
        }
    }

    protected void setBARightMaintainListener() {
        if (linearMaintainRight != null) {
            linearMaintainRight.setOnClickListener(this);
        } else {
            linearMaintainRight = findViewById(R.id.linearMaintainRight);
            linearMaintainRight.setOnClickListener(this);
        }

    }

    // 实现标题右侧按钮Listener
    protected void setTitleRightListener() {
        if (linearRight != null) {
            linearRight.setOnClickListener(this);
        } else {
            linearRight = findViewById(R.id.linearRight);
            linearRight.setOnClickListener(this);
        }
    }

    // 设置标题文字颜色
    protected void setBATitleColor(int value) {
        if (tvMainTitle != null) {
            tvMainTitle.setTextColor(value);
        } else {
            tvMainTitle = findViewById(R.id.tvMainTitle);
            tvMainTitle.setTextColor(value);
        }
    }

    // 设置TitleBar的背景颜色
    protected void setBATitleBackColor(int value) {
        if (linearTitle != null) {
            linearTitle.setBackgroundColor(value);
        } else {
            linearTitle = findViewById(R.id.linearTitle);
            linearTitle.setBackgroundColor(value);
        }
    }

    /**
     * Filled from startLocation fixes that carry both an address and a city; empty strings until
     * then.
     */
    protected String provinceSf = "", citySf = "", regionSf = "";

    /**
     * Makes the status bar translucent so content draws under it, then sizes the ll_bar spacer to
     * the status bar height to push content back down; the spacer's parent must be a LinearLayout
     * for the cast to hold.
     */
    protected void initState() {
        // Below KITKAT nothing changes and ll_bar keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout linear_bar = findViewById(R.id.ll_bar);
            linear_bar.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            params.height = statusHeight;
            linear_bar.setLayoutParams(params);
        }
    }

    /**
     * Same as initState but also paints the spacer with the given color, which shows through the
     * translucent status bar.
     */
    protected void initState(int value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout linear_bar = findViewById(R.id.ll_bar);
            linear_bar.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            params.height = statusHeight;
            linear_bar.setBackgroundColor(value);
            linear_bar.setLayoutParams(params);
        }
    }

    /**
     * Reads the status_bar_height resource id from the framework's internal dimen class by
     * reflection, then converts it to pixels; on any failure the result stays 0, which leaves the
     * spacer at zero height.
     */
    protected int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Requests maintenance-mileage data on an io thread and handles it on the main thread, so
     * showMaintainDialog may touch views.
     */
    protected void getMatainCare(String s) {
        getModel().getMaintainCareMiles(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkCheckSubscriber<MainCareMiles>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(MainCareMiles maincareMiles) {
                        // Only a result code equal to "0000" is acted on; any other code is
                        // ignored.
                        if ("0000".equals(maincareMiles.getResult_code())) {
                            // With the stored date null or different from today, it stores today,
                            // clears the first-show flag and shows the dialog; with today already
                            // stored, it shows only if the flag is true and then clears it, so
                            // repeated calls on one day show the dialog once at most unless other
                            // code sets the flag again.
                            if (mSharedFileUtils.getMaintainDate() != null) {
                                if (mSharedFileUtils.getMaintainDate().equals(DateNow.TimeNow())) {
                                    if (mSharedFileUtils.getFirstMaintianShow()) {
                                        mSharedFileUtils.setFirstMaintianShow(false);
                                        showMaintainDialog(maincareMiles);
                                    }
                                } else {
                                    mSharedFileUtils.setMaintainDate(DateNow.TimeNow());
                                    mSharedFileUtils.setFirstMaintianShow(false);
                                    showMaintainDialog(maincareMiles);
                                }
                            } else {
                                mSharedFileUtils.setMaintainDate(DateNow.TimeNow());
                                mSharedFileUtils.setFirstMaintianShow(false);
                                showMaintainDialog(maincareMiles);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Needs both the gap mileage and the last maintenance time, and a non-empty message built from
     * them, before showing anything.
     */
    private void showMaintainDialog(final MainCareMiles maincareMiles) {
        if (!TextUtils.isEmpty(maincareMiles.getGap_mileage()) && !TextUtils.isEmpty(maincareMiles.getLast_time())) {
            String message = LogicUtils.getMainTainDialogMessage(context, maincareMiles);
            if (!TextUtils.isEmpty(message)) {
                PromptDialog.showDialogMaintain(context,
                        message,
                        context.getResources().getString(R.string.dialog_yes),
                        context.getResources().getString(R.string.dialog_yes_maintain),
                        context.getResources().getString(R.string.dialog_message9_maintain), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.button_prompt_no:
                                        PromptDialog.dismissDialog();
                                        break;
                                    // The confirm button opens MaintainRecordActivity in add mode
                                    // with the current mileage, using request code 101, so the
                                    // result comes back to onActivityResult.
                                    case R.id.button_prompt_yes:
                                        PromptDialog.dismissDialog();
                                        Intent intent = new Intent();
                                        intent.setClass(context, MaintainRecordActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("maintainrecord", IntentArgument.INTENT_MAINTAIN_ADD_VALUE);
                                        bundle.putString("currentMiles", maincareMiles.getCurrent_mileage());
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 101);
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Translucent status and navigation bars with no spacer; the layout itself must leave room for
     * the bars.
     */
    protected void initState2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
    }

    /**
     * 设置Android状态栏的背景色
     *
     * @param color
     */
    protected void setStatusBarColor(int color) {
        // Delegates to ViewColor, which applies the color to this activity's status bar.
        ViewColor.setColor(this, color);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here for its side effect resets a changed font scale before the
        // superclass handles the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Whenever the system font scale is not 1 (e.g. 1.3 from a large-font setting), the
        // resources are given a default configuration, whose font scale is 1, so text sizes stay
        // as designed.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the ACTION_DOWN of a gesture is checked, and the event is always passed on to super
        // so views still receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要
     * 隐藏
     *
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // bounds; touching the EditText itself keeps the keyboard.
        boolean isUserClickEditText = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // Example: an EditText at left 100, top 200, 300 wide and 50 tall gives right 400 and
            // bottom 250; a touch at (50, 220) is outside, so the keyboard is hidden.
            int left = location[0], top = location[1], bottom = top
                    + v.getHeight(), right = left + v.getWidth();
            // Strict comparisons mean a touch exactly on an edge, such as x equal to left, counts
            // as outside.
            isUserClickEditText = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return isUserClickEditText;
    }

    /**
     * 获取当前InputMethodManager，然后隐藏View
     */
    private void hideKeyboard(IBinder token) {
        // No token means the view is not attached to a window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
