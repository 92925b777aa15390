package com.jallalor.mds.sdk.okhttp.task;

/*SKEL*/
public class XExecutor {
}
