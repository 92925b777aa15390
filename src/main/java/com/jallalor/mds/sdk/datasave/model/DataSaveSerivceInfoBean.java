package com.jallalor.mds.sdk.datasave.model;

/*SKEL*/
public class DataSaveSerivceInfoBean {
}
