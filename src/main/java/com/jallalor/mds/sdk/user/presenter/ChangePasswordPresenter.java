/*
 * Validates the old, new and confirmation passwords read from the view and, only if every check
 * passes, posts a change-password request and routes the outcome back to the view. A failed check
 * shows one toast and returns before any request is built. The checks run in order: old password,
 * new password, confirmation match, and finally that the new password differs from the old. A
 * result code of "0000" goes to the view; other codes go to HttpRespondCode, and a token error
 * asks the view to log in again.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.InputCheck;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IChangePasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChangePasswordPresenter extends BasePresenter implements IChangePasswordPresenter{
    private IChangePasswordView mView = null;

    public ChangePasswordPresenter(IChangePasswordView view){
        // mContext comes from the view's activity so validation toasts and response handling have
        // a context.
        mContext = view.getActivity();
        mView = view;
    }

    @Override
    public void changePassword(String url,String customerType,int serviceNo
            ,String deviceID) {
        String confirmPassword = mView.getConfirmPassword();
        String newPassword = mView.getNewPassword();
        String oldPassword = mView.getOldPassword();

        // Length is checked before the character rule, so a 5-character password gets the length
        // hint rather than the format message.
        if(TextUtils.isEmpty(oldPassword)||oldPassword.length()<6){
            ToastUtils.show(mContext
                    ,R.string.hint_register_password
                    ,Toast.LENGTH_SHORT);
            return;
        }else if(!InputCheck.isCharacter(oldPassword)){
            ToastUtils.show(mContext
                    ,R.string.toast_register_passwordNotMatch
                    ,Toast.LENGTH_SHORT);
            return;
        }

        if(TextUtils.isEmpty(newPassword)||newPassword.length()<6){
            ToastUtils.show(mContext
                    ,R.string.hint_register_password
                    ,Toast.LENGTH_SHORT);
            return;
        }else if(!InputCheck.isCharacter(newPassword)){
            ToastUtils.show(mContext
                    ,R.string.toast_register_passwordNotMatch
                    ,Toast.LENGTH_SHORT);
            return;
        }

        // Rejects when the confirmation differs from the new password; no request is sent in that
        // case.
        if(!(confirmPassword.equals(newPassword))
                &&!(newPassword.equals(confirmPassword))){
            ToastUtils.show(mContext
                    ,R.string.toast_newpwd_confirmpwd_different
                    ,Toast.LENGTH_SHORT);
            return;
        }

        // Runs after the confirmation check, so this is reached only once both new fields agree.
        if(oldPassword.equals(newPassword)){
            ToastUtils.show(mContext
                    ,R.string.toast_newpwd_oldpwd_same
                    ,Toast.LENGTH_SHORT);
            return;
        }

        String userGuid = mView.getUserGuid();
        Map<String,Object> map  = new HashMap<>(2);
        map.put("customerno",customerType);
        map.put("oldpsw",oldPassword);
        map.put("newpsw",newPassword);
        map.put("serviceno",serviceNo);
        map.put("guid",userGuid);
        // The device id is sent only when non-empty; otherwise the hardwarecode key is absent.
        if(!TextUtils.isEmpty(deviceID))
            map.put("hardwarecode",deviceID);

        mOkHttpRequest.post(url,map,new SimpleOkHttpCallback<BaseHttpRespond>(mView.getActivity()){
            @Override
            public void onSuccess(Response response, BaseHttpRespond changePassword) {
                String returnCode = changePassword.getResultcode();
                // Only "0000" counts as success; the code itself is handed to the view.
                if(returnCode.equals("0000"))
                    mView.changePasswordResult(changePassword.getResultcode());
                else HttpRespondCode.handleRespond(mContext
                            ,returnCode);
            }

            @Override
            public void onTokenError(Response response, int code) {
                // The base token-error handling runs first, then the view is asked to log in
                // again.
                super.onTokenError(response, code);
                mView.loginAgain();
            }
        });
    }

}
