/*
 * Drives the electronic policy view through ElectronicsPolicyModel with three independent calls:
 * fetching the policy, completing the order and reporting the order as wrong. Each call maps the
 * model's onSuccess and onErrors into one view method that takes a success flag and a message. The
 * error code from onErrors is always dropped, and only the message reaches the view.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.ElectronicsPolicyModel;
import com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyView;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class ElectronicsPolicyPresenter extends BasePresenter<ElectronicsPolicyView, ElectronicsPolicyModel> {

    public ElectronicsPolicyPresenter(ElectronicsPolicyView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public ElectronicsPolicyModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new ElectronicsPolicyModel(lifecycleSubject);
    }

    public void getInsurancePolicy(WeakHashMap<String, Object> map) {
        mModel.getInsurancePolicy(map,new ModelCallBack<GetInsurancePolicyResponse.InsurancePolicyBean>() {
            @Override
            public void onSuccess(GetInsurancePolicyResponse.InsurancePolicyBean model) {
                // On success the policy bean goes to the view with a fixed success text; on
                // failure the bean argument is null, so the view must check the flag before using
                // it.
                mView.getInsurancePolicyResult(true,"获取成功",model);
            }

            @Override
            public void onErrors(String code, String msg) {
              mView.getInsurancePolicyResult(false,msg,null);
            }
        });
    }

    public void completeOrder(WeakHashMap<String, Object> map) {
        mModel.completeOrder(map,new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // The success string comes from the model and is passed on as the message.
                mView.completeOrderResult(true,model);
            }

            @Override
            public void onErrors(String code, String msg) {
             mView.completeOrderResult(false,msg);
            }
        });
    }

    public void wrongOrder(WeakHashMap<String, Object> map) {
        mModel.wrongOrder(map,new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // This follows the same flag-and-message pattern as completeOrder, reported
                // through wrongOrderResult instead.
                mView.wrongOrderResult(true,model);
            }

            @Override
            public void onErrors(String code, String msg) {
             mView.wrongOrderResult(false,msg);
            }
        });
    }
}
