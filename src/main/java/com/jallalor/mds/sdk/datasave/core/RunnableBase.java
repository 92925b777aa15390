package com.jallalor.mds.sdk.datasave.core;

/*SKEL*/
public class RunnableBase {
}
