// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient). There is no positioning
// device here: each start() reports one fix, on the main thread, to the registered listeners. The
// fix is taken from the system property jbt.location ("lat,lng"); by default it is a fixed place in
// 北京市, the city the app falls back to (39.9, 116.4). The address is that of this default place,
// and is left out when the option asks for no address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final double DEFAULT_LAT = 39.9;
    private static final double DEFAULT_LNG = 116.4;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
        this(context, new LocationClientOption());
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.mOption = option == null ? new LocationClientOption() : option;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.mOption = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = currentLocation(mOption);
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    static BDLocation currentLocation(LocationClientOption option) {
        BDLocation location = new BDLocation();
        location.latitude = DEFAULT_LAT;
        location.longitude = DEFAULT_LNG;
        String setting = System.getProperty("jbt.location");
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                location.latitude = lat;
                location.longitude = lng;
            } catch (RuntimeException e) {
                // a malformed setting keeps the default place
            }
        }
        location.radius = 30f;
        if (option.isNeedAddress) {
            location.province = "北京市";
            location.city = "北京市";
            location.district = "东城区";
            location.street = "东长安街";
            location.streetNumber = "1号";
            location.addrStr = "中国北京市东城区东长安街1号";
        }
        return location;
    }
}
