package com.jallalor.mds.sdk.okhttp.db;

/*SKEL*/
public class OkHttpDownloadDB {
}
