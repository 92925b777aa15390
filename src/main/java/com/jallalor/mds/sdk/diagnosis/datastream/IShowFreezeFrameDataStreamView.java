/*
 * Single callback receiving the data stream values of one freeze frame in a single list.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.model.DataStreamInfo;

import java.util.List;

/**
 * 冻结帧数据流界面
 */
public interface IShowFreezeFrameDataStreamView {
    void showFreezeFrameDataStream(List<DataStreamInfo> dataStreamInfos);
}
