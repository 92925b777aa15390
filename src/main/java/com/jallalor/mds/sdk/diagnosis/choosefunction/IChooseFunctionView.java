package com.jallalor.mds.sdk.diagnosis.choosefunction;

/*SKEL*/
public interface IChooseFunctionView {
}
