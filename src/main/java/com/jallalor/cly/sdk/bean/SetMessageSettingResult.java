package com.jallalor.cly.sdk.bean;

/**
 * 修改消息推送设置的返回
 */
public class SetMessageSettingResult extends BaseBean {
}
