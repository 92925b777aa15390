package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;

/**
 * 报价中的项目
 */
public class ItemListBean implements Serializable {
}
