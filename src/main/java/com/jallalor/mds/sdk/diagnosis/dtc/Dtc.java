package com.jallalor.mds.sdk.diagnosis.dtc;

/*SKEL*/
public class Dtc {
}
