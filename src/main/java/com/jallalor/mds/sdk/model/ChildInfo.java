package com.jallalor.mds.sdk.model;

/*SKEL*/
public class ChildInfo {
}
