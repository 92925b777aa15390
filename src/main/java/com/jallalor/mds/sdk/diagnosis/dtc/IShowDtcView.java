/*
 * Fault code screen contract: showLoading, and showLoadFinish with the codes as Objects, whether
 * clearing is allowed, function id, label and menu list.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

import com.jallalor.mds.sdk.xml.model.MDSMenu;

import java.util.List;

/**
 * 故障码界面
 */
public interface IShowDtcView {
    void showLoading();

    void showLoadFinish(List<Object> dtcList, boolean canClear, String functionId, String label, List<MDSMenu> listMdsMenu);
}
