/*
 * Read-only response bean; its only accessor, getData, returns the businessList field, which may
 * be null.
 */
package com.jallalor.bid.model;

import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.List;

/**
 * 金牌商家列表（ims.bid.businessList）的返回，商家在 businessList 中
 */
public class ShopListResponse {

    private List<GoldShopsModel> businessList;

    public List<GoldShopsModel> getData() {
        return businessList;
    }
}
