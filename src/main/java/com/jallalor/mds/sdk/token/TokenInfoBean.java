package com.jallalor.mds.sdk.token;

/**
 * 访问令牌信息（与诊断云平台的令牌同一格式）
 */
public class TokenInfoBean extends com.jallalor.mds.sdk.vin.bean.TokenInfoBean {
}
