package com.jallalor.mds.sdk.technicalbean;

/*SKEL*/
public interface IMvpView {
}
