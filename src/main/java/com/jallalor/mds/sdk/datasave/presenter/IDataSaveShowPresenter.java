/*
 * Presenter contract for browsing saved data as a menu tree: parseDataSaveMenuForPath rebuilds the
 * list for a parent menu with an isGoNext flag, while the root path and its boolean flag record
 * where browsing starts.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;

import java.util.List;

public interface IDataSaveShowPresenter {
    List<DataSaveMenu> getDataMenuList();

    String getSecondTitle(String title);

    boolean ifCanClickOn(DataSaveMenu dataSaveMenu);

    boolean isbRootPath();

    void parseDataSaveMenuForPath(DataSaveMenu parentMenu, boolean isGoNext);

    void setRootPath(String rootPath);

    void setbRootPath(boolean bRootPath);
}
