/*
 * Hosts the five bottom tabs in one container. tabIds, tabs and the fragment tags share one index
 * order, so index i always means the same tab. showTab hides the current fragment and then shows
 * the chosen one or adds it lazily, and currentTab records which one is visible. The activity
 * listens on the default EventBus from initData until onDestroy, and a "tokenError" event sends
 * the user back to login.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.FoundFragment;
import com.jallalor.bid.fragment.MainFragment;
import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.bid.fragment.SetFragment;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.login.LoginActivity;
import com.jallalor.okhttp.HttpConfig;

import de.greenrobot.event.EventBus;

/**
 * 首页：底部五个标签，服务(ServiceFragment)、车况(MainFragment)、商城(ShopsFragment)、
 * 发现(FoundFragment)、我的(SetFragment)。每个标签的fragment只创建一次，切换时隐藏其余的。
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_PREFIX = "mainTab";
    private final int[] tabIds = {R.id.rbMainService, R.id.rbMainCar, R.id.rbMainShops, R.id.rbMainFound, R.id.rbMainSet};
    private final Fragment[] tabs = new Fragment[tabIds.length];
    private RadioGroup rgMainTabs;
    /**
     * -1 means nothing is shown yet, so the first showTab hides nothing.
     */
    private int currentTab = -1;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bida_activity_main);
        rgMainTabs = (RadioGroup) findViewById(R.id.rgMainTabs);
        // 恢复时取回FragmentManager已保存的页面，避免重叠
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < tabs.length; i++) {
            // After recreation, a tab already held by the manager is found by its tag and reused,
            // so showTab shows or hides it instead of adding a second copy.
            tabs[i] = manager.findFragmentByTag(TAG_PREFIX + i);
        }
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Checking the first button may also reach the change listener if it is already
        // registered. The early return in showTab makes that second call do nothing.
        rgMainTabs.check(R.id.rbMainService);
        showTab(0);
        // 保养提醒：绑定了设备时查询一次保养里程
        if (!TextUtils.isEmpty(mSharedFileUtils.getSN())) {
            getMatainCare(mSharedFileUtils.getSN());
        }
    }

    @Override
    public void setListener() {
        rgMainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that is not in tabIds matches nothing and leaves the tab unchanged.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        showTab(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration made in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Index 0 and any out-of-range index fall to the default and build the service tab.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new MainFragment();
            case 2:
                return new ShopsFragment();
            case 3:
                return new FoundFragment();
            case 4:
                return new SetFragment();
            default:
                return new ServiceFragment();
        }
    }

    private void showTab(int index) {
        // Selecting the tab that is already visible does nothing, so its fragment is not hidden
        // and shown again.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            ft.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            // The tag is the prefix plus the index, for example "mainTab2" for the shop tab;
            // initView looks up these tags after recreation.
            ft.add(R.id.main_container, tabs[index], TAG_PREFIX + index);
        } else {
            ft.show(tabs[index]);
        }
        // commitAllowingStateLoss does not throw when a tab switch happens after the state was
        // saved, though such a change may be lost on restore.
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * 登录凭证失效(SignHttpCallBack 发出 "tokenError")时清除凭证并回到登录页
     */
    public void onEventMainThread(EvenTag evenTag) {
        if (evenTag != null && "tokenError".equals(evenTag.getTag())) {
            // The token is cleared first, so a later token check, such as the one in
            // LeadMainActivity, sees no login.
            SharedFileUtils.setToken(null);
            Intent intent = new Intent(this, HttpConfig.isSign ? SignInActivity.class : LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
