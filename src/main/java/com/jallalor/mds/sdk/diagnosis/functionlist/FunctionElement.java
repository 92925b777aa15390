package com.jallalor.mds.sdk.diagnosis.functionlist;

/*SKEL*/
public class FunctionElement {
}
