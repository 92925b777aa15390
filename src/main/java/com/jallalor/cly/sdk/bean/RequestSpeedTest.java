package com.jallalor.cly.sdk.bean;

/**
 * 请求加速测试的返回
 */
public class RequestSpeedTest extends BaseBean {
}
