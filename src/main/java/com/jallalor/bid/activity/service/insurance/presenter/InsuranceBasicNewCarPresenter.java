/*
 * Sends new-car base information and quote cancellations for InsuranceBasicNewCarView through
 * InsuranceBasicNewCarModel, which BasePresenter obtains through createModel. Base info reports
 * success and failure through two separate view methods, handing over only the response's data.
 * Quote cancellation reports a flag plus a message, like the other insurance presenters.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceBasicNewCarModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBasicNewCarView;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBasicNewCarPresenter extends BasePresenter<InsuranceBasicNewCarView,InsuranceBasicNewCarModel> {


    public InsuranceBasicNewCarPresenter(InsuranceBasicNewCarView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public InsuranceBasicNewCarModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceBasicNewCarModel(lifecycleSubject);
    }

    /**
     * Failures go to addBaseNewCarInfosError with the message only, and the error code is dropped.
     */
    public void addBaseNewCarInfos(WeakHashMap<String, Object> map){
        mModel.addBaseNewCarInfos(map, new ModelCallBack<AddBaseInfosResponse>() {
            @Override
            public void onSuccess(AddBaseInfosResponse model) {
                // Only the data part of the response reaches the view, and the response is read
                // without a null check, so the model must deliver a non-null one.
                mView.addBaseNewCarInfosSuccess(model.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.addBaseNewCarInfosError(msg);
            }
        });
    }

    /**
     * Cancellation reports true with the model's string on success, or false with the server
     * message on failure; the error code is dropped.
     */
    public void quoteCancle(WeakHashMap<String, Object> map){
        mModel.quoteCancle(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.quoteCancleResult(true,model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.quoteCancleResult(false,msg);
            }
        });
    }


}
