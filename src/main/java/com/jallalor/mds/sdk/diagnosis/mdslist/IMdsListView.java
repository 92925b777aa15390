/*
 * Single callback setting the list entry at an index to a new String value.
 */
package com.jallalor.mds.sdk.diagnosis.mdslist;

/**
 * 列表界面
 */
public interface IMdsListView {
    void updateDataStreamList(int index, String value);
}
