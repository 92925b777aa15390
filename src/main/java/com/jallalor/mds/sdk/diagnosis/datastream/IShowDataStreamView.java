/*
 * Live data stream screen contract: it shows grouped streams, updates one stream at a time,
 * reports its visible top and bottom indexes, and exposes the IDataSaveViewForDiagnosis that takes
 * written data.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.datasave.views.IDataSaveViewForDiagnosis;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;

import java.util.List;

/**
 * 显示数据流界面
 */
public interface IShowDataStreamView {
    void showDataStreamList(List<GroupInfo> listGroupInfo);

    void updateView(DataStreamInfo dataStream);

    int getTopIndex();

    int getBottomIndex();

    IDataSaveViewForDiagnosis getDataSaveViewForDiagnosis();
}
