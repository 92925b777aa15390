package com.jallalor.mds.sdk.datasave;

/**
 * 数据保存相关的类型标记
 */
public interface DataSaveType {
}
