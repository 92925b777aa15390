package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 车辆列表的返回
 */
public class VehicleListResponse extends BaseBean {
}
