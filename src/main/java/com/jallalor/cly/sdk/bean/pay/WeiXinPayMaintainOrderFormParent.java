/*
 * Holds the response to a WeChat Pay request for a maintenance order: BaseBean supplies the base
 * fields and data holds the parameters that start the payment. DataBean is also used by
 * WeiXinPayRepairFormParent, so any change to its fields changes both responses.
 */
package com.jallalor.cly.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;
import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;

/**
 * 微信支付保养订单的返回，data 为调起微信支付的参数
 */
public class WeiXinPayMaintainOrderFormParent extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only timestamp has a setter. Gson fills the other fields by reflection, and callers can only
     * read them.
     */
    public static class DataBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Java reserves "package" as a keyword, so the field takes another name and Gson maps it
         * to the JSON key "package".
         */
        @SerializedName("package")
        private String packageValue;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
