package com.jallalor.mds.sdk.feedback;

/**
 * 诊断日志保存的配置标记
 */
public interface LogCofig {
}
