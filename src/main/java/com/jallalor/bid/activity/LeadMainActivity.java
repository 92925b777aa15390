/*
 * Shows the guide pages in a ViewPager and reveals the enter button only on the last page. The
 * button checks the saved token to decide whether to open MainActivity or a login screen. Both
 * routes finish this activity, so the guide does not stay on the back stack.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.adapter.LeadAdapter;
import com.jallalor.cly.module.lead.ILeadContract;
import com.jallalor.cly.module.lead.LeadPresenter;
import com.jallalor.cly.module.login.LoginActivity;
import com.jallalor.okhttp.HttpConfig;

/**
 * 引导页：首次启动或版本更新后显示，最后一页的按钮进入首页（已登录）或登录页
 */
public class LeadMainActivity extends BaseActivity<LeadPresenter> implements ILeadContract.IView {

    private ViewPager vpLead;
    private View bnLeadEnter;
    private LeadAdapter leadAdapter;

    @Override
    public LeadPresenter providerPresenter() {
        return new LeadPresenter(getModel());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bida_activity_lead);
        vpLead = (ViewPager) findViewById(R.id.vpLead);
        bnLeadEnter = findViewById(R.id.bnLeadEnter);
        leadAdapter = new LeadAdapter(this);
        vpLead.setAdapter(leadAdapter);
    }

    @Override
    public void initData() {
        // onPageSelected does not fire for the starting page, so the button state is set once here
        // for whatever page is current.
        showEnter(vpLead.getCurrentItem());
    }

    @Override
    public void setListener() {
        bnLeadEnter.setOnClickListener(this);
        // Later page changes update the button through the same showEnter check.
        vpLead.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnter(position);
            }
        });
    }

    /**
     * The enter button shows only on the last page.
     */
    private void showEnter(int position) {
        // With 3 pages the button shows only at position 2; with no pages the last index is -1 and
        // the button never shows.
        bnLeadEnter.setVisibility(position == leadAdapter.getCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bnLeadEnter) {
            // With a saved token the login is skipped, as on the splash screen.
            if (TextUtils.isEmpty(SharedFileUtils.getToken())) {
                gotoLogin();
            } else {
                gotoMain();
            }
        }
    }

    /**
     * Back is ignored, so the guide is left only through its button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        // The saved user name is passed on under "username", and finish keeps the guide out of the
        // back stack.
        bundle.putString("username", mSharedFileUtils.getUserName());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void gotoLogin() {
        // HttpConfig.isSign picks which of the two login screens opens, the same choice
        // MainActivity makes when the token fails.
        Intent intent = new Intent(this, HttpConfig.isSign ? SignInActivity.class : LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
