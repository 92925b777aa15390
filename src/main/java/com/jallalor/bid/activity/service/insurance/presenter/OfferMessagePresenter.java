/*
 * Loads the list of quotes for OfferMessageView through OfferMessageModel. quotedPriceList passes
 * the caller's parameter map to the model and reports once through quotedPriceListResult. Success
 * sends true, an empty message and the list bean; an error sends false, the server message and
 * null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.OfferMessageModel;
import com.jallalor.bid.activity.service.insurance.view.OfferMessageView;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class OfferMessagePresenter extends BasePresenter<OfferMessageView, OfferMessageModel> {
    public OfferMessagePresenter(OfferMessageView mView,
                                 PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public OfferMessageModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new OfferMessageModel(lifecycleSubject);
    }

    public void quotedPriceList(WeakHashMap<String, Object> params) {
        // The callback is typed to the inner list bean, so the view receives the model's unwrapped
        // list, not the whole response. The error code is dropped.
        mModel.quotedPriceList(params, new ModelCallBack<QuotedPriceListResponse.QuotedListBean>() {
            @Override
            public void onSuccess(QuotedPriceListResponse.QuotedListBean model) {
                mView.quotedPriceListResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.quotedPriceListResult(false, msg, null);
            }
        });
    }
}
