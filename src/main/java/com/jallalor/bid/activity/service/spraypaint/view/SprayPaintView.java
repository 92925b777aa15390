/*
 * Screen callbacks for the spray-paint entry flow: opening a shop by metal id, the order list or
 * car editing, showing car info, and toggling the car-model view.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.core.base.view.BaseView;

public interface SprayPaintView extends BaseView {

    void gotoSprayShop(String metalId);

    void showCarInfo(CarChildMaintainInfo carInfo);

    void collapsedCarModelView();

    void expandCarModelView();

    void gotoMaintainServiceCarEdit();

    void gotoSprayOrder();
}
