package com.jallalor.mds.sdk.scan.presenter;

/*SKEL*/
public interface IExitAndReadDtcCallback {
}
