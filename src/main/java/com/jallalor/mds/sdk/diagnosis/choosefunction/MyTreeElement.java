package com.jallalor.mds.sdk.diagnosis.choosefunction;

/*SKEL*/
public class MyTreeElement {
}
