package com.jallalor.mds.sdk.vin;

/*SKEL*/
public class RandomUtils {
}
