/*
 * Hosts a single fragment chosen by the int extra "detailinfo". initView inflates the container
 * layout, reads the extra and calls switchFragment, which replaces the container's content. Only
 * value 0 is handled, so any other value leaves the container empty.
 */
package com.jallalor.bid.activity.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.mine.orderform.GoldShopsDetailFragment;

/**
 * 跳转到详情
 */

public class FragmentCommonActivity extends BaseActivity {
    private int switchActivity;
    private FragmentManager mFragmentManager;


    @Override
    public void setListener() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment_common);
        // getInt yields 0 when the key is missing from the extras, and 0 selects the detail page.
        switchActivity = getIntent().getExtras().getInt("detailinfo");
        mFragmentManager = getSupportFragmentManager(); // 初始化
        switchFragment(switchActivity);
    }

    @Override
    public void initData() {

    }

    // 跳转fragment
    private void switchFragment(int value) {
        switch (value) {
            case 0://详情页面
                GoldShopsDetailFragment mDetailFragment = new GoldShopsDetailFragment();
                Bundle bundle = new Bundle();
                // The selector value is passed on to the fragment under the same key.
                bundle.putInt("detailinfo", switchActivity);
                mDetailFragment.setArguments(bundle);
                // 开启事务(begin)
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // replace帧布局
                transaction.replace(R.id.frameContainer, mDetailFragment);
                // 提交事务(commit)
                transaction.commit();
                break;

        }
    }

}
