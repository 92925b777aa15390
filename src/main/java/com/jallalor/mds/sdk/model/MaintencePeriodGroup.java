package com.jallalor.mds.sdk.model;

/**
 * 保养周期分组
 */
public class MaintencePeriodGroup {
}
