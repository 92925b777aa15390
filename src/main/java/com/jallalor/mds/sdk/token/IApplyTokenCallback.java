package com.jallalor.mds.sdk.token;

/*SKEL*/
public interface IApplyTokenCallback {
}
