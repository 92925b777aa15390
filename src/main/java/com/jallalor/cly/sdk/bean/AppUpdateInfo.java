package com.jallalor.cly.sdk.bean;

/**
 * 版本更新查询的返回
 */
public class AppUpdateInfo extends BaseBean {
}
