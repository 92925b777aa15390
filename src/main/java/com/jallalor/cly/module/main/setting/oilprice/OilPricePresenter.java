/*
 * Saves a user-entered oil price for a date and loads the current price. On a successful save it
 * shows a toast, posts a SetOilPriceSuccessEvent carrying the price on the event bus, then
 * finishes the view; SettingPresenter reacts to that event by reloading its own price. Loading
 * hands the whole OilPrice response to the view when isOk is true.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import com.jallalor.cly.event.SetOilPriceSuccessEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 功能：设置汽油价格
 */
public class OilPricePresenter extends AbsPresenter<IOilPriceContract.IView, IModel> implements IOilPriceContract.IPresenter {

    public OilPricePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void saveOilPrice(final String date, final double price) {
        getIModel()
                .setOilPrice(date, price)
                .compose(RxUtils.<SetOilPriceResult>transformer1())
                .subscribe(new HttpSubscriber<SetOilPriceResult>(getIView(), "正在保存...") {
                    @Override
                    public void onNext(SetOilPriceResult setOilPriceResult) {
                        super.onNext(setOilPriceResult);
                        // A response that is not OK shows no toast, posts no event and keeps the
                        // screen open.
                        if (setOilPriceResult.isOk()) {
                            getIView().showToast("保存成功！");
                            SetOilPriceSuccessEvent event = new SetOilPriceSuccessEvent();
                            event.setPrice(price);
                            // Posted before finish(). SettingPresenter.onEventMainThread then
                            // reloads the price from the model instead of reading it from the
                            // event.
                            getEventBus().post(event);
                            getIView().finish();
                        }
                    }
                });
    }

    @Override
    public void getOilPrice() {
        getIModel()
                .getOilPrice()
                .compose(bindToLifecycle())
                .compose(RxUtils.<OilPrice>transformer1())
                .subscribe(new HttpSubscriber<OilPrice>(getIView(), "") {
                    @Override
                    public void onNext(OilPrice oilPrice) {
                        super.onNext(oilPrice);
                        if (oilPrice.isOk()) {
                            // Unlike the settings screen, the whole response is passed to the
                            // view, not just the first price.
                            getIView().showOilPrice(oilPrice);
                        }
                    }
                });
    }
}
