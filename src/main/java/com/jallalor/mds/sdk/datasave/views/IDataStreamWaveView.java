/*
 * View contract the wave presenter reads: visible index range, list size, mix mode, the stream id
 * at an index, and updateValue to push one float into a row.
 */
package com.jallalor.mds.sdk.datasave.views;

/**
 * 数据流波形界面
 */
public interface IDataStreamWaveView {
    int getListCurrentCount();

    boolean isWaveMix();

    int getTopIndex();

    int getBottomIndex();

    String getListCurrentStreamId(int index);

    void updateValue(int index, float value);
}
