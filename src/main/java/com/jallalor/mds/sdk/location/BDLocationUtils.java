package com.jallalor.mds.sdk.location;

/*SKEL*/
public class BDLocationUtils {
}
