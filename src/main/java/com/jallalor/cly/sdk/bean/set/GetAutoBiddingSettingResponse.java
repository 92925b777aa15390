/*
 * Holds the auto-bidding setting. setting is a String, so compare it as text, not as a number.
 */
package com.jallalor.cly.sdk.bean.set;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 自动竞价设置，1 开启 0 关闭
 */
public class GetAutoBiddingSettingResponse extends BaseBean {
    private String setting;

    public String getSetting() {
        return setting;
    }
}
