package com.jallalor.mds.sdk.fatallog;

/*SKEL*/
public class AbsExceptionHandler {
}
