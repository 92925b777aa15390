/*
 * Function choice screen contract: showFunctionList gives a tree list with vehicle info text;
 * updateFunctionList takes a later list without it.
 */
package com.jallalor.mds.sdk.diagnosis.choosefunction;

import java.util.List;

/**
 * 功能选择界面
 */
public interface IChooseFunctionView {
    void showLoading();

    void showFunctionList(List<MyTreeElement> functionList, String vehicleInfo);

    void updateFunctionList(List<MyTreeElement> functionList);
}
