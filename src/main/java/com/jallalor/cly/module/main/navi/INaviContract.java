/*
 * MVP contract for the navigation page. The presenter owns the saved home and company addresses,
 * the route history, place search and map picking, and route planning. The view only displays
 * results and starts the search activity for a result; the presenter receives the outcome through
 * onActivityResult.
 */
package com.jallalor.cly.module.main.navi;

import android.app.Activity;
import android.content.Intent;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 导航：家、公司地址，地点搜索，地图选点，导航历史
 */
public interface INaviContract {
    interface IView extends IBaseView {
        void showHistroy(List<JBTNaviHistroy> histroys);

        /**
         * Adds one history entry to what is already shown.
         */
        void addHistroy(JBTNaviHistroy histroy);

        void clearHistroy();

        /**
         * @param name 为null时表示未设置
         */
        void showHomeAddress(String name);

        /**
         * Same convention as the home address: null means no company address is set.
         */
        void showCompanyAddress(String name);

        /**
         * action is put on the intent and requestCode comes back with the result, so the presenter
         * can tell which request finished.
         */
        void gotoPlaceSearch(String action, int requestCode);

        void gotoPlaceMapPicker(String action, int requestCode);

        /**
         * 权限申请与导航需要Activity
         */
        Activity getActivity();
    }

    interface IPresenter extends IBasePresenter {
        void getHistroy();

        void clearHistroy();

        void getHome();

        void getCompany();

        void onHomeClick();

        void onCompanyClick();

        void onHomeEditClick();

        void onCompanyEditClick();

        /**
         * Starts driving route planning to the given address.
         */
        void startRoutePlanDriving(JBTAddress jbtAddress);

        void onPlaceSerachClick();

        void onPlaceMapClick();

        void onHistroyItemClick(JBTNaviHistroy histroy);

        /**
         * The view passes its activity results here unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
