package com.jallalor.mds.sdk.remote.model;

/*SKEL*/
public class RemoteAssistanceRespondBean {
}
