/*
 * Reads the stored list of bound VCIs, joins their serial numbers with underscores, and asks the
 * server for the restriction type of each device. The request also carries the client number and
 * guid. On result "10000" the response data is saved as JSON in the shared file and the view is
 * told true. Any other result tells it false. When no devices are stored, no request is sent and
 * the view is not called back.
 */
package com.jallalor.mds.sdk.device.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.device.views.IGetDeviceRestrictTypeView;
import com.jallalor.mds.sdk.httpbean.GetDeviceRestrictTypeBean;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 获得设备限制类型
 */

public class GetDeviceRestrictTypePresenter extends BasePresenter {
    private IGetDeviceRestrictTypeView mView;
    private SharedFileUtils mSharedFileUtils;

    private static final String METHOD = "ims.vci.impose.get";

    public GetDeviceRestrictTypePresenter(IGetDeviceRestrictTypeView view) {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    /**
     * 获取设备限制类型
     *
     * @param serverAddress
     * @param customerType
     * @param guid
     */

    public void getDeviceRestrictType(String serverAddress, String customerType, String guid) {
        // Holds the JSON array of bound devices as it was saved in the shared file.
        String vciListJsonStr = mSharedFileUtils.getUserBandVciList();
        String mVCIList = "";
        // An empty string or "[]" means no devices are bound, so parsing is skipped and the serial
        // list stays empty.
        if (!TextUtils.isEmpty(vciListJsonStr) && !vciListJsonStr.equals("[]")) {
            ArrayList<VciDevice> mBandDevices =
                    GsonUtils.fromJson(vciListJsonStr,
                            new TypeToken<List<VciDevice>>() {
                            }.getType());

            // Appends each serial followed by an underscore. For example, serials A1 and B2 give
            // "A1_B2_".
            for (int i = 0; i < mBandDevices.size(); i++) {
                mVCIList += (mBandDevices.get(i).getVcisn() + "_");
            }
            // Cuts at the last underscore, so "A1_B2_" becomes "A1_B2".
            int position = mVCIList.lastIndexOf("_");
            mVCIList = mVCIList.substring(0, position);
        }
        // The request goes out only when at least one serial was collected.
        if (!TextUtils.isEmpty(mVCIList)) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("method", METHOD);
            params.put("clientNum", customerType);
            params.put("vciNumList", mVCIList);
            params.put("guid", guid);
            mOkHttpRequest.get(serverAddress, params, new SimpleOkHttpCallback<GetDeviceRestrictTypeBean>(mView.getActivity()) {
                @Override
                public void onSuccess(Response response, GetDeviceRestrictTypeBean getDeviceRestrictTypeBean) {
                    super.onSuccess(response, getDeviceRestrictTypeBean);
                    String result = getDeviceRestrictTypeBean.getResult();
                    if ("10000".equals(result)) {
                        // The restriction data is stored before the view is notified, so the view
                        // can read the new data in its callback.
                        getDeviceRestrictTypSuccess(getDeviceRestrictTypeBean);
                        mView.getDeviceRestrictTypeResult(true);
                    } else {
                        // Every other result, including null, reports false.
                        mView.getDeviceRestrictTypeResult(false);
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

    private void getDeviceRestrictTypSuccess(GetDeviceRestrictTypeBean getDeviceRestrictTypeBean) {
        // Re-serialises only the data section of the response before saving it.
        String VCIImpose = GsonUtils.toJsonStr(getDeviceRestrictTypeBean.getData());
        mSharedFileUtils.saveVciImposeJsonStr(VCIImpose);
    }
}
