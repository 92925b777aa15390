package com.jallalor.mds.sdk.technicalbean;

/**
 * 可选的品牌列表
 */
public class BrandInfo {
}
