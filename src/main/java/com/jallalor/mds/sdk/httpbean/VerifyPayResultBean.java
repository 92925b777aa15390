/*
 * Holds a parsed payment check reply. When data is present, it names the box and lists the granted
 * function powers as strings.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 支付结果确认的响应：已支付时带盒子编号和开通的功能
 */
public class VerifyPayResultBean {
    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String vciNum;
        private List<String> powers;

        public String getVciNum() {
            return vciNum;
        }

        public List<String> getPowers() {
            return powers;
        }
    }
}
