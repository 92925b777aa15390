/*
 * Checks the login form, posts the credentials and, on result code 0000, saves session and user
 * data before telling the view. loginSuccess stores the guid, cipher code, the whole response as
 * JSON, the name and password with the remember flag, the VCI count and bound-VCI list. It also
 * replaces the VCI vehicle authorisation data that GetVciVehicleAuthorPresenter later appends to,
 * then asks the Bluetooth service to auto-connect after a delay. Other result codes go to
 * HttpRespondCode, and a token error tells the view to log in again.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.user.view.ILoginView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter implements ILoginPresenter {

    private ILoginView mLoginView;
    private SharedFileUtils mSharedFileUtils;
    private LoginUser mLoginUser;

    public LoginPresenter(Context context, ILoginView loginView) {
        this.mContext = context;
        this.mLoginView = loginView;
        mSharedFileUtils = mLoginView.getSharedFileUtils();
        mLoginUser = new LoginUser();
    }

    @Override
    public void login(String url, String customerno, int serviceno, String hardwareCode) {
        String username = mLoginView.getUserName();
        String password = mLoginView.getPassword();
        if (TextUtils.isEmpty(username) || username.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_username, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_password, Toast.LENGTH_SHORT);
        } else {
            // The capacity of 2 is only a starting size; the map grows to hold the four or five
            // entries.
            Map<String, Object> params = new HashMap<>(2);
            params.put("customerno", customerno);
            params.put("username", username);
            params.put("password", password);
            params.put("serviceno", serviceno);
            // hardwarecode is sent only when supplied, so an empty or null code leaves the key out
            // instead of sending an empty value.
            if (!TextUtils.isEmpty(hardwareCode)) {
                params.put("hardwarecode", hardwareCode);
            }

            mOkHttpRequest.post(url, params, new DialogOkhttpCallback<LoginBean>(mLoginView.getActivity(), mLoginView.getHttpRequestProgress()) {
                @Override
                public void onSuccess(Response response, LoginBean body) {
                    String resultcode = body.getResultcode();
                    if (resultcode.equals("0000")) {
                        // Data is saved before the view's loginSuccess runs, so the view can
                        // already read the stored guid and user.
                        loginSuccess(body);
                        mLoginView.loginSuccess(body.getResultcode(), body);
                    } else{
                        HttpRespondCode.handleRespond(mContext, resultcode);
                    }
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    super.onRequestFailure(request, e);
                }

                @Override
                public void onTokenError(Response response, int code) {
                    // Runs the parent's token handling first, then asks the view to start a new
                    // login.
                    super.onTokenError(response, code);
                    mLoginView.loginAgain();
                }
            });
        }
    }

    private void loginSuccess(LoginBean body) {
        // 用户登录成功，保存用户和Vci主要的数据
        mSharedFileUtils.setGuid(body.getGuid());
        mSharedFileUtils.setCipherCode(body.getCiphercode());
        String jsonStr = GsonUtils.toJsonStr(body);
        mSharedFileUtils.saveLoginUser(jsonStr);

        mSharedFileUtils.setLoginUserName(body.getUsername());
        mSharedFileUtils.setLoginPassword(body.getPassword());
        // The remember flag is the view's check status as read when the response arrives, not when
        // login was pressed.
        mSharedFileUtils.setRememberPasswordStatus(mLoginView.getCheckStatus());

        // 若用户绑定了VCI，保存绑定的VCI列表
        mSharedFileUtils.setVciCount(body.getVcicount());
        // Either an empty list or a zero count stores an empty string, so a count of 0 with a
        // non-empty list still clears the saved list.
        if (body.getVcilist().size() == 0 || body.getVcicount() == 0) {
            mSharedFileUtils.saveUserBandVciList("");
        } else {
            String userBindVci = GsonUtils.toJsonStr(body.getVcilist());
            mSharedFileUtils.saveUserBandVciList(userBindVci);
        }

        // 保存Vci验权的车型
        String vciVehicleAuthor = GsonUtils.toJsonStr(body.getData());
        // This overwrites any entries that GetVciVehicleAuthorPresenter appended earlier with the
        // data from this login response.
        mSharedFileUtils.saveVciVehicleAuthorData(vciVehicleAuthor);

        // 登录成功，延迟自动连接蓝牙设备
        BluetoothConnect.getInstance().getBluetoothService().setAutoConnectDelayed();
    }
}
