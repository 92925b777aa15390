package com.jallalor.mds.sdk.download.vci;

/*SKEL*/
public class BinInfo {
}
