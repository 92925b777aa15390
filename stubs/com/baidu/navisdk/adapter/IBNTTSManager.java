// Stand-in for the Baidu navigation SDK 4.x (com.baidu.navisdk.adapter.IBNTTSManager): the built-in
// speech of the navigation engine.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;

public interface IBNTTSManager {

    boolean initTTS(Context context, String sdcardRootPath, String appFolderName, String ttsAppId);

    void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener);

    void setOnTTSStateChangedHandler(Handler handler);

    interface IOnTTSPlayStateChangedListener {
        void onPlayStart();

        void onPlayEnd(String speechId);

        void onPlayError(int code, String message);
    }
}
