/*
 * Wraps one shared Baidu LocationClient set up for high accuracy with GPS, bd09ll coordinates,
 * address info and a 5000 ms interval. startGetLocation keeps a single registered listener and
 * starts the client only if it is stopped. stopGetLocation removes that listener and stops the
 * client. Both methods are synchronized on the instance, so they never race over mListener.
 */
package com.jallalor.mds.sdk.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：结果为 bd09ll 坐标，每5秒回调一次，直到 stopGetLocation
 */
public class BDLocationUtils {
    private static BDLocationUtils mInstance;
    private final LocationClient mLocationClient;
    private BDLocationListener mListener;

    private BDLocationUtils(Context context) {
        // Using the application context keeps the singleton from holding on to an Activity.
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setScanSpan(5000);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    public static synchronized BDLocationUtils getInstance(Context context) {
        // The context argument matters only on the first call; later calls return the existing
        // instance and ignore it.
        if (mInstance == null) {
            mInstance = new BDLocationUtils(context);
        }
        return mInstance;
    }

    /**
     * 开始定位，之前的监听被替换
     */
    public synchronized void startGetLocation(BDLocationListener listener) {
        if (mListener != null) {
            mLocationClient.unRegisterLocationListener(mListener);
        }
        mListener = listener;
        mLocationClient.registerLocationListener(listener);
        // Skipping start when the client already runs lets a second caller swap listeners without
        // restarting location updates.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    public synchronized void stopGetLocation() {
        if (mListener != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mListener = null;
        }
        // The client is stopped even when no listener was registered.
        mLocationClient.stop();
    }
}
