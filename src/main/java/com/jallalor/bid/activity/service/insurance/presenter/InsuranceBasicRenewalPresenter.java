/*
 * Sends two insurance requests from the renewal screen to InsuranceBasicRenewalModel and reports
 * each outcome back to InsuranceBasicRenewalView. Each public method hands its parameter map
 * unchanged to the model, along with a ModelCallBack. That callback turns success or error into
 * one result call on the view, led by a boolean flag. The view and model are the mView and mModel
 * inherited from BasePresenter.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceBasicRenewalModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBasicRenewalView;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBasicRenewalPresenter extends BasePresenter<InsuranceBasicRenewalView, InsuranceBasicRenewalModel> {
    private SharedFileUtils mSharedFileUtils;

    public InsuranceBasicRenewalPresenter(InsuranceBasicRenewalView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject, SharedFileUtils mSharedFileUtils) {
        super(mView, lifecycleSubject);
        this.mSharedFileUtils = mSharedFileUtils;
    }

    @Override
    public InsuranceBasicRenewalModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceBasicRenewalModel(lifecycleSubject);
    }

    /**
     * On success the view gets true, an empty message and the order number read from the
     * response's data. On error it gets false, the server message and a null order number; the
     * error code is dropped.
     */
    public void addBaseNewCarInfos(WeakHashMap<String, Object> params) {
        mModel.addBaseNewCarInfos(params, new ModelCallBack<AddBaseInfosResponse>() {
            @Override
            public void onSuccess(AddBaseInfosResponse model) {
                mView.addBaseNewCarInfosResult(true, "", model.getData().getOrderNumber());
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.addBaseNewCarInfosResult(false, msg, null);
            }
        });
    }


    /**
     * Unlike addBaseNewCarInfos, success forwards the string the model returned as the view's
     * message. Errors forward the message and drop the code.
     */
    public void quoteCancle(WeakHashMap<String, Object> params) {
        mModel.quoteCancle(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.quoteCancleResult(true, model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.quoteCancleResult(false, msg);
            }
        });
    }

}
