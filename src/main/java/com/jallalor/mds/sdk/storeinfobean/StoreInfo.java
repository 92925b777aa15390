package com.jallalor.mds.sdk.storeinfobean;

/**
 * 门店资料
 */
public class StoreInfo {
}
