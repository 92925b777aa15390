package com.jallalor.mds.sdk.repairdata.model;

/**
 * 一份维修资料
 */
public class BaseMaintainDocument {
}
