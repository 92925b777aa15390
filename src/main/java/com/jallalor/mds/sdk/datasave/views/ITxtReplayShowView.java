/*
 * Replay screen contract: updateData shows one DataQueue, while setTime and setFram each take a
 * current position and a total.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.datasave.model.DataQueue;

/**
 * 数据回放界面
 */
public interface ITxtReplayShowView {
    void updateData(DataQueue dataQueue);

    void setTime(int current, int total);

    void setFram(int current, int total);
}
