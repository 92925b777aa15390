/*
 * Builds a one-shot freeze-frame table from one device reply and hands it to the view in a single
 * call. The first row holds the column headings. Each ID/state pair decoded from the reply's
 * protocol data becomes a row, filled from the freeze-frame data-stream groups, with the state
 * translated through the string table. There is no timer, and no state is kept between calls.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import android.content.Context;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ShowFreezeFrameDataStreamPresenter {
    private Context mContext;
    private IShowFreezeFrameDataStreamView mView;

    public ShowFreezeFrameDataStreamPresenter(Context mContext, IShowFreezeFrameDataStreamView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Runs on the caller's thread, and the view always gets at least the header row, even when
     * uiShowData is null.
     */
    public void buildDataStreamList(UIShowData uiShowData) {
        List<DataStreamInfo> dataStreamInfos=new ArrayList<>();
        DataStreamInfo listHeader=new DataStreamInfo();
        listHeader.setStrID(mContext.getString(R.string.str_header_serial_number));
        listHeader.setStrGroup(mContext.getString(R.string.str_header_group_id));
        listHeader.setStrCaption(mContext.getString(R.string.str_header_datastream_name));
        listHeader.setStrValue(mContext.getString(R.string.str_header_value));
        listHeader.setStrUnit(mContext.getString(R.string.str_header_value_unit));
        listHeader.setValueRange(mContext.getString(R.string.str_header_value_range));
        listHeader.setStrMinValue(mContext.getString(R.string.str_header_min));
        listHeader.setStrMaxValue(mContext.getString(R.string.str_header_max));
        dataStreamInfos.add(listHeader);
        if(uiShowData!=null) {
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = (ParamInfo) Function.analyseParam(uiShowData.getVectorValue().get(i));
                if (paramInfo.getType() == 0) {
                    String strValue = paramInfo.getValue();
                    Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(strValue);
                    // A label with no stored bytes stops the whole loop, so later parameters are
                    // not read.
                    if (vecProtocol == null) {
                        break;
                    }
                    int nSize = vecProtocol.size();
                    ProtocolHeader header = new ProtocolHeader();
                    //extract ProtocolTowBody
                    Vector<ProtocolTwoBody> vecProtocolTowBody = new Vector<ProtocolTwoBody>();
                    boolean bGet = Function.getTwoDataByProtocolData(vecProtocol, header, vecProtocolTowBody);
                    if (bGet) {
                        int nCount = vecProtocolTowBody.size();
                        for (int n = 0; n < nCount; n++) {
                            DataStreamInfo dataInfo=new DataStreamInfo();
                            // Serial numbers restart at 1 for each parameter's pairs, e.g. two
                            // blocks of three pairs give 1, 2, 3, 1, 2, 3.
                            dataInfo.setStrID(String.valueOf(n+1));
                            //extract ID
                            ProtocolBody protocolID = vecProtocolTowBody.get(n).getIDData();
                            String strNumber = Function.byteArrayToString(protocolID.getVectorValue());
                            DataStream data=null;
                            Map<String, DataStreamGroup> mapGroup = FunctionList.getMapFreezeFrameDataStreamGroup();
                            if (mapGroup != null) {
                                Set<String> keySet = mapGroup.keySet();
                                // Groups are searched in the map's own order, and the first group
                                // holding the ID supplies group, caption and limits; the range is
                                // built as min~max, e.g. 0 and 255 give "0~255".
                                for (String strID : keySet) {
                                    DataStreamGroup group = mapGroup.get(strID);
                                    Map<String, DataStream> mapDataStream = group.getMapDataStream();
                                    data = mapDataStream.get(strNumber);
                                    if (data != null) {
                                        dataInfo.setStrGroup(group.getStrCaption());
                                        dataInfo.setStrCaption(data.getCaption());
                                        dataInfo.setStrMinValue(data.getMinValue());
                                        dataInfo.setStrMaxValue(data.getMaxValue());
                                        dataInfo.setValueRange(data.getMinValue() + "~" + data.getMaxValue());
                                        break;
                                    }
                                }
                            }

                            ProtocolBody protocolState = vecProtocolTowBody.get(n).getStateData();
                            String strStateID = Function.byteArrayToString(protocolState.getVectorValue());
                            String strState = Function.changeToStringID(strStateID, FunctionList.getMapStrTable());
                            // An ID found in no group still yields a row with serial number and
                            // value, but no group, caption, range or unit.
                            if (data != null) {
                                dataInfo.setStrUnit(data.getUnit());
                            }
                            dataInfo.setStrValue(strState);
                            dataStreamInfos.add(dataInfo);
                        }
                    }
                }
            }
        }
        mView.showFreezeFrameDataStream(dataStreamInfos);
    }
}
