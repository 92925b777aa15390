/*
 * Application entry point. It keeps a static reference to itself and runs the app-wide
 * initialisers in a fixed order in onCreate. It then binds two local services whose instances
 * arrive asynchronously. The static instance is set before any initialiser runs. Both bindings use
 * BIND_AUTO_CREATE and nothing here unbinds them, so the services stay bound for the life of the
 * process. Their getters return null until the matching ServiceConnection has connected.
 */
package com.jallalor.cly.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.mapapi.SDKInitializer;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.Jpush;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.utils.db.DBHelper;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.utils.ActivityController;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.FeedbackService;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;

/**
 * 应用入口：初始化全局配置、数据库、车联网SDK、地图和推送，并绑定蓝牙诊断服务和诊断日志服务
 */
public class JBTApplication extends Application {

    /**
     * Set at the start of onCreate and null before the Application is created.
     */
    private static JBTApplication instance;

    private BluetoothService mBluetoothService;
    private FeedbackService mFeedbackService;

    /**
     * Receives the Bluetooth service binder and configures the service with a build flavor and a
     * shared-file helper as soon as it connects.
     */
    private final ServiceConnection mBluetoothConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of an unexpected type is ignored, which leaves the field null.
            if (service instanceof BluetoothService.BluetoothBinder) {
                mBluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
                mBluetoothService.setBuildFlavors("IMS_BID");
                mBluetoothService.setSharedFileUtils(SharedFileUtils.getInstance(JBTApplication.this, "bid_shared_file"));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the connection is lost, so callers see null rather than a stale
            // instance.
            mBluetoothService = null;
        }
    };

    private final ServiceConnection mFeedbackConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof FeedbackService.FeedbackBinder) {
                mFeedbackService = ((FeedbackService.FeedbackBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mFeedbackService = null;
        }
    };

    public static JBTApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Returns null if called before onCreate has run.
        return instance != null ? instance.getApplicationContext() : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialisers, so getInstance and getAppContext already work while
        // they run.
        instance = this;
        JBT.init(this);
        DBHelper.init(this);
        DatabaseHelper.initDatabase(this);
        ClySDK.getInstance().init(this);
        SDKInitializer.initialize(this);
        Jpush.initJpush(this);
        JbtOkHttp.getInstance().init(this);
        ActivityController.init(this);
        // bindService returns at once and the connection callbacks come later on the main thread,
        // so both service fields are still null when onCreate ends.
        bindService(new Intent(this, BluetoothService.class), mBluetoothConnection, Context.BIND_AUTO_CREATE);
        bindService(new Intent(this, FeedbackService.class), mFeedbackConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 蓝牙诊断服务，绑定完成前为 null
     */
    public BluetoothService getBluetoothService() {
        return mBluetoothService;
    }

    /**
     * 诊断日志与问题反馈服务，绑定完成前为 null
     */
    public FeedbackService getFeedbackService() {
        return mFeedbackService;
    }
}
