package com.jallalor.cly.sdk.bean.pay;

/**
 * 支付方式
 */
public class PayWay {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
