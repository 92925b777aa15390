package com.jallalor.mds.sdk.okhttp.model;

/*SKEL*/
public class Progress {
}
