/*
 * Collects a pass password twice, checks it and sends it through the presenter, then opens the
 * home screen and closes itself on success. setTrafficPermitPwd does the checks and builds the
 * request, and the presenter answers through the Success or Fail callback. Each callback first
 * hides the loading dialog shown just before the call.
 */
package com.jallalor.bid.activity.sign.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.sign.presenter.LoginTrafficPermitPwdSetPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.WeakHashMap;

/**
 * 设置通行证密码：登录返回 is_setPass 为 "1000" 时进入，设置成功后进入首页
 */
public class LoginTrafficPermitPwdSetActivity extends BaseMVPActivity<LoginTrafficPermitPwdSetPresenter> implements LoginTrafficPermitPwdSetView {

    private EditText etPwd;
    private EditText etPwdConfirm;

    @Override
    protected LoginTrafficPermitPwdSetPresenter createPresenter() {
        return new LoginTrafficPermitPwdSetPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bida_act_traffic_permit_pwd);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置通行证密码");
        etPwd = (EditText) findViewById(R.id.etPwd);
        etPwdConfirm = (EditText) findViewById(R.id.etPwdConfirm);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ivMaintainBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTrafficPermitPwd();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setTrafficPermitPwd() {
        // Both fields are trimmed before comparing, so " abc " and "abc" count as the same
        // password.
        String pwd = etPwd.getText().toString().trim();
        // 两次输入都不能为空，且必须一致
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入通行证密码");
            return;
        }
        // Only the first field is checked for empty; an empty confirmation then fails this
        // equality test instead.
        if (!pwd.equals(etPwdConfirm.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return;
        }
        // The keys are string literals, which stay strongly referenced, so the weak map keeps
        // these entries.
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("SERVICE", "99");
        param.put("ACCESSTOKEN", SharedFileUtils.getToken());
        // Only the value from MD5Utils.encryptionMD5 goes into the request, never the typed text.
        param.put("PWD", MD5Utils.encryptionMD5(pwd));
        showLoading("");
        mvpPresenter.setTrafficPermitPwd(param);
    }

    @Override
    public void setTrafficPermitPwdSuccess(boolean success) {
        hideLoading();
        //跳转到首页
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back on the home screen does
        // not return here.
        finish();
    }

    @Override
    public void setTrafficPermitPwdFail(String msg) {
        // The loading dialog is closed before the toast so the user can correct the input and
        // retry.
        hideLoading();
        showToast(msg);
    }
}
