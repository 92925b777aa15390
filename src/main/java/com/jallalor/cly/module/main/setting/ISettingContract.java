/*
 * A settings screen view and its presenter meet through this contract: the presenter loads the oil
 * price and the today-route preference and pushes them back through showOilPrice and
 * showQuestTodayRoute, while the view handles navigation.
 */
package com.jallalor.cly.module.main.setting;

import com.jallalor.cly.event.SetOilPriceSuccessEvent;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ISettingContract {
    interface IView extends IBaseView {
        public void gotoLogin();
        public void gotoUserInfo();
        public void gotoVehicleArc();
        public void gotoSecurityCenter();
        public void gotoAbout();
        public void gotoSetOilPrice();
        public void showOilPrice(double price);
        void shareToContacts();
        /**
         * Receives the today-route setting that the view stores and uses when it asks
         * setQuestTodayRoute to toggle the value.
         */
        void showQuestTodayRoute(boolean isQuest);
        void showMenu();
    }

    interface IPresenter extends IBasePresenter {
        public void getOilPrice();
        public void logout();
        public void onEventMainThread(SetOilPriceSuccessEvent event);
        void setQuestTodayRoute(boolean isQuest);
        void getQuestTodayRoute();
    }
}
