package com.jallalor.mds.sdk.vin.bean;

/*SKEL*/
public class RspRouteQuery {
}
