/*
 * Callbacks the order tracking screen exposes: one starts the tracking request, and the other
 * receives its success flag, message and data.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetOrderTrackingResponse;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceOrderTrackingView extends BaseView {
	void getOrderTrackingInfo();
	void getOrderTrackingInfoResult(boolean result, String message, GetOrderTrackingResponse.DataBean data);
}
