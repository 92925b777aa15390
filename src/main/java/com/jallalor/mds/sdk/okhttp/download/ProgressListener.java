package com.jallalor.mds.sdk.okhttp.download;

/*SKEL*/
public interface ProgressListener {
}
