/*
 * Fetches the list of all insurance companies and passes the whole response to the caller. The
 * request goes through the inherited toSubscribe. Errors from HttpCallBack are forwarded with
 * their code and message. A reply is forwarded without any status check, so the caller reads
 * success from the response itself. The class also implements BaseView without adding methods.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.core.base.view.BaseView;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceCompanyModel extends BaseModel implements BaseView {
    public InsuranceCompanyModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 查所有保险公司
     */
    public void getAllInsuranceCompany(WeakHashMap<String, Object> params, ModelCallBack<GetAllInsuranceCompanyResponse> modelCallBack) {
        toSubscribe(API_STORE.getAllInsuranceCompany(params),
                new HttpCallBack<GetAllInsuranceCompanyResponse>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(GetAllInsuranceCompanyResponse baseBean) {
                        modelCallBack.onSuccess(baseBean);
                    }
                });
    }

}
