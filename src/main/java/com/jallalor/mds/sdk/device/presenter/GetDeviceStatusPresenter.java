/*
 * Joins the serial numbers of the stored bound VCIs with underscores and asks the server for their
 * status. On result "10000" it saves the returned status list as JSON in the shared file. The view
 * gets no callback for success or for other results. A token error leads it to log in again, and
 * no request is sent when no devices are stored.
 */
package com.jallalor.mds.sdk.device.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.GetDeviceStatusBean;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GetDeviceStatusPresenter extends BasePresenter {
    private IBaseView mView;
    private SharedFileUtils mSharedFileUtils;

    private static final String METHOD = "ims.vci.status.get";

    public GetDeviceStatusPresenter(IBaseView view) {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    public void getDeviceStatus(String serverAddr) {
        String vciListJsonStr = mSharedFileUtils.getUserBandVciList();
        String mVCIList = "";
        // An empty value or "[]" means no bound devices, and no request follows.
        if (!TextUtils.isEmpty(vciListJsonStr) && !vciListJsonStr.equals("[]")) {
            ArrayList<VciDevice> mBandDevices =
                    GsonUtils.fromJson(vciListJsonStr,
                            new TypeToken<List<VciDevice>>() {
                            }.getType());

            // Serials A1 and B2 become "A1_B2_" here, and then "A1_B2" once the text after the
            // last underscore is cut away.
            for (int i = 0; i < mBandDevices.size(); i++) {
                mVCIList += (mBandDevices.get(i).getVcisn() + "_");
            }
            int position = mVCIList.lastIndexOf("_");
            mVCIList = mVCIList.substring(0, position);
        }
        // Skips the request when the serial list is empty.
        if (!TextUtils.isEmpty(mVCIList)) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("method", METHOD);
            params.put("vciNumList", mVCIList);

            mOkHttpRequest.get(serverAddr, params, new SimpleOkHttpCallback<GetDeviceStatusBean>(mView.getActivity()) {
                @Override
                public void onSuccess(Response response, GetDeviceStatusBean getDeviceStatusBean) {
                    super.onSuccess(response, getDeviceStatusBean);
                    String result = getDeviceStatusBean.getResult();
                    // Any other result leaves the stored status unchanged.
                    if ("10000".equals(result)) {
                        getStatusSuccess(getDeviceStatusBean);
                    }
                }

                @Override
                public void onTokenError(Response response, int code) {
                    super.onTokenError(response, code);
                    mView.loginAgain();
                }
            });
        }
    }

    private void getStatusSuccess(GetDeviceStatusBean getDeviceStatusBean) {
        // Saves only the list part of the response, as JSON.
        String VCIStr = GsonUtils.toJsonStr(getDeviceStatusBean.getList());
        mSharedFileUtils.saveVCIStatusJsonStr(VCIStr);
    }

}
