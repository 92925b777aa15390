/*
 * Receives unzip status: still unzipping, failed with a code and message, or finished.
 */
package com.jallalor.mds.sdk.zipfile;

/**
 * 解压文件的界面
 */
public interface IUnzipFileView {
    void unzipping();

    void unzipFailed(int errorCode, String message);

    void unzipFinish();
}
