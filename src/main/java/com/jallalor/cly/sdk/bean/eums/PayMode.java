/*
 * Lists payment modes, each pairing a numeric code with a Chinese label, and maps a label back to
 * its code or its constant.
 */
package com.jallalor.cly.sdk.bean.eums;

public enum  PayMode {

    /**
     * 在线支付
     */
    PAY_ONLINE(1,"在线支付"),

    /**
     * 到店支付
     */
    PAY_IN_STOP(2,"到店支付"),

    /**
     * 微信支付
     */
    PAY_ONLINE_WECHAT(3,"微信支付"),

    /**
     * 支付宝支付
     */
    PAY_ONLINE_ALI(4,"支付宝支付"),

    /**
     * 银联支付
     */
    PAY_ONLINE_UNION(5,"银联支付"),

    /**
     * 其他
     */
    PAY_ONLINE_OTHER(6,"其他");

    PayMode(int payMode,String payModeDesc){
        this.payMode=payMode;
        this.payModeDesc=payModeDesc;
    }

    private int payMode;
    private String payModeDesc;

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }

    public void setPayModeDesc(String payModeDesc) {
        this.payModeDesc = payModeDesc;
    }

    /**
     * Compares desc with each label by exact equals, in declaration order. For example, "微信支付"
     * gives 3; an unmatched label or null gives 6, the code of PAY_ONLINE_OTHER.
     */
    public int payDescToCode(String desc){
        for (int i=0;i<values().length;i++){
            if (values()[i].payModeDesc.equals(desc)){
                return values()[i].payMode;
            }
        }
        return PAY_ONLINE_OTHER.payMode;
    }

    /**
     * Uses the same exact-label scan as payDescToCode but returns the constant itself. Null or any
     * unmatched text falls back to PAY_ONLINE_OTHER.
     */
    public PayMode payDescToObj(String desc){
        for (int i=0;i<values().length;i++){
            if (values()[i].payModeDesc.equals(desc)){
                return values()[i];
            }
        }
        return PAY_ONLINE_OTHER;
    }
}
