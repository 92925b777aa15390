/*
 * Success delivers a list of ModelCaptionInfo; failure carries no reason, so callers cannot tell
 * causes apart.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;

import java.util.List;

/**
 * 按品牌查询车系的结果
 */
public interface IGetVehicleModelPresenter {
    void getVehicleModelSuccess(List<ModelCaptionInfo> modelCaptionInfoList);

    void getVehicleModelFailure();
}
