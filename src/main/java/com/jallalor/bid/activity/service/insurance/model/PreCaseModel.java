/*
 * Loads insurance item details through API_STORE.getInsuranceItems, run by BaseModel's
 * toSubscribe, and passes on only the items bean.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class PreCaseModel extends BaseModel{

    public PreCaseModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取保险项目详情，无数据时不回调
     */

    public void getInsuranceItems(WeakHashMap<String, Object> map,
                                  final ModelCallBack<GetInsuranceItemsResponse.InsuranceItemsBean> modelCallBack){
        toSubscribe(API_STORE.getInsuranceItems(map), new HttpCallBack<GetInsuranceItemsResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(GetInsuranceItemsResponse getInsuranceItemsResponse) {
                // Neither isOk nor the result code is checked, so any reply with a non-null items
                // bean counts as success. A null reply or a null items bean triggers neither
                // onSuccess nor onErrors, and a caller must not wait on a callback in that case.
                if (getInsuranceItemsResponse != null && getInsuranceItemsResponse.getInsuranceItems() != null){
                    modelCallBack.onSuccess(getInsuranceItemsResponse.getInsuranceItems());
                }
            }
        });
    }

}
