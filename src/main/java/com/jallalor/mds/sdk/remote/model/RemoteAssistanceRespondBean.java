package com.jallalor.mds.sdk.remote.model;

/**
 * 远程协助应答的内容
 */
public class RemoteAssistanceRespondBean {
}
