/*
 * Holds a shop's wash-card offer: its id, opening hours, an appointment flag kept as a string, and
 * the list of WashCardsBean cards. It arrives inside WashCardOrderComfirmResponse.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;
import java.util.List;

/**
 * 商家的洗车卡
 */
public class BusinessCard implements Serializable {
    private String id;
    private String shopHours;
    /**
     * This is a String, not a boolean, so compare it as text with the server's value. It has no
     * setter.
     */
    private String supportAppointment;
    /**
     * cards has a getter only and is null when the JSON omits it.
     */
    private List<WashCardsBean> cards;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getSupportAppointment() {
        return supportAppointment;
    }

    public List<WashCardsBean> getCards() {
        return cards;
    }
}
