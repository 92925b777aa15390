/*
 * Hosts the place-picking flow in a single container activity. It sets up navigation into fl_main
 * with slide animations and installs the toolbar. It then pushes either the map picker or the
 * keyword search fragment, depending on the map extra. Results leave through returnResult, which
 * sets the activity result and finishes.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.placesearch.map.PlaceMapFragment;
import com.jallalor.cly.module.main.navi.placesearch.search.PlaceSearchFragment;
import com.jallalor.cly.view.ClyToolBar;

/**
 * 选择地点：关键字搜索或地图选点，选中的地点以extra "address"返回
 * action为com.jallalor.action.place（设置家、公司）或com.jallalor.action.placenavi（导航目的地）
 */
public class PlaceSearchActivity extends BaseActivity<IPlaceSearchActivityContract.IPresenter> implements IPlaceSearchActivityContract.IView {
    /**
     * 为true时直接打开地图选点
     */
    public static final String EXTRA_MAP = "map";

    ClyToolBar toolbar;

    @Override
    public IPlaceSearchActivityContract.IPresenter providerPresenter() {
        return new PlaceSearchAcitivtyPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Navigation is configured before any fragment is pushed below, so pushed fragments go
        // into fl_main with these animations.
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim
                .slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_main);
        toolbar = (ClyToolBar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The extra defaults to false, so an intent without it opens keyword search.
        if (getIntent().getBooleanExtra(EXTRA_MAP, false)) {
            pushFragment(new PlaceMapFragment(), null);
        } else {
            pushFragment(new PlaceSearchFragment(), null);
        }
    }

    @Override
    public void returnResult(int resultCode, Intent data) {
        // finish right after setResult closes the picker, so the caller receives resultCode and
        // data as soon as a place is chosen.
        setResult(resultCode, data);
        finish();
    }
}
