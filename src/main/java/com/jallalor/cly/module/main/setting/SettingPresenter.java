/*
 * Drives the settings screen. Logout clears the stored password, the push tags and alias, and the
 * SDK session before sending the view to login. The oil price is loaded from the model and the
 * first listed price is shown. A boolean "questtoday" flag is stored in DataDb and read back from
 * it. Whenever a SetOilPriceSuccessEvent arrives, the price is loaded again, so a price saved on
 * the oil price screen shows up here.
 */
package com.jallalor.cly.module.main.setting;

import com.jallalor.cly.db.AppDb;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.event.SetOilPriceSuccessEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.JPushUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 功能：设置页P
 */
public class SettingPresenter extends AbsPresenter<ISettingContract.IView, IModel> implements ISettingContract.IPresenter {

    public SettingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void logout() {
        // 删除密码记录
        getIModel().saveValue(AppDb.getInstance(), "password", null);
        // 清除Jpush
        JPushUtils.clearMessageTagAndAlias(getContext());
        ClySDK.getInstance().logout();
        // Navigation happens only after the local password, push registration and SDK session have
        // all been cleared.
        getIView().gotoLogin();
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
                        // A response that fails isOk shows nothing and leaves the view unchanged.
                        if (oilPrice.isOk()) {
                            // Only the first entry's PRICE is shown; a null or empty list shows
                            // nothing.
                            if (oilPrice.getPRICES() != null && oilPrice.getPRICES().size() > 0) {
                                // 拿第一个
                                double price = oilPrice.getPRICES().get(0).getPRICE();
                                getIView().showOilPrice(price);
                            }
                        }
                    }
                });
    }

    @Override
    public void onEventMainThread(SetOilPriceSuccessEvent event) {
        // Fetches the price from the model again instead of reading the price carried by the
        // event.
        getOilPrice();
    }

    @Override
    public void setQuestTodayRoute(boolean questtoday) {
        getIModel().saveValue(DataDb.getInstance(), "questtoday", questtoday);
        getIView().showQuestTodayRoute(questtoday);
    }

    @Override
    public void getQuestTodayRoute() {
        // Defaults to true when no value has been saved yet.
        Boolean questToday = getIModel().readValue(DataDb.getInstance(), "questtoday", Boolean.class, true);
        getIView().showQuestTodayRoute(questToday);
    }
}
