/*
 * writeData takes one batch of data stream values plus a frozen flag; startReportForDataStream
 * begins a data stream report.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.model.DataStreamInfo;

import java.util.List;

/**
 * 诊断过程中的数据记录
 */
public interface IDataSaveViewForDiagnosis {
    void writeData(List<DataStreamInfo> dataStreamInfos, boolean isFrozen);

    void startReportForDataStream();
}
