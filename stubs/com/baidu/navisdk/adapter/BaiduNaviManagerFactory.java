// Stand-in for the Baidu navigation SDK 4.x (com.baidu.navisdk.adapter.BaiduNaviManagerFactory).
// There is no routing engine here: init reports, on the main thread, that it started, that the auth
// passed (status 0) and that init succeeded, after which the engine counts as initialised; speech
// never starts.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BaiduNaviManagerFactory {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final IBaiduNaviManager NAVI_MANAGER = new IBaiduNaviManager() {
        @Override
        public void init(Activity activity, String sdcardRootPath, String appFolderName,
                         final INaviInitListener listener) {
            if (listener == null) {
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.initStart();
                    listener.onAuthResult(0, "");
                    BaiduNaviManager.sInited = true;
                    listener.initSuccess();
                }
            });
        }
    };

    private static final IBNTTSManager TTS_MANAGER = new IBNTTSManager() {
        @Override
        public boolean initTTS(Context context, String sdcardRootPath, String appFolderName, String ttsAppId) {
            return false;
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
        }

        @Override
        public void setOnTTSStateChangedHandler(Handler handler) {
        }
    };

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS_MANAGER;
    }
}
