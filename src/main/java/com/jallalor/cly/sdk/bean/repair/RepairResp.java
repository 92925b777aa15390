package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 维修请求的返回
 */
public class RepairResp extends BaseBean {
}
