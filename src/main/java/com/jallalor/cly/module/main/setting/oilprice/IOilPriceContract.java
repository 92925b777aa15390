/*
 * Declares the oil price contract. The presenter saves a price for a given date and loads the
 * stored prices, which the view receives as an OilPrice.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 功能：设置汽油价格
 */
public interface IOilPriceContract {
    interface IView extends IBaseView {
        void showOilPrice(OilPrice oilPrice);
    }

    interface IPresenter extends IBasePresenter {
        void saveOilPrice(String date, double price);

        void getOilPrice();
    }
}
