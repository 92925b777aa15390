/*
 * Drives turn-by-turn driving navigation through the Baidu navigation SDK from one shared
 * instance. startRoutePlanDriving shows a progress dialog and then either calls startNavi
 * directly, or first runs init. Init ensures a folder under external storage, asks for
 * permissions, starts the SDK and its built-in TTS, and calls startNavi from
 * MyNaviInitListener.initSuccess. startNavi pushes the route-plan, day/night and voice fields into
 * the SDK's settings and launches route planning. MyRoutePlanListener then closes the dialog and
 * opens BNavigatorActivity, or shows a failure toast. initDirs fills mSDCardPath before initNavi
 * hands that path to the SDK, so the steps must run in that order.
 */
package com.jallalor.cly.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.jallalor.cly.activity.BNavigatorActivity;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BDNaviUtils {
    private static final int authBaseRequestCode = 1;
    /**
     * Created lazily by getInstance and then shared by every caller, so the mode fields below are
     * global.
     */
    private static BDNaviUtils instance = null;

    /**
     * The two permissions hasBasePhoneAuth checks. initNavi requests three, adding
     * READ_EXTERNAL_STORAGE.
     */
    private static final String [] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION };

    /**
     * These three are read by startNavi and initSetting on each launch, so a setter takes effect
     * at the next launch, not during one already running.
     */
    private int routeplan = 1;
    private int dayNightMode = 1;
    private int voiceMode = 0;


    /**
     * Becomes true when the SDK reports initSuccess through initNavi. uninit leaves it unchanged.
     */
    private boolean hasInitSuccess = false;


    public static BDNaviUtils getInstance() {
        if (instance == null) {
            synchronized (BDNaviUtils.class) {
                if (instance == null)
                    instance = new BDNaviUtils();
            }
        }
        return instance;
    }


    public void startRoutePlanDriving(Activity activity,  LatLng stratLatLng, LatLng endLatLng ) {


        // BNRoutePlanNode takes longitude first, so the LatLng fields are swapped into place here.
        // The start and end get fixed labels rather than real names.
        BNRoutePlanNode sNode  = new BNRoutePlanNode(stratLatLng.longitude, stratLatLng.latitude, "我的位置", null, 3);
        BNRoutePlanNode eNode  = new BNRoutePlanNode(endLatLng.longitude,endLatLng.latitude, "终点位置", null, 3);


        List<BNRoutePlanNode> routePlanNodes = new ArrayList<BNRoutePlanNode>();
        routePlanNodes.add(sNode);
        routePlanNodes.add(eNode);
        startRoutePlanDriving(activity,routePlanNodes);
    }

    public void startRoutePlanDriving(Activity activity, List<BNRoutePlanNode> routePlanNodes ) {
        // The dialog goes up before init or launch. MyRoutePlanListener takes it down only while
        // it is still shown; a failed init or a denied permission also takes it down.
        if(activity instanceof IBaseView){
            ((IBaseView)activity).showProgressDialog(null,"正在规划路线...");
        }
        // On the init path startNavi is deferred to MyNaviInitListener.initSuccess, which runs
        // only if init completes.
        if (!BaiduNaviManager.isNaviInited()) {
            init(activity, new MyNaviInitListener(activity,routePlanNodes));
        }else{
            startNavi(activity,routePlanNodes);
        }
    }


    /**
     * Holds the activity through a WeakReference, so an activity that is closed during a slow init
     * is not kept alive by the SDK holding this listener. In that case nothing launches and the
     * node list is simply dropped.
     */
    class MyNaviInitListener implements BaiduNaviManager.NaviInitListener{

        private WeakReference<Activity> activityWeakReference;
        private List<BNRoutePlanNode> list;
        public MyNaviInitListener(Activity activity,List<BNRoutePlanNode> list){
            this.list = list;
            this.activityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void initFailed() {
            Log.e(getClass().getSimpleName(),"initFailed");
            // Also reached when permissions are denied, because initNavi reports a denial as
            // initFailed.
            Activity activity = activityWeakReference.get();
            if(activity != null) {
                if(activity instanceof IBaseView){
                    ((IBaseView)activity).dismissProgressDialog();
                }
                Toast.makeText(activity, "导航引擎初始化失败! ", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void initStart() {
            Log.e(getClass().getSimpleName(),"initStart");
        }

        @Override
        public void initSuccess() {
            Activity activity = activityWeakReference.get();
            // Launches only if the activity still exists. A null list is skipped, which leaves the
            // progress dialog up.
            if(activity != null && list != null) {
                startNavi(activity,list);
            }
        }

        @Override
        public void onAuthResult(int status, String msg) {
            Log.e(getClass().getSimpleName(),"onAuthResult:"+(status == 0)+" "+msg);
            // A status of 0 counts as authorized and does nothing here. Any other status closes
            // the dialog and shows the SDK's message.
            if(status != 0){
                Activity activity = activityWeakReference.get();
                if(activity != null) {
                    if(activity instanceof IBaseView){
                        ((IBaseView)activity).dismissProgressDialog();
                    }
                    Toast.makeText(activity, "导航引擎初始化失败! "+msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void startNavi(Activity activity,List<BNRoutePlanNode> list) {
        // Settings are pushed before every launch, because they live in the SDK's global state
        // rather than in this object.
        initSetting(activity);

        // The route is planned asynchronously. A fresh MyRoutePlanListener tied to this activity
        // receives its outcome.
        BaiduNaviManager.getInstance().launchNavigator(activity,
                list,
                getRouteplan(),
                true, new MyRoutePlanListener(activity));
    }

    private void initSetting(Activity activity){
        // Only the day/night and voice modes come from fields. The remaining options are fixed
        // values passed as they are.
        BNaviSettingManager.setDayNightMode(getDayNightMode());
        BNaviSettingManager.setVoiceMode(getVoiceMode());
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setPowerSaveMode(2);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);

    }

    /**
     * An outer TTS player callback that only logs to stdout. playTTSText and getTTSState always
     * return 1 without playing any speech.
     */
    BNOuterTTSPlayerCallback ttsPlayerCallback = new BNOuterTTSPlayerCallback() {

        @Override
        public void stopTTS() {
            System.out.println("#####stopTTS ");
        }

        @Override
        public void resumeTTS() {
            System.out.println("#####resumeTTS ");

        }

        @Override
        public void releaseTTSPlayer() {
            System.out.println("#####releaseTTSPlayer ");
        }

        @Override
        public int playTTSText(String speech, int bPreempt) {
            return 1;

        }

        @Override
        public void phoneHangUp() {
        }

        @Override
        public void phoneCalling() {
        }

        @Override
        public int getTTSState() {
            return 1;
        }

        @Override
        public void pauseTTS() {
            System.out.println("#####pauseTTS ");

        }

        @Override
        public void initTTSPlayer() {
            System.out.println("#####initTTSPlayer ");
        }
    };


    /**
     * Both handlers are empty, so play events are received and ignored.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playStart() {
            // 此处只做参考使用，开发者可以在此处处理播报开始的事件
        }

        @Override
        public void playEnd() {
            // 此处只做参考使用，开发者可以在此处处理本次TTS播报结束的事件
        }
    };



    /**
     * For an IBaseView activity, the listener acts only while the progress dialog is still shown.
     * If the user closed the dialog, the navigator does not open and no failure toast appears. Any
     * other activity always gets the navigator or the toast.
     */
    public class MyRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private WeakReference<Activity> activityWeakReference;

        public MyRoutePlanListener(Activity activity) {
            activityWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void onJumpToNavigator() {
            Activity activity = activityWeakReference.get();
            System.out.println("###onJumpToNavigator：" + activity);
            if (activity != null) {
                if(activity instanceof IBaseView) {
                    // The dialog is closed before BNavigatorActivity starts, so it does not remain
                    // over the navigation screen.
                    if(((IBaseView)activity).isProgressDialogShown()){
                        ((IBaseView)activity).dismissProgressDialog();
                        Intent intent = new Intent(activity, BNavigatorActivity.class);
                        activity.startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(activity, BNavigatorActivity.class);
                    activity.startActivity(intent);
                }
            }
        }

        @Override
        public void onRoutePlanFailed() {
            Activity activity = activityWeakReference.get();
            System.out.println("###onRoutePlanFailed " + activity);
            if (activity != null) {
                if(activity instanceof IBaseView) {
                    if(((IBaseView)activity).isProgressDialogShown()){
                        ((IBaseView)activity).dismissProgressDialog();
                        Toast.makeText(activity, "路径规划失败了！", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(activity, "路径规划失败了！", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }



    // 初始化导航引擎
    public void init(Activity activity, BaiduNaviManager.NaviInitListener listener) {
        // Once the SDK is initialized this does nothing, and the listener is never called, which
        // is why startRoutePlanDriving checks isNaviInited itself.
        if (!BaiduNaviManager.isNaviInited()) {
            System.out.println("#####BaiduNaviManager init");
            if (initDirs()) {
                initNavi(activity, listener);
            }
        }
    }





    /**
     * The folder name under external storage, given to both the SDK init and the TTS init.
     */
    public static final String FOLDERNAME = "jbtnavi";

    /**
     * Set by initDirs and read by initNavi when the permission grant arrives, so initDirs must run
     * first.
     */
    private String mSDCardPath = null;

    /**
     * Returns an empty string when storage is not mounted, and the folder is then made relative to
     * that empty path. The folder is created as a side effect, and the result of mkdir is not
     * checked.
     */
    private static String getSdcardDir() {
        String sdcardPath="";
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            sdcardPath= Environment.getExternalStorageDirectory().toString();
        }
        File f = new File(sdcardPath,FOLDERNAME);
        if (!f.exists()){
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sdcardPath;
    }

    /**
     * Fails only on a null path or an exception from mkdir. A mkdir that returns false still
     * counts as success.
     */
    private boolean initDirs()
    {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, FOLDERNAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * The SDK init starts only after all three permissions are granted. On denial the listener's
     * initFailed is called. The engine's callbacks are handed on to listener, when one is given.
     */
    private void initNavi(final Activity activity, final BaiduNaviManager.NaviInitListener listener){
        // READ_EXTERNAL_STORAGE is requested here even though authBaseArr leaves it out.
        String [] permission = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION};

        JBTPermissionUtils.checkPermission(activity, permission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                // 授权成功。
                BaiduNaviManagerFactory.getBaiduNaviManager().init(activity,
                        mSDCardPath, FOLDERNAME, new IBaiduNaviManager.INaviInitListener() {


                            @Override
                            public void onAuthResult(int status, String msg) {
                                if (listener != null) {
                                    listener.onAuthResult(status, msg);
                                }
                            }

                            @Override
                            public void initStart() {
                                if (listener != null) {
                                    listener.initStart();
                                }
                            }

                            @Override
                            public void initSuccess() {
                                // The flag and TTS are set up before the caller's initSuccess, so
                                // TTS is ready by the time startNavi launches.
                                hasInitSuccess = true;
                                initTTS(activity);
                                if (listener != null) {
                                    listener.initSuccess();
                                }
                            }

                            @Override
                            public void initFailed() {
                                if (listener != null) {
                                    listener.initFailed();
                                }
                            }

                        });            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                // 授权失败。
                if (listener != null) {
                    // A denial is turned into initFailed, so the progress dialog is still closed
                    // and a toast shown.
                    listener.initFailed();
                }
            }
        });


    }




    /**
     * Uses the application context, so the TTS engine does not hold the activity. getSdcardDir
     * runs again, which recreates the folder if it is gone.
     */
    private void initTTS(Activity activity) {
        // 使用内置TTS
        BaiduNaviManagerFactory.getTTSManager().initTTS(activity.getApplicationContext(),
                getSdcardDir(), FOLDERNAME, "YOUR_TTS_APP_ID");

        // 注册同步内置合成监听器
        BaiduNaviManagerFactory
                .getTTSManager()
                .setOnTTSStateChangedListener(
                        new IBNTTSManager.IOnTTSPlayStateChangedListener() {
                            @Override
                            public void onPlayStart() {
                                Log.e("BNSDKDemo",
                                        "ttsCallback.onPlayStart");
                            }

                            @Override
                            public void onPlayEnd(String speechId) {
                                Log.e("BNSDKDemo",
                                        "ttsCallback.onPlayEnd");
                            }

                            @Override
                            public void onPlayError(int code, String message) {
                                Log.e("BNSDKDemo",
                                        "ttsCallback.onPlayError");
                            }
                        });
        // 注册异步内置合成监听器
        BaiduNaviManagerFactory
                .getTTSManager()
                .setOnTTSStateChangedHandler(
                        new Handler(Looper.getMainLooper()) {
                            // The handler is bound to the main looper, so asynchronous TTS state
                            // messages are logged on the UI thread.
                            @Override
                            public void handleMessage(Message msg) {
                                Log.e("BNSDKDemo",
                                        "ttsHandler.msg.what=" + msg.what);
                            }

                        });
    }

    /**
     * 检测权限
     */
    private boolean hasBasePhoneAuth(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // Returns false at the first of the two permissions that the package has not been granted.
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, activity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first step gives its entrance and each later step gives its exit. So n steps give n
     * nodes: 3 steps give [entrance0, exit1, exit2]. A single step gives [entrance0, exit0].
     * A null route or null step list returns null;
     * an empty step list returns an empty list.
     */
    public static List<BNRoutePlanNode> WalkRouteLineToRoutePlanNodeList(WalkingRouteLine routeLine){
        // Stays null when the route or its step list is null, which is the case the caller must
        // check.
        List<BNRoutePlanNode> routePlanNodes = null;
        if(routeLine != null){
            List<WalkingRouteLine.WalkingStep> allstep = routeLine.getAllStep();
            if(allstep != null){
                routePlanNodes = new ArrayList<>();
                for (int i = 0; i < allstep.size(); i++) {
                    WalkingRouteLine.WalkingStep step = allstep.get(i);
                    if(i == 0){
                        BNRoutePlanNode node = routeNodeToBNRoutePlanNode(step.getEntrance());
                        routePlanNodes.add(node);
                        if(allstep.size() == 1){
                            routePlanNodes.add(routeNodeToBNRoutePlanNode(step.getExit()));
                        }
                    }else{
                        BNRoutePlanNode node = routeNodeToBNRoutePlanNode(step.getExit());
                        routePlanNodes.add(node);
                    }

                }
            }
        }
        return routePlanNodes;
    }

    /**
     * The title serves as both the node's name and its description. Longitude goes first, as in
     * startRoutePlanDriving.
     */
    public static BNRoutePlanNode routeNodeToBNRoutePlanNode(RouteNode node){
        BNRoutePlanNode bnRoutePlanNode = null;
        double lon = node.getLocation().longitude;
        double lat = node.getLocation().latitude;

        String name = node.getTitle();

        bnRoutePlanNode = new BNRoutePlanNode(lon,lat,name,name, 3);
        return bnRoutePlanNode;
    }

    public void uninit() {
        // Runs the SDK's uninit only when it is initialized, so calling this twice is harmless.
        // hasInitSuccess keeps its value.
        if (BaiduNaviManager.isNaviInited()) {
            BaiduNaviManager.getInstance().uninit();
        }
    }



    /**
     * Values set through these accessors apply from the next startNavi onward.
     */
    public int getRouteplan() {
        return routeplan;
    }

    public void setRouteplan(int routeplan) {
        this.routeplan = routeplan;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public int getVoiceMode() {
        return voiceMode;
    }

    public void setVoiceMode(int voiceMode) {
        this.voiceMode = voiceMode;
    }
}
