package com.jallalor.mds.sdk.common.utils;

/*SKEL*/
public class ToastUtils {
}
