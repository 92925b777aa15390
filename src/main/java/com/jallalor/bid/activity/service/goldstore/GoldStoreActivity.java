/*
 * Hosts GoldStoreFragment for one shop with its back view shown. When opened from the splash ad,
 * it also sends the user on to the screen the splash would have opened. launch leaves skipActivity
 * at 0, so finish only closes the activity; launchStart stores a target that finish reads once and
 * then clears.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jallalor.bid.activity.LeadMainActivity;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.login.LoginActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.okhttp.HttpConfig;

/**
 * 金牌店铺主页：承载 GoldStoreFragment（带返回键）。
 * 从启动广告页打开时（launchStart），关闭后按广告页原本的去向进入引导页、登录页或首页。
 */
public class GoldStoreActivity extends BaseWashActivity {

    private static final String SHOP_ID = "shopId";
    private static final String SKIP_BANNER = "SKIP_BANNER";

    private String shopId;
    //0、非广告页打开 1、引导页 2、登陆页 3、首页
    private int skipActivity;

    public static void launch(Activity activity, String shopId) {
        Intent intent = new Intent(activity, GoldStoreActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launchStart(Activity activity, String shopId, int skipActivity) {
        Intent intent = new Intent(activity, GoldStoreActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        intent.putExtra(SKIP_BANNER, skipActivity);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            shopId = bundle.getString(SHOP_ID);
            // A missing extra gives 0, the plain-launch case.
            skipActivity = bundle.getInt(SKIP_BANNER, 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment_common);
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            GoldStoreFragment goldStoreFragment = new GoldStoreFragment();
            Bundle bundle = new Bundle();
            bundle.putString(GoldStoreFragment.SHOP_ID, shopId);
            bundle.putBoolean(GoldStoreFragment.IS_SHOW_BACK_VIEW, true);
            goldStoreFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameContainer, goldStoreFragment)
                    .commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void finish() {
        // Because finish is overridden, the redirect runs however the activity is closed through
        // finish; 0 and any other value only close it.
        switch (skipActivity) {
            case 1://引导页
                startActivity(new Intent(this, LeadMainActivity.class));
                break;
            case 2://登陆页，已登录则进首页
                // With no stored token the user must sign in, and HttpConfig.isSign chooses
                // between the two sign-in screens; with a token, case 2 acts like case 3.
                if (TextUtils.isEmpty(SharedFileUtils.getToken())) {
                    startActivity(new Intent(this, HttpConfig.isSign ? SignInActivity.class : LoginActivity.class));
                } else {
                    gotoMain();
                }
                break;
            case 3://首页
                gotoMain();
                break;
        }
        // Cleared before super.finish, so a second finish call does not open the next screen
        // again.
        skipActivity = 0;
        super.finish();
    }

    /**
     * Opens MainActivity, passing the saved user name under the key "username".
     */
    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("username", mSharedFileUtils.getUserName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
