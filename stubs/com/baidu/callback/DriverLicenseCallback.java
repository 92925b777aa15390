// Stand-in for the Baidu OCR helper module (com.baidu.callback.DriverLicenseCallback): result of
// reading a vehicle licence.
package com.baidu.callback;

import com.baidu.bean.DrivingLicenseBean;

public interface DriverLicenseCallback {

    void onSuccess(DrivingLicenseBean drivingLicenseBean);

    void onError(String msg, DrivingLicenseBean drivingLicenseBean);
}
