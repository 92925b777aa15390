/*
 * Hosts password recovery and switches between recovery by phone and recovery by SN. A switch
 * placed in the toolbar reports the chosen type to onChange, which creates the matching child
 * fragment on first use, hands it this screen's navigation and swaps it into the layout container.
 * The presenter holds no logic, so all switching happens here.
 */
package com.jallalor.cly.module.login.forgetpwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.login.forgetpwd.phone.ForgetPwdByPhoneFragment;
import com.jallalor.cly.module.login.forgetpwd.sn.ForgetPwdBySnFragment;
import com.jallalor.cly.view.ForgetPwdSwitch;
import com.jallalor.common.utils.fragment.FragmentUtils;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * mvp v层 ：忘记密码
 */
public class ForgetPwdFragment extends BaseFragment<IForgetPwdContract.IPresenter> implements
        IForgetPwdContract.IView,
        ForgetPwdSwitch.OnChangeListener {

    /**
     * Child fragments are created lazily and kept, so switching back reuses the same instance and
     * the container only ever holds one of them.
     */
    ForgetPwdByPhoneFragment forgetPwdByPhoneFragment;
    ForgetPwdBySnFragment forgetPwdBySnFragment;
    ForgetPwdSwitch pwdSwitch = null;
    private FragmentUtils mFragmentUtils = new FragmentUtils();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_forgetpwd, null, false);
        return view;
    }

    @Override
    public IForgetPwdContract.IPresenter providerPresenter() {
        return new ForgetPwdPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public View getToolBarCustomView() {
        // The switch is built once and reused while the view exists; it is registered with this
        // fragment as listener and starts on the PHONE type.
        if (pwdSwitch == null) {
            pwdSwitch = new ForgetPwdSwitch(getContext());
            pwdSwitch.setOnChangeListener(this);
            pwdSwitch.setCurrentType(ForgetPwdSwitch.TYPE.PHONE);
        }
        return pwdSwitch;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener and the reference means the next call to getToolBarCustomView
        // builds a fresh switch for the new view instead of reusing one bound to the destroyed
        // view.
        if (pwdSwitch != null) {
            pwdSwitch.setOnChangeListener(null);
            pwdSwitch = null;
        }
    }

    @Override
    public void onChange(ForgetPwdSwitch.TYPE type) {
        // Any other type leaves the current child in place.
        if (type == ForgetPwdSwitch.TYPE.PHONE) {
            showFindByPhone();
        } else if (type == ForgetPwdSwitch.TYPE.SN) {
            showFindBySn();
        }
    }


    private void showFragment(Fragment fragment) {
       mFragmentUtils.replaceFragment(getFragmentManager(), fragment, R.id.linear_forget_password);
    }

    /**
     * 设置导航，若view是Fragment则替换显示
     */
    private void showView(IBaseView view) {
        if (view != null) {
            view.setNavigation(getNavigation());
            // Only Fragment views can go into the container; other views still receive the
            // navigation but are not shown.
            if (view instanceof Fragment) {
                showFragment((Fragment) view);
            }
        }
    }

    @Override
    public void showFindByPhone() {
        if (forgetPwdByPhoneFragment == null) {
            forgetPwdByPhoneFragment = new ForgetPwdByPhoneFragment();
        }
        showView(forgetPwdByPhoneFragment);
    }

    @Override
    public void showFindBySn() {
        if (forgetPwdBySnFragment == null) {
            forgetPwdBySnFragment = new ForgetPwdBySnFragment();
        }
        showView(forgetPwdBySnFragment);
    }
}
