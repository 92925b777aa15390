/*
 * Shows the privacy policy and user agreement page straight from its layout, with a fixed title
 * and no presenter; VerificationCodeFragment pushes it when the agreement link on the code screen
 * is tapped.
 */
package com.jallalor.cly.module.login.privacy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 隐私政策与用户协议，注册页和关于页面都会打开
 */
public class PrivacyFragment extends BaseFragment<IBasePresenter> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent; the fragment framework attaches whatever
        // onCreateView returns.
        View view = inflater.inflate(R.layout.clyscreens_fragment_privacy, null, false);
        return view;
    }

    @Override
    public IBasePresenter providerPresenter() {
        // No presenter is created, because the page only displays layout content and sends no
        // requests.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "隐私政策";
    }
}
