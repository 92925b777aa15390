/*
 * Defines the MVP contract for the place-picking screen, where the presenter receives
 * PlacePickerEvent and saves history, and the view hands a result back.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.content.Intent;

import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 地点搜索页：选中地点后保存搜索历史并返回结果
 */
public interface IPlaceSearchActivityContract {
    interface IView extends IBaseView {
        /**
         * Sets the activity result and closes the screen, as PlaceSearchActivity implements it.
         */
        void returnResult(int resultCode, Intent data);
    }

    interface IPresenter extends IBasePresenter {
        void addSearchHistroy(JBTSearchHistroy data);

        void onEventMainThread(PlacePickerEvent event);
    }
}
