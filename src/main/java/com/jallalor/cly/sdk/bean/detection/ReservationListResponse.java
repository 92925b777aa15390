package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 检测预约列表的返回
 */
public class ReservationListResponse extends BaseBean {
}
