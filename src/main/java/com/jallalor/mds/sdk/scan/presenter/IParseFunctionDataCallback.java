/*
 * One success method per parsed data kind: lists for ECU info, data stream values and freeze
 * frames, and single objects for a code set and version data. parseDataProcess reports two counts,
 * and parseError carries only text.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.scan.bean.DataInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanDataStreamInfo;

import java.util.List;

/**
 * 解析功能返回数据（ECU信息、故障码、数据流等）的回调
 */
public interface IParseFunctionDataCallback {
    void parseDataProcess(int dataCount, int totalCount);

    void parseEcuInfoSuccess(List<ECUInfo> obdEcuInfoList);

    void parseDtcInfoSuccess(DtcInfo dtcInfo);

    void parseDataStreamInfoSuccess(List<ScanDataStreamInfo> dataStreamInfoList);

    void parseFreezeFrameInfoSuccess(List<DataInfo> freezeFrameDtcList);

    void parseVersionInfoDataSuccess(DataInfo dataInfo);

    void parseError(String errText);
}
