/*
 * Loads the data a wash service page needs: the user's car numbers and the list of wash shops.
 * Both methods subscribe an API_STORE call through the inherited toSubscribe. They unwrap one
 * field of the typed reply into the ModelCallBack, using a non-null check on that field as the
 * success test instead of isOk. Errors from onErrors pass through unchanged.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class WashServiceModule extends BaseModel {


    public WashServiceModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }


    /**
     * Same request and handling as WashOrderConfirmModule.getMaintainServiceCarnum, returning the
     * CarChildMaintainInfo data field.
     */
    public void getMaintainServiceCarnum(WeakHashMap<String, Object> params, final ModelCallBack<CarChildMaintainInfo> modelCallBack) {
        toSubscribe(API_STORE.getMaintainServiceCarnum(params), new HttpCallBack<CarParentMaintainInfo>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(CarParentMaintainInfo carParentMaintainInfo) {
                // A reply whose data is null is reported as an error with its result code and
                // message, even if the server marked it ok.
                if (carParentMaintainInfo.getData() != null) {
                    modelCallBack.onSuccess(carParentMaintainInfo.getData());
                } else {
                    modelCallBack.onErrors(carParentMaintainInfo.getResult_code(), carParentMaintainInfo.getMessage());
                }
            }
        });
    }


    /**
     * Returns the nested BusinessListBean list, not the WashShopListBean wrapper, so callers
     * cannot read other fields of the reply.
     */
    public void getWashServiceShops(WeakHashMap<String, Object> params, final ModelCallBack<List<WashShopListBean.BusinessListBean>> modelCallBack) {
        toSubscribe(API_STORE.getWashServiceShops(params), new HttpCallBack<WashShopListBean>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(WashShopListBean washShopListBean) {
                // Only a null list counts as failure; an empty list is still delivered through
                // onSuccess.
                if (washShopListBean.getBusinessList() != null) {
                    modelCallBack.onSuccess(washShopListBean.getBusinessList());
                } else {
                    modelCallBack.onErrors(washShopListBean.getResult_code(), washShopListBean.getMessage());
                }
            }
        });
    }
}
