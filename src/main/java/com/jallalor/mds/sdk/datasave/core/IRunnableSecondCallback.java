package com.jallalor.mds.sdk.datasave.core;

/*SKEL*/
public interface IRunnableSecondCallback {
}
