/*
 * Hosts a MainProjectDetailFragment in the frame_detail container and puts it in place as soon as
 * the layout is set.
 */
package com.jallalor.bid.activity.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.service.repair.MainProjectDetailFragment;

public class DetailActivity extends BaseWashActivity {


    private Fragment mContent;
    private FragmentManager manager;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail);
        // The fragment manager is looked up only once and then reused.
        if (manager == null) {
            manager = getSupportFragmentManager();
        }
        mContent = new MainProjectDetailFragment();
        // replace swaps out any fragment already in the container; a new fragment is created each
        // time initView runs.
        manager.beginTransaction().replace(R.id.frame_detail, mContent).commit();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }
}
