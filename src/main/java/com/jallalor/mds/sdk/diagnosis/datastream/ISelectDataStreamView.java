/*
 * Hands the view the data stream tree nodes together with the owning function's id, label and read
 * rate, passed as a String.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.model.TreeNode;

import java.util.ArrayList;

/**
 * 选择数据流界面
 */
public interface ISelectDataStreamView {
    void showDataStreamList(ArrayList<TreeNode> dataStreamList, String functionId, String functionLabel, String readRate);
}
