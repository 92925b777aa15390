/*
 * Mutable event whose price stays 0 until setPrice is called before the event is posted.
 */
package com.jallalor.cly.event;

/**
 * 油价设置成功，price 为新的油价（元/升）
 */
public class SetOilPriceSuccessEvent extends BaseEvent {
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
