/*
 * Sign-in screen that logs the user in either with a phone number and an SMS code, with an account
 * name and password, or with a fixed visitor account. The button handlers read the two EditTexts,
 * build a request map keyed by SERVICE and related fields, show a loading indicator and hand the
 * map to SignInPresenter. The SignInView result methods hide that indicator and then either show a
 * toast or open the next screen. signInWay selects which request the main login button builds, and
 * setSignType flips it along with the hints, labels and which of the code button and the
 * forgot-password link is visible. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and onEvent closes it on a phoneBindUserName event.
 */
package com.jallalor.bid.activity.sign.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.nordavo.standard.cryptography.Encryptor;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

public class SignInActivity extends BaseMVPActivity<SignInPresenter> implements SignInView {

    @BindView(R.id.tvKeyLogin)
    TextView tvKeyLogin;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.log_view1)
    View logView1;
    @BindView(R.id.etPwdLogin)
    EditText etPwdLogin;
    @BindView(R.id.bnGetCodeLogin)
    TimeCountTextView bnGetCodeLogin;
    @BindView(R.id.line_ver_pwd_login)
    View lineVerPwdLogin;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.bnBoundLogin)
    Button bnBoundLogin;
    @BindView(R.id.bnOtherLogin)
    Button bnOtherLogin;

    private int signInWay = 0;//0 验证码登陆 1账号密码登陆
    /**
     * Set only by the visitor button and cleared inside singInByUserName right after it is read,
     * so it affects exactly one request.
     */
    private boolean isVisitorRignIn;

    @Override
    protected SignInPresenter createPresenter() {
        // Passes this activity as the view, along with the lifecycleSubject supplied by
        // BaseMVPActivity.
        return new SignInPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sign_in);
        // Must follow setContentView so the ids can be found. After it, every @BindView field is
        // filled or binding has failed.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in bnGetCodeLoginClick when the screen is destroyed.
        bnGetCodeLogin.stopCountdown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.bnOtherLogin)
    public void bnOtherLoginClick() {
        setSignType();
    }

    /**
     * Toggles signInWay between 0 and 1, and any value other than 1 switches to account login.
     * Both branches clear the two inputs, so text typed in one mode is never sent in the other.
     * For example, signInWay starts at 0, so the first tap on bnOtherLogin sets it to 1, hides
     * bnGetCodeLogin and shows tvForgetPwd.
     */
    private void setSignType() {
        if (signInWay == 1) {
            signInWay = 0;
            tvKeyLogin.setText("登录");
            etUsername.setHint("手机号");
            etUsername.setText("");
            etPwdLogin.setHint("动态密码/通行证密码");
            etPwdLogin.setText("");
            bnGetCodeLogin.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.GONE);
            bnOtherLogin.setText("车里眼账号登录");
        } else {
            signInWay = 1;
            tvKeyLogin.setText("车里眼账号登录");
            etUsername.setHint("用户名/SN");
            etUsername.setText("");
            etPwdLogin.setHint("密码");
            etPwdLogin.setText("");
            bnGetCodeLogin.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            bnOtherLogin.setText("通行证登录");
        }
    }

    @OnClick(R.id.imgExist)
    public void imgExistClick() {
        finish();
    }

    @OnClick(R.id.bnGetCodeLogin)
    public void bnGetCodeLoginClick() {
        String phone = etUsername.getText().toString();
        // The countdown starts, and the request goes out, only for a number TextUtils accepts. Any
        // other input shows a toast and sends nothing.
        if (TextUtils.isMobilePhone(phone)) {
            bnGetCodeLogin.countdown(60);
            getPhoneCode();
        } else {
            showToast(getResources().getString(R.string.toast_set_phoneele));
        }
    }

    @OnClick(R.id.bnVisitorLogin)
    public void bnVisitorLoginClick() {
        // With the flag set, singInByUserName sends the visitor account instead of the typed
        // fields, whatever signInWay is.
        isVisitorRignIn = true;
        singInByUserName();
    }

    @OnClick(R.id.bnBoundLogin)
    public void bnBoundLoginClick() {
        // A signInWay of 0 sends the phone and code, and any other value sends the typed account
        // name and password.
        if (signInWay == 0) {
            singInByPhone();
        } else {
            singInByUserName();
        }
    }

    @OnClick(R.id.bnPricacyLogin)
    public void bnPricacyLoginClick() {
        BaseWebViewActivity.launch(activity,1001,"使用条款和隐私策略");
    }

    @Override
    public void getPhoneCode() {
        // Code request, marked by SERVICE 96 and CODE_TYPE LOGIN. Both login requests below use
        // SERVICE 97 instead.
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("SERVICE", "96");
        param.put("TELPHONE", etUsername.getText().toString().trim());
        param.put("CODE_TYPE", "LOGIN");
        // Paired with the hideLoading call in getPhoneCodeResult.
        showLoading("");
        mvpPresenter.getPhoneCode(param);
    }

    @Override
    public void getPhoneCodeResult(boolean success, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void singInByPhone() {

        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("SERVICE", "97");
        param.put("TELPHONE", etUsername.getText().toString().trim());
        // The typed code is trimmed and AES-encrypted with Encryptor.AES before being sent as
        // AUTHCODE.
        param.put("AUTHCODE", Encryptor.AES.encrypt(etPwdLogin.getText().toString().trim(),
                "YOUR_AES_PASSPHRASE", "YOUR_AES_SALT",
                "YOUR_AES_IV",20202));
        showLoading("");
        mvpPresenter.signIn(param);
    }

    @Override
    public void singInByUserName() {
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("SERVICE", "97");
        // For typed credentials, the password is trimmed and only its MD5 digest is sent.
        if (!isVisitorRignIn) {
            param.put("USER", etUsername.getText().toString().trim());
            param.put("PWD", MD5Utils.encryptionMD5(etPwdLogin.getText().toString().trim()));
        } else {
            param.put("USER", "guest01");
            param.put("PWD", MD5Utils.encryptionMD5("YOUR_VISITOR_PASSWORD"));
            // Reset here so the next login tap uses the typed credentials again.
            isVisitorRignIn = false;
        }
        showLoading("");
        mvpPresenter.signIn(param);
    }

    @Override
    public void singInResult(boolean success, String msg, LoginInfo loginInfo) {
        hideLoading();
        if (success) {
            // An is_setPass value of "1000" leads to the password-setup screen, and anything else
            // leads to MainActivity. Both paths finish this activity, so Back does not return to
            // sign-in.
            if ("1000".equals(loginInfo.getIs_setPass())) {
                //跳转设置通行证密码界面
                Intent intent = new Intent(this, LoginTrafficPermitPwdSetActivity.class);
                startActivity(intent);
                finish();
            } else {
                //跳转到首页
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void phoneBindUserName(String squence) {
        // Opens SignInBindOldAccountActivity with the sequence and mode 1, while userNameBindPhone
        // passes mode 2.
        SignInBindOldAccountActivity.launch(activity, squence, 1);
    }

    @Override
    public void phoneBindUserNameResult(boolean success, String msg, LoginInfo loginInfo) {

    }

    @Override
    public void userNameBindPhone(String squence) {
        SignInBindOldAccountActivity.launch(activity, squence, 2);
    }

    @Override
    public void userNameBindPhoneResult(boolean success, String msg, LoginInfo loginInfo) {

    }

    @Override
    public void getBoundUserResult(boolean success, String msg, LoginInfo loginInfo) {

    }

    @Override
    public void vehicleList() {
        // Unlike the sign-in requests, this one is keyed by a method name, a fixed username and
        // the token read from SharedFileUtils.
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("method", "ims.bid.upkeep.vehicle.list");
        param.put("username", "demo_user");
        param.put("ACCESSTOKEN", SharedFileUtils.getToken());
        mvpPresenter.vehicleList(param);
    }

    @Override
    public void vehicleListResult() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Receives String events posted on the default EventBus because of the registration in
     * onCreate. Only phoneBindUserName closes the screen.
     */
    public void onEvent(String onEvent) {
        if ("phoneBindUserName".equals(onEvent)) {
            finish();
        }
    }
}
