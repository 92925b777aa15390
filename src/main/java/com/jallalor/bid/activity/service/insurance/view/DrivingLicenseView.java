/*
 * View contract for uploading driving-license details: one request taking a type, and its result
 * callback.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.core.base.view.BaseView;

/**
 * @decs: 上传行驶证信息
 */
public interface DrivingLicenseView extends BaseView {

    void addlicenseInfos(String type);

    void addlicenseInfosResult(boolean isSuccess, String msg);
}
