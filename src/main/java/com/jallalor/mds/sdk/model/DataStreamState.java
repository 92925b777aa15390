/*
 * Holds one waveform point, a data stream id and its float value, and is read-only to callers.
 */
package com.jallalor.mds.sdk.model;

/**
 * 波形数据的一个点：数据流编号和数值
 */
public class DataStreamState {
    private String dataStreamId;
    private float state;

    public String getDataStreamId() {
        return dataStreamId;
    }

    public float getState() {
        return state;
    }
}
