package com.jallalor.mds.sdk.widget;

/*SKEL*/
public class CustomProgress {
}
