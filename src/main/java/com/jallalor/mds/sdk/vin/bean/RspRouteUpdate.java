package com.jallalor.mds.sdk.vin.bean;

/**
 * 激活路径包更新的响应
 */
public class RspRouteUpdate extends BaseRsp {
}
