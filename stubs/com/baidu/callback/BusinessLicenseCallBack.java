// Stand-in for the Baidu OCR helper module (com.baidu.callback.BusinessLicenseCallBack): result of
// reading a business licence.
package com.baidu.callback;

import com.baidu.bean.BusinessLicenseBean;

public interface BusinessLicenseCallBack {

    void onSuccess(BusinessLicenseBean businessLicenseBean);

    void onError(String msg);
}
