package com.jallalor.bid.activity.service.wash;

import android.os.Bundle;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 洗车、保养等服务界面的基类：在 initView 之前把启动参数交给 onGetBundle。
 * 提示和加载框（showToast、showProgressDialog、dismissProgressDialog）来自上层基类。
 */
public abstract class BaseWashActivity extends BaseActivity<IBasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 子类在 onGetBundle 中读取 Intent 参数，initView/initData 要用到，所以先于 super.onCreate 调用
        onGetBundle(getIntent() == null ? null : getIntent().getExtras());
        super.onCreate(savedInstanceState);
    }

    /**
     * 读取启动参数，bundle 为 Intent 的 extras（可能为 null）
     */
    public void onGetBundle(Bundle bundle) {

    }
}
