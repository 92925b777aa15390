/*
 * Saves driving license details to the server in two forms. One overload sends params together
 * with front and back file values. The other sends only params, to a separate new-car endpoint.
 * Both turn the BaseBean reply into a message string: isOk leads to onSuccess with the server
 * message, anything else to onErrors with its result code and message. Errors from
 * HttpCallBack.onErrors pass through unchanged.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class DrivingLicenseModel extends BaseModel {


    public DrivingLicenseModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 驾驶证信息保存
     */
    public void addlicenseInfos(WeakHashMap<String, Object> params, String fileFront, String fileVerso, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.addlicenseInfos(params, fileFront, fileVerso),
                new HttpCallBack<BaseBean>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean.isOk()) {
                            modelCallBack.onSuccess(baseBean.getMessage());
                        } else {
                            modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                        }
                    }

                });
    }

    /**
     * 驾驶证信息保存新车
     */
    public void addlicenseInfos(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.addlicenseInfosNewCar(params),
                new HttpCallBack<BaseBean>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean.isOk()) {
                            modelCallBack.onSuccess(baseBean.getMessage());
                        } else {
                            modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                        }
                    }

                });
    }


}
