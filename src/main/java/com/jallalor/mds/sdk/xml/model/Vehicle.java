package com.jallalor.mds.sdk.xml.model;

/*SKEL*/
public class Vehicle {
}
