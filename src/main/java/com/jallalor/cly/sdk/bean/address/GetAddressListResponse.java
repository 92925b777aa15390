package com.jallalor.cly.sdk.bean.address;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 地址列表的返回
 */
public class GetAddressListResponse extends BaseBean {
}
