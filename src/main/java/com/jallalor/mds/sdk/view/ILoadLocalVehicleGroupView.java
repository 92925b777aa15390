/*
 * Local vehicle group screen: shows and dismisses load progress, and receives a success flag with
 * the VehicleGroup list.
 */
package com.jallalor.mds.sdk.view;

import android.app.Activity;

import com.jallalor.mds.sdk.xml.model.VehicleGroup;

import java.util.List;

/**
 * 加载本地车型分组的界面
 */
public interface ILoadLocalVehicleGroupView {
    Activity getActivity();

    void showLoadProgress();

    void loadLocalVehicleGroupResult(boolean loadState, List<VehicleGroup> groupList);

    void LoadProgressDismiss();
}
