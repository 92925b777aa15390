/*
 * Supplies an Activity and receives the data bean on success; there is no failure method.
 */
package com.jallalor.mds.sdk.pay;

import android.app.Activity;

import com.jallalor.mds.sdk.httpbean.GetValueAddedInfoBean;

/**
 * 增值服务信息界面
 */
public interface IGetValueAddedInfoView {
    Activity getActivity();

    void getValueAddedInfoSuccess(GetValueAddedInfoBean.DataBean data);
}
