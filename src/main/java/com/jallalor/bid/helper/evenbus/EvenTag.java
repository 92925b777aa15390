/*
 * Event object for the bus: a string tag saying which event it is, plus an untyped value carrying
 * its data. The constants are the known tags, and build is a static shorthand for the constructor.
 * Both fields stay mutable after creation, and neither is validated.
 */
package com.jallalor.bid.helper.evenbus;

/**
 * @description: $EvenBus方式传递数据$
 */

public class EvenTag {
    //tokenError
    public static final String TOKEN_ERROR = "tokenError";
    /**
     * The constant's text is what gets compared, so a new tag needs a string no other constant
     * uses; equal strings would make two events indistinguishable.
     */
    public static final String ACTION_SUCCESS = "actionSuccess";
    //重新登录
    public static final String RE_SIGN_IN = "signIn";
    //修改电话绑定用户名成功
    public static final String PHONE_BIND_USERNAME = "phoneBindUserName";
    //点击删除工单
    public static final String WASH_ORDER_DEL = "washOrderDelete";
    public static final String SPRAY_ORDER_DEL = "sprayOrderDelete";
    //更新喷漆工单
    public static final String SPRAY_ORDER_UPDATE = "sprayOrderUpdate";
    //更新洗车工单
    public static final String WASH_ORDER_UPDATE = "washOrderUpdate";
    public static final String MAINTAIN_ORDER_UPDATE = "maintainOrderUpdate";

    public static final String SPRAY_ORDER_RESCHEDULE = "sprayOrderReschedule";
    public static final String SPRAY_ORDER_CANCEL = "sprayOrderCancel";
    public static final String WASH_ORDER_CANCEL = "washOrderCancel";
    public static final String INSURANCE_BID_ORDERLIST_UPDATE = "insuranceBidOrderListUpdate";
    /**
     * The text is not a camel-case copy of the constant name, so refer to the constant rather than
     * retyping the string.
     */
    public static final String BID_PRICE_LIST_UPDATE = "bidListPriceUpdate";
    public static final String INSURANCE_BID_AGREE = "insuranceBidAgree";
    public static final String INSURANCE_BID_PUSH_SUCCESS = "insuranceBidPushSuccess";
    public static final String SPRAY_PAY = "sprayPaySuccess";
    public static final String INSURANCE_PAY = "insurancePaySuccess";
    public static final String SELF_CHECK_COLLECTION = "selfCheckCollectionUpDate";
    public static final String REPAIR_RECORD_UPDATE = "repairRecordUpdate";
    public static final String VEHICLE_UPDATE = "vehicleUpdate";

    private String tag;
    /**
     * Typed Object, so each receiver must know which type goes with the tag and cast it; null is
     * accepted.
     */
    private Object val;

    public EvenTag(String tag, Object val) {
        this.tag = tag;
        this.val = val;
    }

    public static EvenTag build(String tag, Object val) {
        return new EvenTag(tag, val);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getVal() {
        return val;
    }

    public void setVal(Object val) {
        this.val = val;
    }
}
