/*
 * Base activity for MVP screens. onCreate reads the intent extras and then builds the presenter,
 * and every lifecycle callback is also published on lifecycleSubject. The class also manages one
 * loading dialog and provides toasts; this class never calls initUI, initData or setListener.
 */
package com.jallalor.core.appui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.ui.widget.CustomProgress;

import io.reactivex.subjects.PublishSubject;

/**
 * mvp Activity基类：创建presenter，发出生命周期事件
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * A PublishSubject only delivers events emitted after subscription, so a presenter created in
     * onCreate misses CREATE.
     */
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    protected P mvpPresenter;
    protected Activity activity;
    protected Context context;
    protected String TAG = this.getClass().getName();
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        // Extras are null when the intent carries none.
        onGetBundle(getIntent().getExtras());
        mvpPresenter = createPresenter();
    }

    /**
     * 读取启动参数，在创建presenter之前调用
     */
    public void onGetBundle(Bundle bundle) {

    }

    protected abstract P createPresenter();

    /**
     * 页面标识，也用作缓存的key
     */
    public String getTag() {
        // The full class name, so all instances of one activity class share the same tag.
        return TAG;
    }

    protected abstract void initUI();

    protected abstract void initData();

    protected void setListener() {

    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        hideLoading();
        mLoadingDialog = CustomProgress.show(this, msg, true, false, null);
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // START and RESUME are emitted after super, while PAUSE, STOP and DESTROY are emitted
        // before it, while the activity is still in its earlier state.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away.
        hideLoading();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
    }
}
