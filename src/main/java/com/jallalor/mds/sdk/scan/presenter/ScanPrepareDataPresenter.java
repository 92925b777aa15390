/*
 * Prepares app data before scanning and then tells an IScanPrepareDataCallback whether preparation
 * worked. The constructor asks SplashPresenter for the app path, and getAppPathResult continues
 * from there. On first use, asset files are extracted and loadAssetsFileResult carries on. On
 * later runs, cached vehicle JSON is loaded into MapVehicleAnalysis.mNetVehicleDatas. Either
 * successful branch posts a delayed message to mSplashHandler, whose handler ends with
 * prepareDataFinish(true); a failed path lookup or asset load ends with false.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.assets.ILoadAssetsFileView;
import com.jallalor.mds.sdk.assets.LoadAssetsFilePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.splash.presenter.SplashPresenter;
import com.jallalor.mds.sdk.splash.view.ISplashView;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;

import java.util.ArrayList;
import java.util.List;

public class ScanPrepareDataPresenter implements ISplashView,ILoadAssetsFileView {

    private Activity mActivity;
    private IScanPrepareDataCallback mCallback;
    private SharedFileUtils mSharedFileUtils;
    private static final int SPLASH_FINISH = 1;
    /**
     * A Handler made without a Looper binds to the Looper of the constructing thread, so the
     * presenter must be created on a thread that has one.
     */
    private Handler mSplashHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SPLASH_FINISH:
                    splashFinish();
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Delay before finishing: 4 * 1000 = 4000 ms.
     */
    private static final int WAIT_BLUETOOTH_TIME = 4 * 1000;

    /**
     * Starts the path lookup at once; the result comes back through getAppPathResult.
     */
    public ScanPrepareDataPresenter(Activity activity, SharedFileUtils sharedFileUtils, IScanPrepareDataCallback callback, boolean isNeedSdCart, String projectFolderName){
        mCallback = callback;
        mActivity = activity;
        mSharedFileUtils = sharedFileUtils;
        SplashPresenter splashPresenter = new SplashPresenter(this);
        splashPresenter.getAppPath(isNeedSdCart, projectFolderName);
    }
    //获取SD卡路径回调
    @Override
    public void getAppPathResult(boolean isSuccess) {
        prepareData(isSuccess);
    }

    private void prepareData(boolean isSuccess) {
        // Exceptions are printed and reported to the callback as a failed preparation.
        try{
            if(isSuccess) {
                // With the first-use flag set, assets are extracted, and the splash timer starts
                // only from loadAssetsFileResult.
                if (mSharedFileUtils.getFirstUseFlag()){
                    LoadAssetsFilePresenter loadAssetsFilePresenter = new LoadAssetsFilePresenter(this,mSharedFileUtils);
                    loadAssetsFilePresenter.startLoading();
                }else {
                    String jsonStr = mSharedFileUtils.getNetVehicleDataJsonStr();
                    if (!TextUtils.isEmpty(jsonStr)){
                        MapVehicleAnalysis.mNetVehicleDatas = GsonUtils.fromJson(jsonStr,new TypeToken<List<VehicleData>>(){}.getType());
                    }
                    // Keeps the shared list non-null when no JSON is stored or it parses to null.
                    if (MapVehicleAnalysis.mNetVehicleDatas == null){
                        MapVehicleAnalysis.mNetVehicleDatas = new ArrayList<>();
                    }
                   setSplashFinshTime();
                }
            }else {
                mCallback.prepareDataFinish(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            mCallback.prepareDataFinish(false);
        }
    }


    private void setSplashFinshTime() {
        mSplashHandler.sendEmptyMessageDelayed(SPLASH_FINISH, WAIT_BLUETOOTH_TIME);
    }

    /**
     * Runs on the handler after the delay; the login user JSON is parsed only when it is stored,
     * and this path reports success.
     */
    private void splashFinish() {
        String userJsonStr = mSharedFileUtils.getLoginUser();
        LoginUser user = null;
        if (TextUtils.isEmpty(userJsonStr)) {
            user = null;
        } else {
            user = GsonUtils.fromJson(userJsonStr, LoginUser.class);
        }

        String guid = mSharedFileUtils.getGuid();

        if (TextUtils.isEmpty(guid) || user == null) {

        }

        mCallback.prepareDataFinish(true);
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void loginAgain() {

    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return mSharedFileUtils;
    }

    @Override
    public void showAssetsFileLoading() {

    }

    @Override
    public void loadAssetsFileResult(boolean result) {
        if(result) {
            setSplashFinshTime();
        }else {
            mCallback.prepareDataFinish(false);
        }
    }
}
