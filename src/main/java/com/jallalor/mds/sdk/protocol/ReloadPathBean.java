/*
 * Has no setters or constructor, so only reflective JSON parsing fills it. Each getter returns
 * null when its key is absent, and getMsg returns the stored map itself.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.Map;

/**
 * 协议返回的重新加载路径及提示（JSON）：激活信息、提示标题和提示内容（语言ID到值）
 */
public class ReloadPathBean {
    private String reloadPath;
    private String activeInfo;
    private String msgTitle;
    private Map<String, String> msg;

    public String getReloadPath() {
        return reloadPath;
    }

    public String getActiveInfo() {
        return activeInfo;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public Map<String, String> getMsg() {
        return msg;
    }
}
