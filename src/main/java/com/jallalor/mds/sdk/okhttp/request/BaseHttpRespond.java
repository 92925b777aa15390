package com.jallalor.mds.sdk.okhttp.request;

/*SKEL*/
public class BaseHttpRespond {
}
