/*
 * Fetches the vehicle menu data and sends the locally stored MD5 with the request. A reply of
 * "0000" with the same MD5 tells the view that nothing changed. A reply of "0000" with a different
 * MD5 replaces the static list in MapVehicleAnalysis, saves the new MD5 and the list as JSON
 * through SharedFileUtils, and hands the list to the view. Other outcomes become the status
 * numbers 1, 2 or 3 with a null list.
 */
package com.jallalor.mds.sdk.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.NetVehicleDataBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.view.IGetNetVehicleDataView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetNetVehicleDataPresenter extends BasePresenter {
    private IGetNetVehicleDataView mView;
    private SharedFileUtils mSharedFileUtils;
    /**
     * The response callback reads this field when the reply arrives, so it compares against the
     * MD5 from the most recent call on this presenter.
     */
    private String mVehicleMd5;
    private String mNewVehicleMd5;

    public GetNetVehicleDataPresenter(IGetNetVehicleDataView view) {
        this.mView = view;
        // mContext and mOkHttpRequest are inherited from BasePresenter. mContext is later passed
        // to HttpRespondCode for unlisted result codes.
        this.mContext = mView.getActivity();
        this.mOkHttpRequest = OkHttpRequest.getInstance();
        this.mSharedFileUtils = view.getSharedFileUtils();
    }

    /**
     * 获取网络车型菜单数据
     *
     * @param vehicleDataMd5 车型菜单的MD5码
     * @param clientType     客户号
     */
    public void getNetVehicleData(String vehicleDataMd5, String serverAddr, String clientType) {
        // Passing an empty guid means the guid parameter is left out of the request.
        getNetVehicleData(vehicleDataMd5, serverAddr, clientType, "");
    }

    public void getNetVehicleData(String vehicleDataMd5, String serverAddr, String clientType, String guid) {
        this.mVehicleMd5 = vehicleDataMd5;
        Map<String, Object> params = new HashMap<>();
        params.put("customerno", "" + clientType);
        params.put("serviceno", "" + Config.MDS_SM_VEHICLE_LIST_NOLOGIN);
        params.put("md5", this.mVehicleMd5);
        // A guid of "0" is treated like an empty one and is not sent.
        if(!TextUtils.isEmpty(guid) && !guid.equals("0")){
            params.put("guid", guid);
        }
        mOkHttpRequest.get(serverAddr, params, new DialogOkhttpCallback<NetVehicleDataBean>(mView.getActivity(),
                mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, NetVehicleDataBean netVehicleDataBean) {
                String resultCode = netVehicleDataBean.getResultcode();
                if (resultCode.equals("0000")) {
                    mNewVehicleMd5 = netVehicleDataBean.getMd5();
                    // When the server MD5 equals the one sent, the cached data is kept and status
                    // 1 is returned, the same status as code "0022".
                    if (mNewVehicleMd5.equals(mVehicleMd5)) {
                        mView.getNetVehicleDataResult(1, null);
                    } else {
                        // The static list is cleared and refilled in place. The view receives that
                        // same shared list instance, not a copy.
                        MapVehicleAnalysis.mNetVehicleDatas.clear();
                        MapVehicleAnalysis.mNetVehicleDatas.addAll(netVehicleDataBean.getContent());

                        // The new MD5 is stored before the JSON of the refreshed list, so both
                        // saved values describe the list just received.
                        mSharedFileUtils.setNetVehicleDataMd5(mNewVehicleMd5);
                        String vehicleDatas = GsonUtils.toJsonStr(MapVehicleAnalysis.mNetVehicleDatas);
                        mSharedFileUtils.setNetVehicleDataJsonStr(vehicleDatas);
                        mView.getNetVehicleDataResult(0, MapVehicleAnalysis.mNetVehicleDatas);
                    }
                } else if (resultCode.equals("0022")) {
                    mView.getNetVehicleDataResult(1, null);
                } else if (resultCode.equals("0019")) {
                    // "0019" and "0001" both map to status 2.
                    mView.getNetVehicleDataResult(2, null);
                } else if (resultCode.equals("0001")) {
                    mView.getNetVehicleDataResult(2, null);
                } else {
                    // Any unlisted code is first passed to HttpRespondCode with the activity
                    // context, then reported as status 3.
                    HttpRespondCode.handleRespond(mContext, resultCode);
                    mView.getNetVehicleDataResult(3, null);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                // Only asks the view to log in again. The view gets no status number on this path.
                mView.loginAgain();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                // A transport failure also reports status 3, the same as an unlisted server code.
                mView.getNetVehicleDataResult(3, null);
            }
        });
    }
}
