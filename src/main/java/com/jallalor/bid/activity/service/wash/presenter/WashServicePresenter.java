/*
 * Loads data for the wash service screen: a CarChildMaintainInfo and the list of wash shops, each
 * through WashServiceModule, with results sent to WashServiceView. Shop list requests are numbered
 * through mRequestSeq. When several requests are in flight, only the newest one's successful
 * response updates the view.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashServiceView;
import com.jallalor.bid.activity.service.wash.module.WashServiceModule;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class WashServicePresenter extends BasePresenter<WashServiceView, WashServiceModule> {

    /**
     * Number of the latest shop list request. Responses to earlier requests are ignored.
     */
    private int mRequestSeq = 0;

    public WashServicePresenter(WashServiceView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public WashServiceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashServiceModule(lifecycleSubject);
    }


    public void getMaintainServiceCarnum(WeakHashMap<String, Object> params) {
        // The view gets an empty message with the info on success, and the error message with null
        // on failure.
        mModel.getMaintainServiceCarnum(params, new ModelCallBack<CarChildMaintainInfo>() {
            @Override
            public void onSuccess(CarChildMaintainInfo model) {
                mView.getMaintainServiceCarnumResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getMaintainServiceCarnumResult(false, msg, null);
            }
        });
    }

    public void getWashServiceShops(WeakHashMap<String, Object> params) {
        // Incrementing before the call gives each request its own number, and the callback keeps
        // its own copy in requestSeq.
        final int requestSeq = ++mRequestSeq;
        mModel.getWashServiceShops(params, new ModelCallBack<List<WashShopListBean.BusinessListBean>>() {
            @Override
            public void onSuccess(List<WashShopListBean.BusinessListBean> model) {
                // For example, requests 1 and 2 are sent, so mRequestSeq is now 2. If response 1
                // arrives last, 1 != 2 and it is dropped, so an older shop list never replaces a
                // newer one.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                mView.getWashServiceShopsResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getWashServiceShopsResult(false, msg, null);
            }
        });
    }
}
