/*
 * Presenter contract behind the floating save button: which items it lists, whether it shows, a
 * login check and clicks by position.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import java.util.LinkedList;

public interface IDataSavePresenter {
    LinkedList<Integer> getFloatButtonShowContentItem();

    boolean checkLogin();

    boolean isShowFloatButton();

    int getOperateType();

    int getShowTypeClass();

    void floatButtonClickItem(int position);
}
