package com.jallalor.mds.sdk.remote.model;

/**
 * 远程协助请求的内容
 */
public class RemoteAssistanceRequestBean {
}
