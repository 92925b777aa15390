/*
 * Base Activity for the car-network screens. It builds on NavigationActivity and implements the
 * IBaseView display calls: a short toast and one reusable progress dialog. The dialog is created
 * on first show, updated on later shows and dismissed in onDestroy; activity results go to
 * BindUtils.handleResult after the superclass has handled them.
 */
package com.jallalor.cly.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jallalor.cly.utils.BindUtils;
import com.jallalor.core.mvp.NavigationActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 车联网页面的 Activity 基类：持有 Fragment 栈（NavigationActivity），提供提示和进度框
 */
public abstract class BaseActivity<P extends IBasePresenter> extends NavigationActivity<P> implements IBaseView, BindUtils.IStartAble {

    private ProgressDialog mProgressDialog;

    /**
     * 子类的初始化入口，由子类在需要时调用
     */
    public void init() {
    }

    /**
     * 页面的内容视图（android.R.id.content）
     */
    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog(String title, String msg) {
        // Nothing is shown once the activity is finishing, since its window is about to go away.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Touching outside the dialog doesn't close it; this is set only once, when the dialog
            // is created.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * BindUtils 打开绑定页面后的结果在这里交回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BindUtils.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window isn't left attached to a
        // destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean isProgressDialogShown() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}
