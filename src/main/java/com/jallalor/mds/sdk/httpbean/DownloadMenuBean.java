package com.jallalor.mds.sdk.httpbean;

/*SKEL*/
public class DownloadMenuBean {
}
