/*
 * Hosts a content fragment chosen by the int "info" extra; only the value 4 is handled, and it
 * places an AboutFragment in the layout's container. changeFragment runs from onStart, so the
 * fragment is created again each time the screen becomes visible. A later successful result for
 * the install-permission request is passed to the current AboutFragment so it can continue the app
 * update.
 */
package com.jallalor.bid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.jallalor.bid.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.AboutFragment;
import com.jallalor.bid.utils.VersionUpdate;
import com.jallalor.bid.view.StatusBarCompat;

/**
 * SetInfoShowActivity 通过此Activity显示其它的内容界面
 *
 */
public class SetInfoShowActivity extends BaseActivity {

    private AboutFragment aboutFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_info_show);
        // Paints the status bar white to match this screen.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,
                R.color.white));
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
        // Runs on every onStart, so returning to this screen replaces the fragment with a new
        // instance.
        changeFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 用于获取上一个界面传递过来的值，以显示不同的界面
     */
    public int getInfo() {
        Intent intent = getIntent();
        return intent.getExtras().getInt("info");
    }

    /**
     * 通过switch（）来进行切换显示不同的界面
     */
    public void changeFragment() {
        // Any value other than 4 leaves the container empty.
        switch (getInfo()) {
            case 4:
                // 关于页面
                try {
                    FragmentManager manager_about = this
                            .getSupportFragmentManager();
                    // Kept in a field so onActivityResult can reach the fragment that is shown
                    // now.
                    aboutFragment = new AboutFragment();
                    FragmentTransaction ft_about = manager_about
                            .beginTransaction();
                    ft_about.replace(
                            R.id.linearLayout_setinfo,
                            aboutFragment);
                    // Commit is asynchronous; any exception while building the transaction is
                    // ignored and the screen stays empty.
                    ft_about.commit();
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only an OK result for the install-permission request code continues the update.
            if (resultCode == Activity.RESULT_OK && requestCode == VersionUpdate.REQUEST_CODE_INSTALL_PERMISSION) {
                // Null when no AboutFragment was created, such as when "info" was not 4.
                if (aboutFragment != null) {
                    aboutFragment.updateApp();
                }
            }
    }
}
