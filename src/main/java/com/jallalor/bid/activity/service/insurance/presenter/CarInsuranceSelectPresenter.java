/*
 * Connects the car insurance selection view to CarInsuranceSelectModel, which BasePresenter
 * obtains through createModel. Each method calls the model and reshapes its callback into a view
 * call carrying a success flag and a message. Success uses a fixed text; failure passes the server
 * message, drops the error code and, where the view takes data, gives it null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.CarInsuranceSelectModel;
import com.jallalor.bid.activity.service.insurance.view.CarInsuranceSelectView;
import com.jallalor.cly.sdk.bean.insurance.AddCarInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class CarInsuranceSelectPresenter extends BasePresenter<CarInsuranceSelectView, CarInsuranceSelectModel> {
    public CarInsuranceSelectPresenter(CarInsuranceSelectView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public CarInsuranceSelectModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new CarInsuranceSelectModel(lifecycleSubject);
    }

    /**
     * The selects string is handed to the model unchanged, alongside the request map.
     */
    public void getAllInsuranceItems(WeakHashMap<String, Object> map,String selects) {
        mModel.getAllInsuranceItems(map,selects,new ModelCallBack<List<GetAllInsuranceItemsResponse.DataBean>>() {
            @Override
            public void onSuccess(List<GetAllInsuranceItemsResponse.DataBean> model) {
                // The list from the model reaches the view unchanged, together with a fixed
                // success text.
                mView.getAllInsuranceItemsResult(true,"获取成功",model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getAllInsuranceItemsResult(false,msg,null);
            }
        });
    }

    public void addCarInsuranceItems(String method,String orderNumber,String items) {
        mModel.addCarInsuranceItems(method,orderNumber,items,new ModelCallBack<AddCarInsuranceItemsResponse>() {
            @Override
            public void onSuccess(AddCarInsuranceItemsResponse model) {
               // A null response on success produces no view call at all, so the view sees neither
               // success nor failure for that request.
               if (model != null){
                   mView.addCarInsuranceItemsResult(true,"获取成功");

               }
            }

            @Override
            public void onErrors(String code, String msg) {
                 // Only the message reaches the view; the error code is dropped.
                 mView.addCarInsuranceItemsResult(false,msg);
            }
        });
    }
}
