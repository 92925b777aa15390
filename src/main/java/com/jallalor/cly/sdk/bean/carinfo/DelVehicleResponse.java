package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 删除车辆的返回
 */
public class DelVehicleResponse extends BaseBean {
}
