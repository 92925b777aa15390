package com.jallalor.mds.sdk.remote.model;

/**
 * 一条远程诊断消息
 */
public class RemoteDiagnosisMessageBean {
}
