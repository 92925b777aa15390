package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 添加车辆的返回
 */
public class AddVehicleInfoResponse extends BaseBean {
}
