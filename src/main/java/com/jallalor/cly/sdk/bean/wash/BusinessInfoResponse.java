/*
 * Holds a shop's information: one BusinessInfo object, null when it is absent from the JSON, which
 * callers can also replace through the setter.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class BusinessInfoResponse extends BaseBean {
    private BusinessInfo businessInfo;

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }
}
