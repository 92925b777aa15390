/*
 * Holds a list of vehicle brands. Each brand is a ChildResponse, the same name and number pair
 * used for series and models.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

/**
 * 车辆品牌列表
 */
public class BrandParentResponse extends BaseBean {
    private List<ChildResponse> brands;

    public List<ChildResponse> getBrands() {
        return brands;
    }

    public void setBrands(List<ChildResponse> brands) {
        this.brands = brands;
    }
}
