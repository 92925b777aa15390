package com.jallalor.mds.sdk.scan.bean;

/*SKEL*/
public class FunctionPathFromId {
}
