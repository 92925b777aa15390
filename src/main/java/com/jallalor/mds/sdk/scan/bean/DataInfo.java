package com.jallalor.mds.sdk.scan.bean;

/**
 * 扫描读到的一组数据（ECU版本信息、冻结帧）
 */
public class DataInfo {
}
