package com.jallalor.mds.sdk.okhttp.exception;

/*SKEL*/
public class HttpException {
}
