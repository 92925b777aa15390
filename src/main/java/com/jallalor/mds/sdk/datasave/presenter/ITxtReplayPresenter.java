/*
 * Presenter contract for text replay files: deal takes a folder, file name and int type; closeAll
 * ends the work.
 */
package com.jallalor.mds.sdk.datasave.presenter;

public interface ITxtReplayPresenter {
    String getForzenFileName();

    void closeAll();

    void deal(String folder, String fileName, int type);
}
