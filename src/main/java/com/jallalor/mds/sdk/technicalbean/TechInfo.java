package com.jallalor.mds.sdk.technicalbean;

/**
 * 技师资料
 */
public class TechInfo {
}
