// Stand-in for the Baidu navigation SDK 4.x (com.baidu.navisdk.adapter.IBaiduNaviManager).
package com.baidu.navisdk.adapter;

import android.app.Activity;

public interface IBaiduNaviManager {

    void init(Activity activity, String sdcardRootPath, String appFolderName, INaviInitListener listener);

    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }
}
