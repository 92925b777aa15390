/*
 * Presenter contract for data-save directories: an initial path from view and product id, a
 * per-function subdirectory and a fallback.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IDataSavePathPresenter {
    String initDataSavePath(IBaseView baseView, String productId);

    String getDirPathFromFunction(String itemDirPth, String function);

    String setPathIfInitFailed();
}
