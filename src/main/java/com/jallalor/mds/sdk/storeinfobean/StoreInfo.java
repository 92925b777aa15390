package com.jallalor.mds.sdk.storeinfobean;

/*SKEL*/
public class StoreInfo {
}
