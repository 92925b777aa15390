/*
 * A node of the data stream tree: an ID and caption, the streams of this group keyed by stream ID,
 * and child groups keyed by group ID. MainXmlParse fills both maps as LinkedHashMaps, so they keep
 * document order, and uses the same class for freeze frame groups.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;

/**
 * 数据流分组：本组的数据流和子分组
 */
public class DataStreamGroup {
    private String strID;
    private String strCaption;
    /**
     * Both maps are null until set; the class creates neither itself.
     */
    private Map<String, DataStream> mapDataStream;
    private Map<String, DataStreamGroup> mapSubDataStreamGroup;

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public Map<String, DataStream> getMapDataStream() {
        return mapDataStream;
    }

    public void setMapDataStream(Map<String, DataStream> mapDataStream) {
        this.mapDataStream = mapDataStream;
    }

    public Map<String, DataStreamGroup> getMapSubDataStreamGroup() {
        return mapSubDataStreamGroup;
    }

    public void setMapSubDataStreamGroup(Map<String, DataStreamGroup> mapSubDataStreamGroup) {
        this.mapSubDataStreamGroup = mapSubDataStreamGroup;
    }
}
