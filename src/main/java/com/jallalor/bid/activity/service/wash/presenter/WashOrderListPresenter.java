/*
 * Backs the wash order list by fetching the list, fetching a single order and deleting an order
 * for the user, each through WashOrderListModule with results sent to WashOrderListView. List and
 * single-order results carry an empty message on success and a null payload on failure. The delete
 * result also carries the order number, which the anonymous callback reads from the request
 * parameters when the response arrives.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderListView;
import com.jallalor.bid.activity.service.wash.module.WashOrderListModule;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class WashOrderListPresenter extends BasePresenter<WashOrderListView, WashOrderListModule> {
    public WashOrderListPresenter(WashOrderListView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public WashOrderListModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderListModule(lifecycleSubject);
    }

    public void getWashUserOrderList(WeakHashMap<String, Object> params) {
        // A failed load hands the view null rather than an empty list, so callers must distinguish
        // a failure from a list with no entries.
        mModel.getWashUserOrderList(params, new ModelCallBack<List<WashOrderBean>>() {
            @Override
            public void onSuccess(List<WashOrderBean> model) {
                mView.getWashUserOrderListResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getWashUserOrderListResult(false, msg, null);
            }
        });


    }

    public void getWashUserOrder(WeakHashMap<String, Object> params) {
        // This mirrors the list call for a single WashOrderBean: an empty message with the order
        // on success, and the error message with null on failure.
        mModel.getWashUserOrder(params, new ModelCallBack<WashOrderBean>() {
            @Override
            public void onSuccess(WashOrderBean model) {
                mView.getWashUserOrderResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getWashUserOrderResult(false, msg, null);
            }
        });
    }

    public void delWashOrderUser(WeakHashMap<String, Object> params) {
        mModel.delWashOrderUser(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // The callback captures params and reads it only on success. Appending "" turns
                // the value into a String, so a missing orderNum arrives as the text "null"; on
                // failure null is sent in its place.
                mView.delWashOrderUserResult(true, model, params.get("orderNum") + "");
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.delWashOrderUserResult(false, msg, null);
            }
        });
    }

}
