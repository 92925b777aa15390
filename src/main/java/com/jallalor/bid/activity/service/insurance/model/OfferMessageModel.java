/*
 * Fetches the list of price quotes through API_STORE.quotedPriceList and reduces it to a single
 * entry for the caller, using BaseModel's toSubscribe under the constructor's lifecycle subject.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class OfferMessageModel extends BaseModel{

    public OfferMessageModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取报价列表
     */
    public void quotedPriceList(WeakHashMap<String, Object> map,
                                final ModelCallBack<QuotedPriceListResponse.QuotedListBean> modelCallBack){
        toSubscribe(API_STORE.quotedPriceList(map), new HttpCallBack<QuotedPriceListResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                // Transport failures arrive here before any reply exists and are forwarded with
                // their code and message as they are.
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(QuotedPriceListResponse baseBean) {
                // A non-ok reply, or one without quoted entries, is reported through onErrors with its
                // result code and message. An ok reply delivers the order's entry, the first of getQuotedList.
                if (baseBean.isOk() && baseBean.getQuotedList() != null && !baseBean.getQuotedList().isEmpty()){
                    // For example, with three entries in the list the caller receives index 0, and
                    // the other two are discarded.
                    modelCallBack.onSuccess(baseBean.getQuotedList().get(0));
                } else {
                    modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                }
            }
        });
    }

}
