package com.jallalor.mds.sdk.model;

/**
 * 波形数据的一个点：数据流编号和状态值
 */
public class DataStreamState {
    private String dataStreamId;
    private String state;

    public String getDataStreamId() {
        return dataStreamId;
    }

    public String getState() {
        return state;
    }
}
