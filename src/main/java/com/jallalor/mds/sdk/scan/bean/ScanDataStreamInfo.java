/*
 * Has setters for all three fields but a getter only for groupId, so id and value are read back
 * only through reflection, such as JSON serialisation.
 */
package com.jallalor.mds.sdk.scan.bean;

/**
 * 扫描时读到的一个数据流值
 */
public class ScanDataStreamInfo {
    private String groupId;
    private String id;
    private String value;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
