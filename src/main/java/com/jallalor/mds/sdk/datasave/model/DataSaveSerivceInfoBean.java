/*
 * Read-only holder for one page of a server file listing; it declares no setters, so callers only
 * read nextid and data.
 */
package com.jallalor.mds.sdk.datasave.model;

import java.util.List;

/**
 * 服务器数据文件列表（分页，nextid 为下一页起点）
 */
public class DataSaveSerivceInfoBean {
    private int nextid;
    private List<DataSaveSerivceInfoListBean> data;

    public int getNextid() {
        return nextid;
    }

    public List<DataSaveSerivceInfoListBean> getData() {
        return data;
    }
}
