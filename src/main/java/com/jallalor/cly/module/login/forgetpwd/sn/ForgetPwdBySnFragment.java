/*
 * Runs password recovery by SN. The SnView collects an SN and code; the fragment stores them and
 * calls the presenter, which answers by pushing a reset-password fragment with this fragment
 * registered as its listener. When the reset screen reports a new password, the stored SN and code
 * go with it into the presenter's resetPwd call. The presenter then navigates to the main or login
 * screen and closes the reset fragment. Activity results are passed on to the SnView.
 */
package com.jallalor.cly.module.login.forgetpwd.sn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.login.LoginFragment;
import com.jallalor.cly.module.login.forgetpwd.reset.IResetPwdContract;
import com.jallalor.cly.module.login.forgetpwd.reset.ResetPwdFragment;
import com.jallalor.cly.view.SnView;

public class ForgetPwdBySnFragment extends BaseFragment<IForgetPwdBySnContract.IPresenter> implements IForgetPwdBySnContract.IView, IResetPwdContract.IView.OnResetListener {

    private SnView mSnView;
    /**
     * Set on each SnView onNext callback and read in onReset, so they must be stored before the
     * reset screen can report a password.
     */
    private String mSn;
    private String mCode;
    /**
     * One instance is held for the fragment's lifetime so that finishResetPwd closes the same
     * fragment that gotoResetPwd pushed.
     */
    ResetPwdFragment resetPwdFragment = new ResetPwdFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_forgetpwdbysn, null, false);
        return view;
    }

    @Override
    public IForgetPwdBySnContract.IPresenter providerPresenter() {
        return new ForgetPwdBySnPresenter(OkttpModel.getInstance());
    }

    @Override
    public boolean hasOptionMenu() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnView = (SnView) view.findViewById(R.id.snview);
        mSnView.setFragment(this);
        mSnView.setCallback(new SnView.Callback() {
            @Override
            public void onNext(String sn, String code) {
                // sn在gotoResetPwd后需要保存起来
                mSn = sn;
                mCode = code;
                getIPresenter().onNext(sn, code);
            }
        });
    }

    @Override
    public void gotoMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
        finishPrevious();
    }

    @Override
    public void gotoLogin() {
        LoginFragment fragment = new LoginFragment();
        pushView(fragment, null);
        finishPrevious();
    }

    @Override
    public void gotoResetPwd() {
        // The listener is registered before the push so that a password entered on the reset
        // screen reaches onReset.
        resetPwdFragment.setOnResetListener(this);
        pushView(resetPwdFragment, null);
    }

    @Override
    public void onReset(IResetPwdContract.IView view, String pwd) {
        // Combines the password from the reset screen with the SN and code saved in the SnView
        // callback.
        getIPresenter().resetPwd(mSn, pwd, mCode);
    }

    @Override
    public void finishResetPwd() {
        resetPwdFragment.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mSnView is null until onViewCreated has run, so results that arrive earlier are handled
        // only by the super call.
        if (mSnView != null) {
            mSnView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
