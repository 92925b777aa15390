package com.jallalor.mds.sdk.active.views;

/*SKEL*/
public interface IScanActionEcuCallback {
}
