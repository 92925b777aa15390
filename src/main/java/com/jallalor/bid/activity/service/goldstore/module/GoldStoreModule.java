/*
 * Fetches a merchant's business info through API_STORE and reduces the reply to a BusinessInfo for
 * a ModelCallBack. getBusinessInfo hands the request and an HttpCallBack to the inherited
 * toSubscribe. That callback forwards errors from HttpCallBack.onErrors unchanged and turns a
 * reply into either onSuccess or onErrors.
 */
package com.jallalor.bid.activity.service.goldstore.module;

import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldStoreModule extends BaseModel {

    public GoldStoreModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getBusinessInfo(WeakHashMap<String, Object> params, ModelCallBack<BusinessInfo> modelCallBack) {
        toSubscribe(API_STORE.getBusinessInfo(params),
                new HttpCallBack<BusinessInfoResponse>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BusinessInfoResponse businessInfoResponse) {
                        // Success depends only on whether the info object is present, not on a
                        // status flag. When it is absent, the server's result code and message
                        // become the error.
                        if (businessInfoResponse.getBusinessInfo() != null) {
                            modelCallBack.onSuccess(businessInfoResponse.getBusinessInfo());
                        } else {
                            modelCallBack.onErrors(businessInfoResponse.getResult_code(), businessInfoResponse.getMessage());
                        }
                    }

                });
    }
}
