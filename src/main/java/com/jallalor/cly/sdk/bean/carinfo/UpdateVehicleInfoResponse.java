package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 修改车辆的返回
 */
public class UpdateVehicleInfoResponse extends BaseBean {
}
