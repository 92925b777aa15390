package com.jallalor.mds.sdk.datasave;

/*SKEL*/
public interface DataSaveType {
}
