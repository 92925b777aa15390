/*
 * Looks up the vehicle models for a brand name through VinUtils.getVehicleModel and converts the
 * reply into a list of ModelCaptionInfo for the caller. An empty or null brand name fails at once
 * without sending a request. Failure, error and token-error callbacks all end in
 * getVehicleModelFailure, and success always calls getVehicleModelSuccess, even with an empty
 * list.
 */
package com.jallalor.mds.sdk.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.SeriesInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class GetVehicleModelPresenter {
    /**
     * The callback is stored in a field that the anonymous response handler reads when the reply
     * arrives. A second call before the first reply comes back redirects the first reply's result
     * to the newer callback.
     */
    private IGetVehicleModelPresenter mCallback;

    public void getVehicleModelDatas(String brandNameCn, IGetVehicleModelPresenter callback) {
        mCallback = callback;
        if (TextUtils.isEmpty(brandNameCn)) {
            mCallback.getVehicleModelFailure();
        } else {
            VinUtils.getVehicleModel(brandNameCn, new BaseOkHttpCallback<RspGetVehicleModel>() {
                @Override
                public boolean onRequestBefore(Request request) {
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    mCallback.getVehicleModelFailure();
                }

                @Override
                public void onRequestComplete(Response response) {
                }

                @Override
                public void onSuccess(Response response, RspGetVehicleModel resvin) {
                    List<SeriesInfo> lists = resvin.getData();
                    List<ModelCaptionInfo> modelCaptionInfoList = new ArrayList<>();
                    // Null or empty data still counts as success and yields an empty list. For
                    // example, two SeriesInfo items produce two ModelCaptionInfo entries that
                    // carry each item's name and number, in the same order.
                    if (lists != null && lists.size() > 0) {
                        for (SeriesInfo data : lists) {
                            ModelCaptionInfo modelCaptionInfo = new ModelCaptionInfo();
                            modelCaptionInfo.setModelName(data.getName());
                            modelCaptionInfo.setModelNum(data.getNumber());
                            modelCaptionInfoList.add(modelCaptionInfo);
                        }
                    }
                    mCallback.getVehicleModelSuccess(modelCaptionInfoList);
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    mCallback.getVehicleModelFailure();
                }

                @Override
                public void onTokenError(Response response, int code) {
                    // A token error is reported as a plain failure, with no request to log in
                    // again.
                    mCallback.getVehicleModelFailure();
                }
            });
        }
    }
}
