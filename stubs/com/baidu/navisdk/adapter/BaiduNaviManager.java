// Stand-in for the Baidu navigation SDK 3.x (com.baidu.navisdk.adapter.BaiduNaviManager). There is no
// routing here: the engine counts as initialised once BaiduNaviManagerFactory's init has run, and a
// route to launch is handed at once to the navigator (onJumpToNavigator on the main thread).
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Set by BaiduNaviManagerFactory's init, cleared by uninit. */
    static boolean sInited;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return sInited;
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, final RoutePlanListener listener) {
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onJumpToNavigator();
                }
            });
        }
        return true;
    }

    public void uninit() {
        sInited = false;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }
}
