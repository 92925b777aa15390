package com.jallalor.mds.sdk.diagnosis.dtc;

/*SKEL*/
public interface IShowDtcView {
}
