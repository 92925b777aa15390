/*
 * Supplies an Activity and a progress Dialog, and receives the order result bean; there is no
 * separate failure call.
 */
package com.jallalor.mds.sdk.pay;

import android.app.Activity;
import android.app.Dialog;

import com.jallalor.mds.sdk.httpbean.PlaceOrderBean;

/**
 * 下单界面
 */
public interface IPlaceOrderView {
    Activity getActivity();

    Dialog getHttpRequestProgress();

    void orderResult(PlaceOrderBean placeOrderBean);
}
