/*
 * Single callback receiving the function list to display, as FunctionElement items.
 */
package com.jallalor.mds.sdk.diagnosis.functionlist;

import java.util.List;

/**
 * 功能列表界面
 */
public interface IFunctionListView {
    void showFunctionList(List<FunctionElement> functionElements);
}
