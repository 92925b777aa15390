package com.jallalor.mds.sdk.common;

/*SKEL*/
public class Config {
}
