/*
 * Stores a context, a view and the view's SharedFileUtils for looking up user information by guid.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.user.view.IGetUserInfoView;

/**
 * 根据guid获取用户信息
 */
public class GetUserInfoPresenter extends BasePresenter implements IGetUserInfo {

    private IGetUserInfoView mView;
    private SharedFileUtils mSharedFileUtils;

    /**
     * The helper is read from the view only here, so the view must be able to supply its
     * SharedFileUtils when this constructor runs.
     */
    public GetUserInfoPresenter(Context context,IGetUserInfoView view){
        mContext = context;
        mView = view;
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    @Override
    public void getUserInfo(String url,String customerType,int serviceNo,String guid){
    }

    private void getUserInfoSuccess(LoginUser usr){
    }

}
