package com.jallalor.bid.activity.service.wash;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.view.ToastView;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 洗车、保养等服务界面的基类：在 initView 之前把启动参数交给 onGetBundle，
 * 并提供提示和加载框。
 */
public abstract class BaseWashActivity extends BaseActivity<IBasePresenter> {

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 子类在 onGetBundle 中读取 Intent 参数，initView/initData 需要用到，所以先于 super.onCreate 调用
        onGetBundle(getIntent() == null ? null : getIntent().getExtras());
        super.onCreate(savedInstanceState);
    }

    /**
     * 读取启动参数，bundle 为 Intent 的 extras（可能为 null）
     */
    public void onGetBundle(Bundle bundle) {

    }

    public void showToast(String message) {
        ToastView.setToast(this, message);
    }

    public void showProgressDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setTitle(TextUtils.isEmpty(title) ? null : title);
        mProgressDialog.setMessage(TextUtils.isEmpty(message) ? null : message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
