/*
 * Hosts the oil price screen. It sets up the fragment container, slide animations and toolbar,
 * then pushes OilPriceFragment as the first page.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.view.ClyToolBar;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 油价设置页面容器
 */
public class OilPriceActivity extends BaseActivity {
    ClyToolBar toolbar;

    @Override
    public IBasePresenter providerPresenter() {
        // No presenter is created here, because the hosted fragment provides its own.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim
                .slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_main);
        toolbar = (ClyToolBar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The fragment is pushed last, because the fl_main container exists only after
        // setContentView.
        pushFragment(new OilPriceFragment(), null);
    }
}
