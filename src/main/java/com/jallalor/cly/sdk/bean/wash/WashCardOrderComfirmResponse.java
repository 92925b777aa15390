/*
 * Holds the response to confirming a wash-card order: one BusinessCard, which has the shop's cards
 * to choose from.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WashCardOrderComfirmResponse extends BaseBean {
    private BusinessCard businessCard;

    public BusinessCard getBusinessCard() {
        return businessCard;
    }
}
