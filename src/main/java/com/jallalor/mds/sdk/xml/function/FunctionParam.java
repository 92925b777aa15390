package com.jallalor.mds.sdk.xml.function;

/*SKEL*/
public class FunctionParam {
}
