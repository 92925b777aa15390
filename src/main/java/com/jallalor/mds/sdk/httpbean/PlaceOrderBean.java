/*
 * Holds the reply to placing a value-added service order, keeping only the result string.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 增值服务下单的响应
 */
public class PlaceOrderBean {
    private String result;

    public String getResult() {
        return result;
    }
}
