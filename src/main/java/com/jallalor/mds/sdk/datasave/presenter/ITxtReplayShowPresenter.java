/*
 * Presenter contract for reading a replay file: setFilePath reports success as a boolean; the rest
 * start, suspend, resume, step lines or close.
 */
package com.jallalor.mds.sdk.datasave.presenter;

public interface ITxtReplayShowPresenter {
    boolean setFilePath(String path);

    void resume();

    void close();

    void readNextLine();

    void readPrevLine();

    void startRead();

    void suspend();
}
