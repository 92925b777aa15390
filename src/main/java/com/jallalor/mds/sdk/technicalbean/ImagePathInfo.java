package com.jallalor.mds.sdk.technicalbean;

/*SKEL*/
public class ImagePathInfo {
}
