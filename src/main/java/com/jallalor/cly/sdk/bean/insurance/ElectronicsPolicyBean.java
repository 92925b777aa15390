/*
 * Name and url pair for one electronic policy; not Serializable.
 */
package com.jallalor.cly.sdk.bean.insurance;

/**
 * 电子保单
 */
public class ElectronicsPolicyBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Factory that assigns both fields in one call; it gives the same result as the no-arg
     * constructor followed by both setters.
     */
    public static ElectronicsPolicyBean build(String name, String url) {
        ElectronicsPolicyBean bean = new ElectronicsPolicyBean();
        bean.name = name;
        bean.url = url;
        return bean;
    }
}
