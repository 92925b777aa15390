/*
 * Recording screen contract: it refreshes an int frame count and time value, and finish takes a
 * type code.
 */
package com.jallalor.mds.sdk.datasave.views;

/**
 * 数据记录界面
 */
public interface ITxtReplaySaveView {
    void FrameRefrash(int frame);

    void TimeRefrash(int time);

    void finish(int type);
}
