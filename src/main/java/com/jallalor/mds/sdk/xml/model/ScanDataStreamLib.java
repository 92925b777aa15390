/*
 * Holds one data-stream group id with two id lists, one for data units and one for secure units.
 * It only stores values through getters and setters and does no checks.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;

/**
 * 数据流数据单元
 */
public class ScanDataStreamLib {
    /**
     * 数据流组的id
     */
    private String groupId;
    /**
     * 数据流数据单元Id的集合
     */
    private List<String> scanDataIdList;
    /**
     * 数据流安全单元Id的集合
     */
    private List<String> secureScanDataIdList;
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public List<String> getScanDataIdList() {
        return scanDataIdList;
    }

    /**
     * The parameter name differs from the field, but the list goes into scanDataIdList. Only the
     * reference is kept, so later changes to the caller's list show up here.
     */
    public void setScanDataIdList(List<String> scanDataStreamIdList) {
        this.scanDataIdList = scanDataStreamIdList;
    }

    public List<String> getSecureScanDataIdList() {
        return secureScanDataIdList;
    }

    public void setSecureScanDataIdList(List<String> secureScanDataIdList) {
        this.secureScanDataIdList = secureScanDataIdList;
    }
}
