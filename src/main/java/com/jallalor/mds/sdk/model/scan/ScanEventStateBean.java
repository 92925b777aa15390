package com.jallalor.mds.sdk.model.scan;

/*SKEL*/
public class ScanEventStateBean {
}
