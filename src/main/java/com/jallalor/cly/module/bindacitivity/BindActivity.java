/*
 * Hosts the binding flow in one Activity. It sets the fragment container and slide animations,
 * inflates the shared layout and installs the custom toolbar as the support ActionBar. It then
 * pushes the first fragment, chosen by the Intent action.
 */
package com.jallalor.cly.module.bindacitivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.module.bindacitivity.bindcar.CarBindFragment;
import com.jallalor.cly.module.bindacitivity.bindsn.SnBindFragment;
import com.jallalor.cly.view.ClyToolBar;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 绑定页面：action为com.jallalor.action.snbind时绑定设备，为com.jallalor.action.carmodelbind时绑定车型
 */
public class BindActivity extends BaseActivity {
    public static final String ACTION_SNBIND = "com.jallalor.action.snbind";
    public static final String ACTION_CARMODELBIND = "com.jallalor.action.carmodelbind";

    ClyToolBar toolbar;

    @Override
    public IBasePresenter providerPresenter() {
        // No presenter is needed, because the Activity only hosts fragments and each fragment
        // provides its own.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container id must be set before pushFragment, which places fragments into
        // R.id.fl_main.
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim
                .slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_main);
        toolbar = (ClyToolBar) findViewById(R.id.toolbar);
        // Needed before the first fragment resumes. BaseFragment.updateToolBar writes into
        // getSupportActionBar and skips the update when it is null.
        setSupportActionBar(toolbar);
        // 未指定action时按设备绑定处理
        if (ACTION_CARMODELBIND.equals(getIntent().getAction())) {
            pushFragment(new CarBindFragment(), null);
        } else {
            pushFragment(new SnBindFragment(), null);
        }
    }
}
