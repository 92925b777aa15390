/*
 * Defines the MVP contract for keyword place search. The presenter runs suggestion, in-city and
 * history requests, and the view switches its one list between suggestions and history.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 地点搜索：联想词、城市内检索、搜索历史
 */
public interface IPlaceSearchContract {
    interface IView extends IBaseView {
        void showSug(String keyword, List<JBTSuggestion> sugs);

        void hideSug();

        void showSearchHistroy(List<JBTSearchHistroy> histroys);

        void clearSearchHisroy();

        /**
         * Opens the map picker with the given results listed under the map.
         */
        void gotoPlacesMap(List<JBTSearchHistroy> pois);
    }

    interface IPresenter extends IBasePresenter {
        void searchSug(String keyword);

        void searchInCity(String keyword);

        void getSearchHistroy();

        void clearSearchHisroy();
    }
}
