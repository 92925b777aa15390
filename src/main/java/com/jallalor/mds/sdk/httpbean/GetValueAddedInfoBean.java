/*
 * Holds a parsed value-added service info reply: a result string and one DataBean with the
 * service's id, type, name, price, duration and order number. Callers only read it, as no setters
 * exist.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 增值服务信息的响应
 */
public class GetValueAddedInfoBean {
    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String addedType;
        private String name;
        private double price;
        /**
         * Length of the service as a whole number of days.
         */
        private int days;
        private String orderNumber;

        public String getId() {
            return id;
        }

        public String getAddedType() {
            return addedType;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }

        public String getOrderNumber() {
            return orderNumber;
        }
    }
}
