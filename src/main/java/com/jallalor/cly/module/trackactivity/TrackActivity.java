/*
 * Container activity for track replay, with no presenter. It sets the fragment container, slide
 * animations and toolbar. It then reads a JBTTrack parcelable from the "tracks" extra and hands it
 * to TrackFragment under "track".
 */
package com.jallalor.cly.module.trackactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.module.trackactivity.trackreplay.TrackFragment;
import com.jallalor.cly.view.ClyToolBar;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.util.HashMap;

/**
 * 轨迹回放页面：action为com.jallalor.action.trackreplay，轨迹由extra "tracks"传入
 */
public class TrackActivity extends BaseActivity {
    ClyToolBar toolbar;

    @Override
    public IBasePresenter providerPresenter() {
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
        // A missing extra yields null, which is passed on unchanged.
        JBTTrack track = getIntent().getParcelableExtra("tracks");
        // TrackFragment读取参数"track"
        HashMap<String, Object> args = new HashMap<>();
        args.put("track", track);
        pushFragment(new TrackFragment(), args);
    }
}
