/*
 * Main connected-car screen: a drawer holding MenuleftFragment beside a content area that starts
 * with MainFragment. A user who is not logged in is sent to StartActivity before any layout is
 * set. Opening with ACTION_MESSAGE sets Global.showMeassage before MainFragment is pushed. A later
 * intent with that action arrives in onNewIntent, which asks the presenter to post a show-message
 * event instead.
 */
package com.jallalor.cly.module.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartActivity;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.global.Global;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.MainFragment;
import com.jallalor.cly.module.main.menuleft.MenuleftFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.view.ClyToolBar;

/**
 * 车联网主页面：左侧菜单（首页、导航、消息、设置、加速测试）+ 内容区
 * 推送通知以action com.jallalor.action.message打开时直接进入消息页面
 */
public class MainActivity extends BaseActivity<IMainActivityContract.IPresenter> implements IMainActivityContract.IView {
    /**
     * Intent action that routes to the message page; it is compared in both onCreate and
     * onNewIntent.
     */
    public static final String ACTION_MESSAGE = "com.jallalor.action.message";

    ClyToolBar toolbar;
    DrawerLayout mDrawerLayout;
    MenuleftFragment mMenuleftFragment;

    @Override
    public IMainActivityContract.IPresenter providerPresenter() {
        return new MainAcitivtyPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 未登录时点开通知，交给启动页处理
        if (!ClySDK.getInstance().isLogin()) {
            gotoSplash();
            // The early return skips all setup, so toolbar and mDrawerLayout stay null;
            // showContent and showMenu check for that.
            return;
        }
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim
                .slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.clyscreens_activity_main);
        toolbar = (ClyToolBar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mMenuleftFragment = new MenuleftFragment();
        mMenuleftFragment.setNavigation(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mMenuleftFragment).commit();
        // MainFragment在onViewCreated中读取该标志决定是否先显示消息页面
        if (ACTION_MESSAGE.equals(getIntent().getAction())) {
            // Set before pushFragment, so the flag is already in place when MainFragment's view is
            // created.
            Global.showMeassage = true;
        }
        pushFragment(new MainFragment(), null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running activity does not repeat onCreate, so here the message page is requested
        // through the presenter rather than the flag.
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            getIPresenter().postShowMessageEvent();
        }
    }

    @Override
    public void showContent() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void showMenu() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void gotoMain() {
        // Fully qualified because the simple name MainActivity is this class; finish removes this
        // screen from the back stack.
        Intent intent = new Intent(this, com.jallalor.bid.activity.MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void gotoSplash() {
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        finish();
    }
}
