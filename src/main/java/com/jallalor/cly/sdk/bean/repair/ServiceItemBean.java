package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;

/**
 * 维修服务项目
 */
public class ServiceItemBean implements Serializable {
}
