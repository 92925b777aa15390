package com.jallalor.mds.sdk.protocol;

/*SKEL*/
public class ReloadPathBean {
}
