package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.AboutAppFragment;
import com.jallalor.bid.fragment.VersionFragment;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.module.login.privacy.PrivacyFragment;

/**
 * Shows one of three fragments in R.id.linearLayout_setinfo, picked by the int extra "about" from
 * the starting intent.
 */
public class AboutInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_info);
        getIntentToinit();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取intent并对fragment赋值
     */
    public void getIntentToinit() {
        //获取intent
        Intent intent = getIntent();
        //获取bundle值
        int info = (int) intent.getExtras().get("about");
        // 0 shows the app info fragment, 1 the version fragment and 2 the privacy fragment. Any
        // other value leaves the container empty. The intent must carry "about" as an int, or the
        // getExtras() call or the cast throws first.
        switch (info) {
            case 0:
                try {
                    FragmentManager manager_app = getSupportFragmentManager();
                    AboutAppFragment aboutApp = new AboutAppFragment();
                    FragmentTransaction transaction_app = manager_app.beginTransaction();
                    // replace() clears whatever the container held, so only the chosen fragment is
                    // ever shown.
                    transaction_app.replace(R.id.linearLayout_setinfo, aboutApp);
                    transaction_app.commit();
                } catch (Exception e) {

                }
                break;
            case 1:
                try {
                    FragmentManager manager_version = getSupportFragmentManager();
                    VersionFragment version = new VersionFragment();
                    FragmentTransaction transaction_version = manager_version.beginTransaction();
                    transaction_version.replace(R.id.linearLayout_setinfo, version);
                    transaction_version.commit();
                } catch (Exception e) {

                }
                break;
            case 2:
                try {
                    FragmentManager manager_agree = getSupportFragmentManager();
                    PrivacyFragment about_agree = new PrivacyFragment();
                    FragmentTransaction transaction_agree = manager_agree.beginTransaction();
                    transaction_agree.replace(R.id.linearLayout_setinfo, about_agree);
                    transaction_agree.commit();
                } catch (Exception e) {

                }
                break;

        }
    }
}
