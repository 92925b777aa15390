package com.jallalor.mds.sdk.ecu;

/*SKEL*/
public class WriteStateBean {
}
