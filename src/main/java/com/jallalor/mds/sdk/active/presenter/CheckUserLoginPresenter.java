/*
 * Decides whether a user is logged in by parsing the stored login-user JSON into a LoginUser. An
 * empty string or a null parse result shows the not-logged-in dialog and returns false; otherwise
 * it returns true.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.active.views.ICheckUserLoginView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

public class CheckUserLoginPresenter {
    private ICheckUserLoginView mView;
    private SharedFileUtils mSharedFileUtils;

    public CheckUserLoginPresenter(ICheckUserLoginView iCheckUserLoginView) {
        this.mView = iCheckUserLoginView;
        // Fetched once here, so the view must already supply SharedFileUtils when the presenter is
        // built.
        mSharedFileUtils = mView.getSharedFileUtils();
    }


    public boolean checkWhetherLogin() {
         boolean isHasLogin = false;

        //检查用户是否登录
        String userJsonStr = mSharedFileUtils.getLoginUser();
        LoginUser loginUser = null;
        if (!TextUtils.isEmpty(userJsonStr)) {
            loginUser = GsonUtils.fromJson(userJsonStr, LoginUser.class);
        }

        //如果用户未登录,弹出未登录提示
        if (loginUser == null) {
            mView.showUnloginDialog();
            return isHasLogin;
        }else{
            isHasLogin = true;
            return isHasLogin;
        }
    }
}
