package com.jallalor.cly.sdk.bean;

/**
 * 删除加速测试记录的返回
 */
public class DeleteSpeedTestRecord extends BaseBean {
}
