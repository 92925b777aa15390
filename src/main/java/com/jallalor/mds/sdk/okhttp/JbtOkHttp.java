package com.jallalor.mds.sdk.okhttp;

/*SKEL*/
public class JbtOkHttp {
}
