/*
 * Holds one payment option for display: a name, an int icon value and a checked flag, all set by
 * the constructor and changeable afterwards.
 */
package com.jallalor.cly.sdk.bean.pay;

/**
 * 支付方式：名称、图标、是否选中
 */
public class PayWay {
    private String name;
    /**
     * An int passed through unchanged; the code gives it no meaning beyond that.
     */
    private int icon;
    /**
     * Each PayWay keeps its own flag, so several can be checked at once unless callers clear the
     * others.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The only constructor, so creating a PayWay requires all three values.
     */
    public PayWay(String name, int icon, boolean check) {
        this.name = name;
        this.icon = icon;
        this.check = check;
    }
}
