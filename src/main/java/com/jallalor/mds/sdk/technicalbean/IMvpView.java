/*
 * Technician and store profile screen callbacks: loading state, a typed onSuccess for each result
 * type, and onError with a message and a resource id.
 */
package com.jallalor.mds.sdk.technicalbean;

import com.jallalor.mds.sdk.storeinfobean.StoreInfo;

/**
 * 技师、门店资料界面；各请求的结果按数据类型区分
 */
public interface IMvpView {
    void showLoading();

    void hideLoading();

    void onSuccess(TechInfo techInfo);

    void onSuccess(ImagePathInfo imagePathInfo);

    void onSuccess(BrandInfo brandInfo);

    void onSuccess(StoreInfo storeInfo);

    void onSuccess(String data);

    void onError(String message, int resId);
}
