package com.jallalor.mds.sdk.xml.control;

/*SKEL*/
public class ShowUnitChange {
}
