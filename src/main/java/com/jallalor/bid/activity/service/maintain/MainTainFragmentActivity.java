/*
 * Hosts a MaintainCarInfoEditFragment as its content: initView sets the layout and, in one
 * transaction, replaces the container's contents with a new fragment. setListener and initData do
 * nothing here.
 */
package com.jallalor.bid.activity.service.maintain;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;

public class MainTainFragmentActivity extends BaseWashActivity {


    FragmentManager manager;

    FragmentTransaction ft;


    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_main_tain_fragment);

        manager = getSupportFragmentManager();

        ft = manager.beginTransaction();

        MaintainCarInfoEditFragment mcref = new MaintainCarInfoEditFragment();


        // replace removes any fragment already in the container before adding this one.
        ft.replace(R.id.linearMaintainContainer, mcref);

        // commit schedules the transaction, so the fragment is attached on a later main-thread
        // pass.
        ft.commit();

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }


}
