/*
 * Loads the details of one quote for OfferDetailView through OfferDetailModel. quotedPriceDetails
 * passes the parameter map to the model and reports through quotedPriceDetailsResult. Success
 * sends true, an empty message and the details bean; an error sends false, the server message and
 * null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.OfferDetailModel;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailView;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class OfferDetailPresenter extends BasePresenter<OfferDetailView, OfferDetailModel> {
    public OfferDetailPresenter(OfferDetailView mView,
                                PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public OfferDetailModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new OfferDetailModel(lifecycleSubject);
    }

    /**
     * Mirrors InsuranceOrderConfirmPresenter.quotedPriceDetails in both request and result
     * mapping. The error code is dropped, and the bean reaches the view unchecked.
     */
    public void quotedPriceDetails(WeakHashMap<String, Object> paramas) {
        mModel.quotedPriceDetails(paramas, new ModelCallBack<QuotedPriceDetailsResponse.QuotedDetailsBean>() {
            @Override
            public void onSuccess(QuotedPriceDetailsResponse.QuotedDetailsBean model) {
                mView.quotedPriceDetailsResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.quotedPriceDetailsResult(false, msg, null);
            }
        });
    }
}
