package com.jallalor.mds.sdk.utils;

/*SKEL*/
public class Hex2StrUtils {
}
