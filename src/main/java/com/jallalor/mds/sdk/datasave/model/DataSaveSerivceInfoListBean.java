/*
 * Read-only record of one server data file whose natural order groups a sorted list by directory,
 * then by file name within it.
 */
package com.jallalor.mds.sdk.datasave.model;

/**
 * 服务器上的一个数据文件
 */
public class DataSaveSerivceInfoListBean implements Comparable<DataSaveSerivceInfoListBean> {
    private String pathname;
    private String filename;
    private String url;

    public String getPathname() {
        return pathname;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 按目录再按文件名排序
     */
    @Override
    public int compareTo(DataSaveSerivceInfoListBean other) {
        // String.valueOf turns a null name into the text "null" instead of throwing, so a null
        // sorts as that word; e.g. pathnames "a" and "b" give a negative result, and only equal
        // pathnames fall through to the filename compare.
        int result = String.valueOf(pathname).compareTo(String.valueOf(other.pathname));
        return result != 0 ? result : String.valueOf(filename).compareTo(String.valueOf(other.filename));
    }
}
