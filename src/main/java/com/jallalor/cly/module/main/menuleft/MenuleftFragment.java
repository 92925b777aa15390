/*
 * Left-hand menu screen that turns each row click into an event posted on the presenter's event
 * bus, so the hosting screen can switch content. Home, message center and speed test first go
 * through BindUtils.assertSn and post only from its success callback. Navigation and settings post
 * at once. Every activity result is also forwarded to BindUtils.handleResult.
 */
package com.jallalor.cly.module.main.menuleft;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.event.ShowContentEvent;
import com.jallalor.cly.event.ShowHomeEvent;
import com.jallalor.cly.event.ShowMessageEvent;
import com.jallalor.cly.event.ShowNaviEvent;
import com.jallalor.cly.event.ShowSettingEvent;
import com.jallalor.cly.event.ShowSpeedTestEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.BindUtils;

public class MenuleftFragment extends BaseFragment<IMenuleftContract.IPresenter> implements IMenuleftContract.IView {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment machinery adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.mvpfragment_menuleft, null, false);
        return view;
    }

    @Override
    public IMenuleftContract.IPresenter providerPresenter() {
        // Each presenter built here wraps the model returned by OkttpModel.getInstance.
        return new MenuleftPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean hasOptionMenu() {
        return false;
    }

    @OnClick(R.id.relative_menu_main)
    @Override
    public void showHome() {
        // The event is posted only inside onAssertSuccess, so if assertSn never reports success,
        // no screen change happens.
        BindUtils.assertSn(this, new BindUtils.OnAssertSuccessListener() {
            @Override
            public void onAssertSuccess() {
                getIPresenter().getEventBus().post(new ShowHomeEvent());
            }
        });
    }

    @OnClick(R.id.relative_menu_roadnav)
    @Override
    public void showNavi() {
        // Navigation skips the assertSn check and posts straight away.
        getIPresenter().getEventBus().post(new ShowNaviEvent());
    }

    @OnClick(R.id.relative_menu_messagecenter)
    @Override
    public void showMessage() {

        BindUtils.assertSn(this, new BindUtils.OnAssertSuccessListener() {
            @Override
            public void onAssertSuccess() {
                getIPresenter().getEventBus().post(new ShowMessageEvent());
            }
        });
    }

    @OnClick(R.id.relative_menu_hundred)
    @Override
    public void showSpeedTest() {
        BindUtils.assertSn(this, new BindUtils.OnAssertSuccessListener() {
            @Override
            public void onAssertSuccess() {
                getIPresenter().getEventBus().post(new ShowSpeedTestEvent());
            }
        });

    }

    @OnClick(R.id.relative_menu_set)
    @Override
    public void showSetting() {
        getIPresenter().getEventBus().post(new ShowSettingEvent());
    }

    @Override
    public void showContent() {
        getIPresenter().getEventBus().post(new ShowContentEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches BindUtils.handleResult after the base class sees it, whatever the
        // request code.
        BindUtils.handleResult(requestCode, resultCode, data);
    }
}
