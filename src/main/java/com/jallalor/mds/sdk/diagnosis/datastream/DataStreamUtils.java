/*
 * Finds a data stream by its ID in a tree of data stream groups. It searches depth-first: each
 * group's own streams are checked first, then its sub-groups. The first match in map iteration
 * order is returned, or null.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;

import java.util.Map;

public class DataStreamUtils {
    /**
     * A stream held directly by a group wins over a stream with the same ID deeper in that group's
     * sub-groups. An empty mapGroup, or no match anywhere, gives null.
     */
    public static DataStream getDataStreamByID(Map<String, DataStreamGroup> mapGroup, String strId) {
        DataStream stream = null;

        for (Map.Entry<String, DataStreamGroup> entry : mapGroup.entrySet()) {
            DataStreamGroup group = entry.getValue();

            Map<String, DataStream> mapDataStream = group.getMapDataStream();
            if (mapDataStream != null) {
                stream = mapDataStream.get(strId);
                if (stream != null) {
                    return stream;
                }
            }

            Map<String, DataStreamGroup> mapDataStreamGroup = group.getMapSubDataStreamGroup();
            if (mapDataStreamGroup != null) {
                stream = getDataStreamByID(mapDataStreamGroup, strId);
                if (stream != null) {
                    return stream;
                }
            }
        }

        return stream;
    }
}
