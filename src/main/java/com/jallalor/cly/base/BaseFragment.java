/*
 * Base for the app's navigation fragments. ButterKnife binds the views once the view exists, and
 * the Unbinder is kept until onDestroy. Each time the page becomes visible, updateToolBar reads
 * the subclass hooks in a fixed order: hasOptionMenu, then isShowActionBar, then getTitle,
 * getToolBarCustomView and getHomeAsUpIndicator. It writes the results into the host's support
 * ActionBar. One ProgressDialog per fragment is created lazily, reused for later calls and
 * dismissed when the view is destroyed.
 */
package com.jallalor.cly.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jallalor.cly.utils.BindUtils;
import com.jallalor.core.mvp.NavigationFragment;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 车联网页面的 Fragment 基类
 * 绑定 ButterKnife 的视图，显示时把 getTitle、getToolBarCustomView、getHomeAsUpIndicator 设置到宿主的 ActionBar，
 * 点击返回键（android.R.id.home）时关闭当前页面
 */
public abstract class BaseFragment<P extends IBasePresenter> extends NavigationFragment<P> implements BindUtils.IStartAble {

    /**
     * Set in onViewCreated and released in onDestroy; it is null before binding and after release.
     */
    private Unbinder mUnbinder;
    /**
     * Created on the first showProgressDialog and then reused, so repeated calls only change its
     * title and message.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 宿主 Activity，onAttach 后可用
     */
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getActivity right after the superclass has attached the fragment, when the
        // host is available.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hasOptionMenu is read once here, so later changes to its answer do not change menu
        // registration.
        setHasOptionsMenu(hasOptionMenu());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the superclass has set up the view.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment in a show/hide stack must not overwrite the toolbar of the visible
        // one. It updates the toolbar later through onHiddenChanged.
        if (!isHidden()) {
            updateToolBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through show/hide gets no onResume, so the toolbar is refreshed
        // here instead.
        if (!hidden) {
            updateToolBar();
        }
    }

    @Override
    public void onDestroyView() {
        // Dispatches to any override, so SpinnerFragment removes its spinner here rather than
        // closing a dialog.
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * 子类的 onDestroyView 仍会用到绑定的视图，所以在其后解绑
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 是否由该页面设置标题栏和处理菜单，容器页面返回 false
     */
    public boolean hasOptionMenu() {
        return true;
    }

    /**
     * 显示本页面时是否显示标题栏
     */
    public boolean isShowActionBar() {
        return true;
    }

    /**
     * 标题栏的标题
     */
    public CharSequence getTitle() {
        return null;
    }

    /**
     * 标题栏中的自定义视图，没有时返回 null
     */
    public View getToolBarCustomView() {
        return null;
    }

    /**
     * 标题栏左侧返回键的图标，0 为默认图标
     */
    public int getHomeAsUpIndicator() {
        return 0;
    }

    /**
     * 宿主的 ActionBar，没有时返回 null
     */
    public ActionBar getSupportActionBar() {
        // Returns null when the host is not an AppCompatActivity, including when the fragment is
        // detached and getActivity is null.
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    /**
     * 临时修改标题栏的标题，getTitle 不变
     */
    public void setTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A null title is shown as an empty string rather than leaving the previous page's
            // text.
            actionBar.setTitle(title == null ? "" : title);
        }
    }

    /**
     * 把本页面的标题、自定义视图和返回键图标设置到宿主的 ActionBar
     */
    protected void updateToolBar() {
        // Pages that do not own the toolbar leave everything on it untouched, including its
        // visibility.
        if (!hasOptionMenu()) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (!isShowActionBar()) {
            // The early return leaves the title, custom view and up button as the previous page
            // set them.
            actionBar.hide();
            return;
        }
        actionBar.show();
        CharSequence title = getTitle();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title == null ? "" : title);
        View customView = getToolBarCustomView();
        if (customView != null) {
            // When there is no custom view, the old one stays attached but is hidden by the next
            // call.
            actionBar.setCustomView(customView);
        }
        actionBar.setDisplayShowCustomEnabled(customView != null);
        // Every page that shows the toolbar gets an up button. An indicator of 0 makes the
        // ActionBar use the theme default.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getHomeAsUpIndicator());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item first asks onBackPressed, which lets a page such as CarBindFragment step
        // back a level. The page is finished only when that returns false. The event is consumed
        // in both cases.
        if (item.getItemId() == android.R.id.home) {
            if (!onBackPressed()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 取 pushView 时传入的参数
     */
    public Object getArg(String key) {
        Map<String, Object> args = getArgs();
        // When the page was pushed with null args, every key yields null.
        return args != null ? args.get(key) : null;
    }

    @Override
    public void showToast(String msg) {
        // Skipped when the fragment is detached, because there is no Context for the Toast.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog(String title, String msg) {
        // Showing a dialog on a finishing Activity can fail with a window error, so the request is
        // dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            // Tapping outside does not close it. The back key still cancels it, because cancelable
            // keeps its default.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing if the dialog was never shown or is already dismissed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * BindUtils 打开绑定页面后的结果在这里交回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to BindUtils. Subclasses that override this method must call
        // super to keep that hand-off.
        BindUtils.handleResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isProgressDialogShown() {
        // Reports only this fragment's own dialog.
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}
