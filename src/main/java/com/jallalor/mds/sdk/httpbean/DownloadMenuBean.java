/*
 * Read-only vehicle menu download response carrying a result code, a master and second version
 * pair, a URL and a list of menu files.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 下载车型菜单的响应；updatestate 0 增量更新，1 全量更新
 */
public class DownloadMenuBean {
    private String resultcode;
    private int updatestate;
    private int masterversion;
    private int secondversion;
    private String url;
    /**
     * Per-file contents for the incremental case; stays null when nothing fills it, so readers
     * need a null check.
     */
    private List<DownloadMenuIncrementMenuBean> menu;

    public String getResultcode() {
        return resultcode;
    }

    public int getUpdatestate() {
        return updatestate;
    }

    public int getMasterversion() {
        return masterversion;
    }

    public int getSecondversion() {
        return secondversion;
    }

    public String getUrl() {
        return url;
    }

    public List<DownloadMenuIncrementMenuBean> getMenu() {
        return menu;
    }
}
