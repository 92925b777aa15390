/*
 * Asks an update server whether a newer APK exists and reports the answer to the view.
 * checkApkUpdate sends a GET request through the inherited mOkHttpRequest. A successful reply goes
 * to checkSuccess, which compares the server version with the running app's version name captured
 * in the constructor. It then writes either the update details or a reset into SharedFileUtils and
 * calls checkApkUpdateResult. A token error from the request instead asks the view to log in
 * again.
 */
package com.jallalor.mds.sdk.settings.presenters;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.AndroidSystemUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.CheckApkUpdateBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.settings.views.ICheckApkUpdateView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CheckApkUpdatePresenter extends BasePresenter {
    private ICheckApkUpdateView mView;
    private SharedFileUtils mSharedFileUtils;
    private String mNowApkVersionName = "";

    public CheckApkUpdatePresenter(ICheckApkUpdateView mView) {
        this.mView = mView;
        this.mSharedFileUtils = mView.getSharedFileUtils();
        // Read once here, so every later check compares against the version name installed when
        // this presenter was built.
        mNowApkVersionName =  AndroidSystemUtils.getApkVersionName(mView.getActivity());
    }

    public void checkApkUpdate(String serverAddr, String customerType,int serviceId,String flag){
        Map<String, Object> params = new HashMap<>(2);
        params.put("customerno", customerType);
        params.put("serviceno", serviceId);
        params.put("flag", flag);
        mOkHttpRequest.get(serverAddr, params,(new DialogOkhttpCallback<CheckApkUpdateBean>(mView.getActivity(), mView.getHttpRequestProgress()){
            @Override
            public void onSuccess(Response response, CheckApkUpdateBean updateBean) {
                // The callback hands the parsed bean straight to checkSuccess, which does all
                // storage writes and notifies the view.
                checkSuccess(updateBean);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mView.loginAgain();
            }
        }));
    }

    private void checkSuccess(CheckApkUpdateBean updateBean){
        // Only result code "0000" counts as a valid answer; any other code reports no update but
        // still passes the bean to the view.
        if(updateBean.getResultcode().equals("0000")){
            String netVersionName = updateBean.getVersion();
            boolean isUpdateFlag;
            if (VersionUtils.checkVersionNew(mNowApkVersionName, netVersionName)) {//有更新
                isUpdateFlag = true;
                mSharedFileUtils.setNewVersion(netVersionName);//保存网络版本号
                mSharedFileUtils.setUpdatePathUrl(updateBean.getPath());//升级包路径
                mSharedFileUtils.setUpdateDetail(updateBean.getDescription());//升级包说明
                mSharedFileUtils.setApkFileSize(updateBean.getSize());//APK文件大小
            }else{
                isUpdateFlag = false;
                // With no newer version, the stored new version is reset to the installed one and
                // the download version to "0", so the stored version matches the running app.
                mSharedFileUtils.setNewVersion(mNowApkVersionName);
                mSharedFileUtils.setDownloadVersion("0");
            }
            mView.checkApkUpdateResult(isUpdateFlag, updateBean);
        }else{//无更新
            mView.checkApkUpdateResult(false, updateBean);
        }
    }

}
