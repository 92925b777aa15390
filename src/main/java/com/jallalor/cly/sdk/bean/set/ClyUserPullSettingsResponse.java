package com.jallalor.cly.sdk.bean.set;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 推送设置的返回
 */
public class ClyUserPullSettingsResponse extends BaseBean {
}
