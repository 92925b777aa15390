/*
 * Links a GoldStoreView to a GoldStoreModule. The base class receives the view and lifecycle
 * subject and gets its model through createModel. getBusinessInfo forwards params to that model
 * and reports either outcome through one view method.
 */
package com.jallalor.bid.activity.service.goldstore.presenter;

import com.jallalor.bid.activity.service.goldstore.GoldStoreView;
import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldStorePresenter extends BasePresenter<GoldStoreView, GoldStoreModule> {


    public GoldStorePresenter(GoldStoreView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public GoldStoreModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new GoldStoreModule(lifecycleSubject);
    }

    /**
     * 获取商家信息
     */
    public void getBusinessInfo(WeakHashMap<String, Object> params) {
        mModel.getBusinessInfo(params, new ModelCallBack<BusinessInfo>() {

            @Override
            public void onSuccess(BusinessInfo model) {
                // A success carries an empty message along with the info.
                mView.getBusinessInfoResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                // The error code is dropped here. The view gets only the message, with false and a
                // null info.
                mView.getBusinessInfoResult(false, msg ,null);
            }
        });
    }
}
