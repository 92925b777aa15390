package com.jallalor.mds.sdk.utils;

/*SKEL*/
public class MD5FileNameGenerator {
}
