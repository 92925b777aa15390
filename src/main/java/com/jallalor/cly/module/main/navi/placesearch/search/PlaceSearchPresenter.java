/*
 * Drives a place-search screen with two map SDK searches: each typed keyword requests suggestions,
 * and a submitted keyword runs a POI search in the current city. Suggestions become JBTSuggestion
 * and POIs become JBTSearchHistroy, each with its distance from the current location, before being
 * pushed to the view. Both searches use the city of the last known location, or "中国" when no
 * location is known. The presenter also loads and clears stored search history through the model.
 * The two SDK search objects live from the constructor until onDestroy.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PlaceSearchPresenter extends AbsPresenter<IPlaceSearchContract.IView, IModel>
      implements IPlaceSearchContract.IPresenter, OnGetSuggestionResultListener, OnGetPoiSearchResultListener {
   SuggestionSearch mSuggestionSearch;
   /**
    * No listener is attached to this object here; instead this presenter is passed along with it
    * to BDMapUtils.searchInCity on each search.
    */
   PoiSearch poiSearch;

   public PlaceSearchPresenter(IModel iModel) {
      super(iModel);
      mSuggestionSearch = SuggestionSearch.newInstance();
      mSuggestionSearch.setOnGetSuggestionResultListener(this);
      poiSearch = PoiSearch.newInstance();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Both SDK searches are destroyed here, so no search may be started after onDestroy.
      mSuggestionSearch.destroy();
      poiSearch.destroy();
   }

   /**
    * Last keyword given to searchSug, shown alongside the suggestions. Suggestions that arrive
    * while it is still null are dropped.
    */
   private String mKeyword;

   @Override
   public void onGetSuggestionResult(SuggestionResult suggestionResult) {
      // A null result or a null list shows nothing, so whatever suggestions the view already has
      // stay on screen.
      if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
      } else {
         if (mKeyword != null) {
            List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
            List<JBTSuggestion> sugs = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo info : allSuggestions) {
               JBTSuggestion jbtSuggestion = new JBTSuggestion();
               jbtSuggestion.setTime(System.currentTimeMillis());
               jbtSuggestion.setName(info.key);
               // Coordinates and distance are set only when the entry has both a point and a
               // district. An entry with a point but an empty district keeps the bean's default
               // coordinates.
               if (info.pt != null && !TextUtils.isEmpty(info.district)) {
                  jbtSuggestion.setLat(info.pt.latitude);
                  jbtSuggestion.setLng(info.pt.longitude);
                  jbtSuggestion.setDistance(BDLocationUtils.getDistance(info.pt));
               }
               jbtSuggestion.setCity(info.city);
               if (!TextUtils.isEmpty(info.district)){
                  // City and district are joined with no separator, e.g. city "A" and district "B"
                  // give "AB". An empty district gives an empty address.
                  jbtSuggestion.setAddress(info.city + info.district);
               }else{
                  jbtSuggestion.setAddress("");
               }
               sugs.add(jbtSuggestion);
            }
            // An empty SDK list reaches the view as an empty list.
            getIView().showSug(mKeyword, sugs);
         }
      }
   }

   @Override
   public void searchSug(String keyword) {
      // The keyword is stored before the emptiness check, so an empty keyword also replaces it.
      mKeyword = keyword;
      if (!TextUtils.isEmpty(keyword)) {
         String currentCity = BDLocationUtils.getMyLocation() != null ? BDLocationUtils.getMyLocation().getCity() : "中国";
         mSuggestionSearch.requestSuggestion(
               new SuggestionSearchOption()
               .keyword(keyword).city(currentCity)
         );
      } else {
         // An empty keyword hides the suggestion list without querying.
         getIView().hideSug();
      }
   }

   @Override
   public void searchInCity(String keyword) {
      if (!TextUtils.isEmpty(keyword)) {
         String currentCity = BDLocationUtils.getMyLocation() != null ? BDLocationUtils.getMyLocation().getCity() : "中国";
         // Results come back through onGetPoiResult on this presenter.
         BDMapUtils.searchInCity(getContext(), poiSearch, currentCity, keyword, this);
      }else{
         getIView().showToast("请输入关键词");
      }
   }

   @Override
   public void onGetPoiResult(PoiResult poiResult) {
      // A null result and a not-found result both show the same toast ("no result found").
      if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
         getIView().showToast("未找到结果");
      } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
         // POIs without a location are skipped. The view is sent to the places map even when this
         // list ends up empty.
         List<JBTSearchHistroy> pois = new ArrayList<>();
         if (poiResult.getAllPoi()!=null){
            for (PoiInfo info : poiResult.getAllPoi()) {
               if (info.location == null) continue;
               JBTSearchHistroy poi = new JBTSearchHistroy();
               poi.setName(info.name);
               poi.setLat(info.location.latitude);
               poi.setLng(info.location.longitude);
               poi.setDistance(BDLocationUtils.getDistance(info.location));
               poi.setAddress(info.address);
               poi.setCity(info.city);
               poi.setTime(System.currentTimeMillis());
               pois.add(poi);
            }
         }
         getIView().gotoPlacesMap(pois);
      }else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD){
         getIView().showToast("未找到结果");
      }
   }

   @Override
   public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

   }

   @Override
   public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

   }

   @Override
   public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

   }

   @Override
   public void getSearchHistroy() {
      // History is loaded asynchronously and shown on each emission; the subscription ends with
      // the presenter's lifecycle.
      getIModel().getSearchHistroys().compose(bindToLifecycle())
                 .compose(RxUtils.<List<JBTSearchHistroy>>transformer1())
                 .subscribe(new Subscriber<List<JBTSearchHistroy>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<JBTSearchHistroy> jbtSearchHistroys) {
                       getIView().showSearchHistroy(jbtSearchHistroys);
                    }
                 });
   }

   @Override
   public void clearSearchHisroy() {
      getIModel().clearSearchHistroys().compose(bindToLifecycle())
                 .compose(RxUtils.<Boolean>transformer1())
                 .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                       // true tells the view to clear its list; false keeps it and shows a "delete
                       // failed" toast.
                       if (aBoolean) {
                          getIView().clearSearchHisroy();
                       }else{
                          getIView().showToast("删除失败");
                       }
                    }
                 });
   }
}
