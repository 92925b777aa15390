// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi.PoiSearch). Place search is a cloud
// service with a place database that is not here: a search in a city answers, on the main thread,
// that nothing was found (an empty city or keyword is an ambiguous request).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class PoiSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;
    private boolean mDestroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (mDestroyed || option == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        result.pois = new ArrayList<PoiInfo>();
        result.error = TextUtils.isEmpty(option.city) || TextUtils.isEmpty(option.keyword)
                ? SearchResult.ERRORNO.AMBIGUOUS_KEYWORD : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
