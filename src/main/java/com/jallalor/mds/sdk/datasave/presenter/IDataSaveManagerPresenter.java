/*
 * Presenter contract building menu lists for two title levels: the first parsed from a path, the
 * second without arguments.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;

import java.util.List;

public interface IDataSaveManagerPresenter {
    List<DataSaveMenu> parseStepFirstTitle(String path);

    List<DataSaveMenu> parseStepSecondTitle();
}
