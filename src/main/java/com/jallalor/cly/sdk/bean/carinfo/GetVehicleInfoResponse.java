package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 车辆信息的返回
 */
public class GetVehicleInfoResponse extends BaseBean {
}
