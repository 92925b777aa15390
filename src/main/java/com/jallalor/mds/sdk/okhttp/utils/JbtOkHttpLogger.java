package com.jallalor.mds.sdk.okhttp.utils;

/*SKEL*/
public class JbtOkHttpLogger {
}
