package com.jallalor.mds.sdk.repairdata.model;

/*SKEL*/
public class BaseMaintainDocument {
}
