/*
 * Asks the server for the vehicle authorisation of every stored bound VCI, sending their serial
 * numbers joined with underscores. On result "10000" it saves the returned list as JSON in the
 * shared file. Unlike the other device presenters, its success callback does not call the base
 * handler and it adds no token-error handling of its own.
 */
package com.jallalor.mds.sdk.device.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.GetDeviceAuthorBean;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 获取设备车辆权限接口
 */

public class GetDevicesAuthor extends BasePresenter {
    private IBaseView mView;
    private SharedFileUtils mSharedFileUtils;

    private static final String METHOD = "ims.vci.power.get";

    public GetDevicesAuthor(IBaseView view) {
        mView = view;
        mSharedFileUtils = mView.getSharedFileUtils();
        // mContext is the field inherited from BasePresenter; here it is set to the view's
        // activity.
        mContext = view.getActivity();
        //查询当前已绑定的设备列表
        mSharedFileUtils.getUserBandVciList();

    }

    public void getDevicesAuthor(String serverAddr) {

        String vciListJsonStr = mSharedFileUtils.getUserBandVciList();
        String mVCIList = "";
        // An empty value or "[]" leaves the serial list empty, so no request is made.
        if (!TextUtils.isEmpty(vciListJsonStr) && !vciListJsonStr.equals("[]")) {
            List<VciDevice> mBandDevices =
                    GsonUtils.fromJson(vciListJsonStr,
                            new TypeToken<List<VciDevice>>() {
                            }.getType());

            for (int i = 0; i < mBandDevices.size(); i++) {
                mVCIList += (mBandDevices.get(i).getVcisn() + "_");
            }
            // Drops the final character, which is the trailing underscore, so "A1_B2_" becomes
            // "A1_B2".
            mVCIList = mVCIList.substring(0, mVCIList.length() - 1);

        }

        if (!TextUtils.isEmpty(mVCIList)) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("method", METHOD);
            params.put("vciNumList", mVCIList);
            mOkHttpRequest.get(serverAddr, params, new SimpleOkHttpCallback<GetDeviceAuthorBean>(mView.getActivity()) {
                @Override
                public void onSuccess(Response response, GetDeviceAuthorBean getVciAuthorBean) {
                    // Only the exact result "10000" stores data; other results are ignored
                    // silently.
                    if (getVciAuthorBean.getResult().equals("10000")) {
                        setVciAuthorVehicle(getVciAuthorBean);
                    }
                }
            });
        }
    }

    /**
     * Public, so a caller that already has a response can store it directly.
     */
    public void setVciAuthorVehicle(GetDeviceAuthorBean getVciAuthorBean) {
        String vciAuthor = GsonUtils.toJsonStr(getVciAuthorBean.getList());
        mSharedFileUtils.saveVciVehicleAuthorData(vciAuthor);
    }
}
