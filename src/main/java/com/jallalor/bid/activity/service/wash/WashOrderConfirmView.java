/*
 * Declares the view side of the wash-order confirmation screen as three request/result pairs; each
 * result method reports a success flag, an error string and its payload: maintenance info, a
 * business card, or the new order number.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.core.base.view.BaseView;

public interface WashOrderConfirmView extends BaseView {
    void getMaintainServiceCarnum();
    void getMaintainServiceCarnumResult( boolean isSuccess, String error,CarChildMaintainInfo maintainInfo);
    void carWashCard( int washType);
    void carWashCardResult( boolean isSuccess,String error,BusinessCard businessCard);
    void createWashOrder();
    void createWashOrderResult( boolean isSuccess,String error,String ordernum);
}
