package com.jallalor.mds.sdk.diagnosis.functionlist;

/*SKEL*/
public interface IFunctionListView {
}
