/*
 * Contract between the home screen and its presenter: the view draws the car marker, the user's
 * position and the map centre, and opens the other screens, while the presenter fetches positions,
 * runs and stops their polling, and starts navigation to the car.
 */
package com.jallalor.cly.module.main.home;

import android.app.Activity;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IHomeContract {

    interface IView extends IBaseView {
        void showCarLoaction(double latitude, double longitude);

        void showMyLocation(double latitude, double longitude);

        /**
         * setMyLocation only updates the position dot, while showMyLocation also recenters the
         * map.
         */
        public void setMyLocation(double latitude, double longitude);

        void showMapCenter(double latitude, double longitude);

        void showMenu();

        void gotoCarConditionRecord();

        void gotoRouteManage();

        void gotoSafetyCheck();

        Activity getActivity();

    }

    interface IPresenter extends IBasePresenter {
        void getCarLocation();

        void showMyLocation();

        void findCar();

        void scheduleCarLocation();

        void stopScheuleCarLocation();

        void scheduleMyLocation();

        void stopScheuleMyLoaction();
    }
}
