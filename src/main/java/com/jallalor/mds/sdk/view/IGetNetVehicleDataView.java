/*
 * Server vehicle list view: supplies a progress Dialog and receives an int fetch state with the
 * VehicleData list.
 */
package com.jallalor.mds.sdk.view;

import android.app.Dialog;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.VehicleData;

import java.util.List;

/**
 * 获取服务器车型列表的界面
 */
public interface IGetNetVehicleDataView extends IBaseView {
    Dialog getHttpRequestProgress();

    void getNetVehicleDataResult(int getVehicleDataState, List<VehicleData> vehicleDatas);
}
