/*
 * Validates the registration form field by field and posts it, passing the LoginBean of a 0000
 * reply to the view. Checks run in a fixed order: phone number, verification code, username
 * length, username characters, trailing dot, password length, password characters. The first
 * failure shows its toast and nothing is sent. Non-0000 codes go to HttpRespondCode, and a token
 * error asks the view to log in again; unlike login, nothing is stored locally.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.InputCheck;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IRegisterView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class RegisterPresenter extends BasePresenter implements IRegisterPresenter {

    private IRegisterView mView;

    /**
     * The activity serves as the context for the toasts and for response-code handling.
     */
    public RegisterPresenter(IRegisterView view) {
        this.mContext = view.getActivity();
        this.mView = view;
    }

    @Override
    public void register(String url, String customerno, int serviceno, String hardwareCode) {
        String username = mView.getUserName();
        String password = mView.getPassword();
        String phoneNum = mView.getPhoneNum();
        String code = mView.getIdentifyCode();
        if (!PhoneNumUtils.isPhoneNum(phoneNum)) {
            ToastUtils.show(mContext, R.string.input_phone_num_is_unvalid, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(code) || code.length() < 4) {
            ToastUtils.show(mContext, R.string.hint_idendtify_code, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(username) || username.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_username, Toast.LENGTH_SHORT);
        } else if (!InputCheck.isCharacterRegister(username)) {
            ToastUtils.show(mContext, R.string.toast_register_usernameNotMatch, Toast.LENGTH_SHORT);
        } else if (username.substring(username.length() - 1).equals(".")) {
            ToastUtils.show(mContext, R.string.toast_register_endnotpoint, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_password, Toast.LENGTH_SHORT);
        } else if (!InputCheck.isCharacterRegister(password)) {
            ToastUtils.show(mContext, R.string.toast_register_passwordNotMatch, Toast.LENGTH_SHORT);
        } else {
            // The capacity of 2 is only a starting size; the map grows to hold the six or seven
            // entries.
            Map<String, Object> params = new HashMap<>(2);
            params.put("customerno", customerno);
            params.put("telno", phoneNum);
            params.put("code", code);
            params.put("username", username);
            params.put("password", password);
            params.put("serviceno", serviceno);
            // As in login, hardwarecode is added only when it is non-empty.
            if (!TextUtils.isEmpty(hardwareCode)) {
                params.put("hardwarecode", hardwareCode);
            }

            // Uses SimpleOkHttpCallback with just the activity, whereas login passes
            // DialogOkhttpCallback a progress text too.
            mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<LoginBean>(mView.getActivity()) {
                @Override
                public void onSuccess(Response response, LoginBean body) {
                    String resultcode = body.getResultcode();
                    if (resultcode.equals("0000")) {
                        // The result goes straight to the view; this presenter saves no guid or
                        // user data.
                        mView.registerResult(body.getResultcode(), body);
                    } else {
                        HttpRespondCode.handleRespond(mContext, resultcode);
                    }
                }

                @Override
                public void onTokenError(Response response, int code) {
                    // Runs the parent's token handling before asking the view to log in again.
                    super.onTokenError(response, code);
                    mView.loginAgain();
                }
            });
        }
    }
}
