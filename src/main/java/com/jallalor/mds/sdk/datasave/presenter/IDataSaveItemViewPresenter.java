/*
 * Presenter contract supplying a saved item's header, names per int type and date and time
 * strings; setNameForType takes a type with a save path.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DiagnosisHeaderBean;
import com.jallalor.mds.sdk.datasave.model.SaveNameModel;

public interface IDataSaveItemViewPresenter {
    DiagnosisHeaderBean getDiagHeaderBean();

    SaveNameModel getNameForType(int type);

    SaveNameModel getNameFrozenOriginal();

    String getDate();

    String getTime();

    String getTimeInner();

    void setNameForType(int type, String savePath);
}
