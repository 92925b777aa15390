/*
 * Screen that binds an existing account in one of two directions, chosen by the bindType intent
 * extra. launch puts the sequence and bindType into the intent, and onGetBundle reads them back.
 * setSignType, called from initUI, uses bindType to set the hints and visible controls and to
 * choose signInWay. The bind button then sends either a username-to-phone or a phone-to-username
 * request through the presenter as a WeakHashMap of form fields. The result callbacks hide the
 * loading indicator and show the message; getBoundUserResult also navigates on success.
 */
package com.jallalor.bid.activity.sign.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.nordavo.standard.cryptography.Encryptor;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

public class SignInBindOldAccountActivity extends BaseMVPActivity<SignInPresenter> implements SignInView {
    /**
     * Intent extra keys shared by launch and onGetBundle.
     */
    private static final String SQUENCE = "squence";
    private static final String TYPE_BIND = "bindType";
    /**
     * Bind direction values. setSignType handles any value other than YPE_USERNAME_2_PHONE as
     * phone-to-username.
     */
    public static final int TYPE_PHONE_2_USERNAME = 1;
    public static final int YPE_USERNAME_2_PHONE = 2;
    @BindView(R.id.tvKeyLogin)
    TextView tvKeyLogin;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPwdLogin)
    EditText etPwdLogin;
    @BindView(R.id.bnGetCodeLogin)
    TimeCountTextView bnGetCodeLogin;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.bnBoundLogin)
    Button bnBoundLogin;
    @BindView(R.id.linearLoginSwi)
    LinearLayout linearLoginSwi;

    /**
     * 0 makes the bind button call userNameBindPhone and anything else phoneBindUserName; only
     * setSignType sets it.
     */
    private int signInWay = 0;
    private int bindType;//绑定的方向,手机号绑定到已有的账号还是已有的账号绑定到手机号上
    /**
     * Passed through unchanged as parameter_ciphertext in both bind requests.
     */
    private String squence;

    public static void launch(Activity activity, String squence, int bindType) {
        Intent intent = new Intent(activity, SignInBindOldAccountActivity.class);
        intent.putExtra(SQUENCE, squence);
        intent.putExtra(TYPE_BIND, bindType);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle data) {
        super.onGetBundle(data);
        // Falls back to TYPE_PHONE_2_USERNAME when the extra is absent.
        bindType = getIntent().getIntExtra(TYPE_BIND, TYPE_PHONE_2_USERNAME);
        squence = getIntent().getStringExtra(SQUENCE);
    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this, this.lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sign_in);
        // Binding must follow setContentView so the ids resolve, and it must come before initUI,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // INVISIBLE hides the switch row but keeps its layout space.
        linearLoginSwi.setVisibility(View.INVISIBLE);
        setSignType();
        bnBoundLogin.setText("立即绑定");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getPhoneCode() {
        WeakHashMap param = new WeakHashMap();
        param.put("SERVICE", "96");
        // etUsername holds a phone number or a username depending on the mode; here it is sent
        // trimmed as the phone.
        param.put("TELPHONE", etUsername.getText().toString().trim());
        param.put("CODE_TYPE", "LOGIN");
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

    }

    @Override
    public void singInByUserName() {

    }

    @Override
    public void phoneBindUserName(String truckOwnerNum) {
        // truckOwnerNum is not used; bnBoundLoginClick passes an empty string.
        WeakHashMap param = new WeakHashMap();
        param.put("parameter_ciphertext", squence);
        param.put("userName", etUsername.getText().toString().trim());
        // The password is sent as an MD5 hash of the trimmed text.
        param.put("password", MD5Utils.encryptionMD5(etPwdLogin.getText().toString().trim()));
        mvpPresenter.phoneBindUserName(param);
        showLoading("");
    }

    @Override
    public void phoneBindUserNameResult(boolean success, String msg, LoginInfo loginInfo) {
        hideLoading();
        showToast(msg);
    }


    @Override
    public void userNameBindPhone(String truckOwnerNum) {
        WeakHashMap param = new WeakHashMap();
        param.put("parameter_ciphertext", squence);
        // In this mode etPwdLogin holds a dynamic code or a password, and it is sent encrypted as
        // authcode.
        param.put("mobile", etUsername.getText().toString().trim());
        //加密
        String authcode = Encryptor.AES.encrypt(etPwdLogin.getText().toString().trim(), "AES_PASSWORD_PLACEHOLDER",
                "AES_SALT_PLACEHOLDER", "AES_KEY_PLACEHOLDER", 20202);
        param.put("authcode", authcode);
        showLoading("");
        mvpPresenter.userNameBindPhone(param);
    }

    @Override
    public void userNameBindPhoneResult(boolean success, String msg, LoginInfo loginInfo) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void singInResult(boolean success, String msg, LoginInfo loginInfo) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getBoundUserResult(boolean success, String msg, LoginInfo loginInfo) {
        hideLoading();
        if (success) {
            if ("1000".equals(loginInfo.getIs_setPass())) {
                SharedFileUtils.setToken(loginInfo.getAccesstoken());
                Intent intent = new Intent(this, LoginTrafficPermitPwdSetActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(EvenTag.PHONE_BIND_USERNAME);
                finish();
            }
        }else {
            showToast(msg);
        }
    }

    @Override
    public void vehicleList() {

    }

    @Override
    public void vehicleListResult() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private void setSignType() {
        // Example: launching with bindType 2 gives signInWay 0, shows the code button and hides
        // forgot-password; bindType 1 gives signInWay 1 and the reverse.
        if (bindType == YPE_USERNAME_2_PHONE) {
            signInWay = 0;
            tvKeyLogin.setText("绑定金奔腾通行证");
            tvKeyLogin.setText("登录");
            etUsername.setHint("手机号");
            etPwdLogin.setHint("动态密码/通行证密码");
            bnGetCodeLogin.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.GONE);
            bnGetCodeLogin.setVisibility(View.VISIBLE);
        } else {
            signInWay = 1;
            tvKeyLogin.setText("车里眼账号绑定");
            tvKeyLogin.setText("车里眼账号登录");
            etUsername.setHint("用户名/SN");
            etPwdLogin.setHint("密码");
            bnGetCodeLogin.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            bnGetCodeLogin.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.bnPricacyLogin)
    public void bnPricacyLoginClick() {
        // Opens a web view with the fixed value 1001 and the title.
        BaseWebViewActivity.launch(activity, 1001, "使用条款和隐私策略");

    }

    @OnClick(R.id.bnGetCodeLogin)
    public void bnGetCodeLoginClick() {
        String phone = etUsername.getText().toString();
        // An invalid number only shows a toast and sends nothing; a valid one starts the button's
        // countdown with 60 before requesting the code.
        if (TextUtils.isMobilePhone(phone)) {
            bnGetCodeLogin.countdown(60);
            getPhoneCode();
        } else {
            showToast(getResources().getString(R.string.toast_set_phoneele));
        }
    }

    @OnClick(R.id.bnBoundLogin)
    public void bnBoundLoginClick() {
        // Example: signInWay 0 (bindType 2) sends the mobile and an encrypted authcode; otherwise
        // the username and a hashed password.
        if (signInWay == 0) {
            userNameBindPhone("");
        } else {
            phoneBindUserName("");
        }
    }
}
