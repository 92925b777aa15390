package com.jallalor.cly.sdk.bean.address;

import java.io.Serializable;

/**
 * 地址
 */
public class AddressBean implements Serializable {
}
