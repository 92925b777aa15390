/*
 * Lists offer states, each pairing a numeric code with a Chinese label. statusToDesc maps a code
 * back to its constant and falls back to STATE_UNKNOWN.
 */
package com.jallalor.cly.sdk.bean.eums;

public enum  OfferState {

    /**
     * 已被抢
     */
    STATE_ROBBED(4,"已被抢"),

    /**
     * 已失效
     */
    STATE_INVALIDATE(5,"已失效"),

    /**
     * 待选择
     */
    STATE_WAITE_ACCEPT(10,"待选择"),

    /**
     * 待确认
     */
    STATE_WAITE_SURE(15,"待确认"),

    /**
     * 已成交
     */
    STATE_ACCEPT(20,"已成交"),

    /**
     * 待支付
     */
    STATE_UN_PAY(40,"待支付"),

    /**
     * 待服务
     */
    STATE_UN_SERVICE(50,"待服务"),

    /**
     * 已完成
     */
    STATE_UN_FINISH(60,"已完成"),

    /**
     * 待评价
     */
    STATE_UN_EVALUATE(70,"待评价"),

    /**
     * 未知状态
     */
    STATE_UNKNOWN(999,"未知状态");

    OfferState(int offerState,String offerStateDesc){
        this.offerState=offerState;
        this.offerStateDesc=offerStateDesc;
    }

    private int offerState;
    private String offerStateDesc;

    public int getOfferState() {
        return offerState;
    }

    public void setOfferState(int offerState) {
        this.offerState = offerState;
    }

    public String getOfferStateDesc() {
        return offerStateDesc;
    }

    public void setOfferStateDesc(String offerStateDesc) {
        this.offerStateDesc = offerStateDesc;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals code.
     * For example, 20 gives STATE_ACCEPT, while 30 matches nothing and gives STATE_UNKNOWN. This
     * is an instance method, so it is called on any constant, such as
     * STATE_UNKNOWN.statusToDesc(code).
     */
    public  OfferState statusToDesc(int code){
        for (int i=0;i<values().length;i++){
            if (code==values()[i].offerState){
                return values()[i];
            }
        }
        return STATE_UNKNOWN;
    }
}
