/*
 * Contract for server file operations: the server menu list with getNextId for paging, single or
 * batch transfers chosen by an int operation code, and automatic upload of named files.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;

import java.util.List;

public interface IDataSaveShowOperate {
    List<DataSaveMenu> getServiceMenuList();

    int getNextId();

    void dataOperate(String remote, boolean otherDir, int download);

    void dataOperate(boolean[] choose, List<DataSaveMenu> dataSaveMenuList, int operate);

    void upLoadAuto(List<String> listName);
}
