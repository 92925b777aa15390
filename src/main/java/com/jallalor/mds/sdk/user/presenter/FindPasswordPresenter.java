/*
 * Validates the user name, identification code and new password entered on the view, then posts a
 * password-reset request and reports the outcome. Each failed check shows one toast and returns
 * before any request is built. The order is user name, identification code, new password, then
 * confirmation match. A result code of "0000" goes to the view's findResult; other codes go to
 * HttpRespondCode, and a token error asks the view to log in again.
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
import com.jallalor.mds.sdk.user.view.IFindPasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FindPasswordPresenter extends BasePresenter implements IFindPasswordPresenter {
    private IFindPasswordView mView = null;

    public FindPasswordPresenter(IFindPasswordView view) {
        mContext = view.getActivity();
        mView = view;
    }

    @Override
    public void findPassword(String url, String customerType, int serviceNo
            , String deviceID) {
        String confirmPassword = mView.getConfirmPassword();
        String newPassword = mView.getNewPassword();
        String identifyCode = mView.getIdentifyCode();
        String usrName = mView.getUserName();
        // The name needs at least 6 characters, must pass InputCheck.isCharacterRegister and must
        // not end with a period; "abc." fails on length, and a longer name ending in '.' is still
        // rejected by the last check.
        if (TextUtils.isEmpty(usrName) || usrName.length() < 6) {
            ToastUtils.show(mContext
                    , R.string.hint_register_username
                    , Toast.LENGTH_SHORT);
            return;
        } else if (!InputCheck.isCharacterRegister(usrName)) {
            ToastUtils.show(mContext
                    , R.string.toast_register_usernameNotMatch
                    , Toast.LENGTH_SHORT);
            return;
        } else if (usrName.substring(usrName.length() - 1).equals(".")) {
            ToastUtils.show(mContext
                    , R.string.toast_register_endnotpoint
                    , Toast.LENGTH_LONG);
            return;
        }

        // The identification code only needs to be non-empty with at least 4 characters; its
        // content is not checked here.
        if (TextUtils.isEmpty(identifyCode) || identifyCode.length() < 4) {
            ToastUtils.show(mContext
                    , R.string.hint_idendtify_code
                    , Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6) {
            ToastUtils.show(mContext
                    , R.string.hint_register_password
                    , Toast.LENGTH_SHORT);
            return;
        } else if (!InputCheck.isCharacter(newPassword)) {
            ToastUtils.show(mContext
                    , R.string.toast_register_passwordNotMatch
                    , Toast.LENGTH_SHORT);
            return;
        }

        // Only the new password and its confirmation are compared; this flow has no old password
        // to check against.
        if (!(confirmPassword.equals(newPassword))
                && !(newPassword.equals(confirmPassword))) {
            ToastUtils.show(mContext
                    , R.string.toast_newpwd_confirmpwd_different
                    , Toast.LENGTH_SHORT);
            return;
        }

        Map<String, Object> map = new HashMap<>(2);
        map.put("customerno", customerType);
        map.put("username", usrName);
        map.put("code", identifyCode);
        map.put("newpsw", newPassword);
        map.put("serviceno", serviceNo);
        // hardwarecode is included only for a non-empty device id.
        if (!TextUtils.isEmpty(deviceID))
            map.put("hardwarecode", deviceID);

        mOkHttpRequest.post(url, map, new SimpleOkHttpCallback<BaseHttpRespond>(mView.getActivity()) {
            @Override
            public void onSuccess(Response response, BaseHttpRespond findPassword) {
                String returnCode = findPassword.getResultcode();
                if (returnCode.equals("0000"))
                    mView.findResult(findPassword.getResultcode());
                else HttpRespondCode.handleRespond(mContext, returnCode);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mView.loginAgain();
            }
        });
    }

}
