package com.jallalor.cly.sdk.bean.carinfo;

import java.io.Serializable;

/**
 * 车辆
 */
public class VehicleListBean implements Serializable {
}
