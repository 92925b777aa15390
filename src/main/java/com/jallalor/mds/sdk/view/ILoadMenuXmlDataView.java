/*
 * Vehicle menu view: shows loading, then receives the loaded VehicleMenu list.
 */
package com.jallalor.mds.sdk.view;

import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.List;

/**
 * 加载车型菜单的界面
 */
public interface ILoadMenuXmlDataView {
    void showMenuLoading();

    void onLoadMenuXmlDataResult(List<VehicleMenu> vehicleMenus);
}
