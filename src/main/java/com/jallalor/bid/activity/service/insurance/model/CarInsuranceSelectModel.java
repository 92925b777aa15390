/*
 * Loads the insurance items that can be chosen for an order, and submits a chosen set.
 * getAllInsuranceItems merges a previously saved selection, given as a JSON string, into the
 * server's item list, marking matched items as selected with their saved value. It then gives
 * every item still without a value its first listed option. addCarInsuranceItems sends method,
 * order number and items, and passes the reply on. Both run through the inherited toSubscribe,
 * with an HttpCallBack that forwards errors unchanged.
 */
package com.jallalor.bid.activity.service.insurance.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallalor.cly.sdk.bean.insurance.AddCarInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class CarInsuranceSelectModel extends BaseModel {
    public CarInsuranceSelectModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 查询可选择的保险服务项
     */
    public void getAllInsuranceItems(WeakHashMap<String, Object> params, String insuranceSelects, ModelCallBack<List<GetAllInsuranceItemsResponse.DataBean>> modelCallBack) {
        toSubscribe(API_STORE.getAllInsuranceItems(params),
                new HttpCallBack<GetAllInsuranceItemsResponse>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(GetAllInsuranceItemsResponse getAllInsuranceItemsResponse) {
                        // A null response or a null data list is reported as a successful empty
                        // list.
                        if (getAllInsuranceItemsResponse != null && getAllInsuranceItemsResponse.getData() != null) {
                            List<GetAllInsuranceItemsResponse.DataBean> dataBeanList = getAllInsuranceItemsResponse.getData();

                            if (!TextUtils.isEmpty(insuranceSelects)) {
                                // Gson parses the saved selection into the same DataBean type.
                                // Malformed JSON makes fromJson throw here, before any callback
                                // runs.
                                List<GetAllInsuranceItemsResponse.DataBean> tempList = new Gson().fromJson(insuranceSelects, new TypeToken<List<GetAllInsuranceItemsResponse.DataBean>>() {
                                }.getType());
                                // Saved selections are applied only when the server list is at
                                // least as long as the saved one. With 3 saved and 2 server items,
                                // nothing is restored at all.
                                if (dataBeanList != null && tempList != null && dataBeanList.size() >= tempList.size()) {
                                    for (GetAllInsuranceItemsResponse.DataBean tempBean : tempList) {
                                        for (GetAllInsuranceItemsResponse.DataBean targetBean : dataBeanList) {
                                            // Matching compares the saved item's itemName with the
                                            // server item's name. Concatenating with "" turns a
                                            // null itemName into the text "null" instead of
                                            // throwing. The break marks only the first server item
                                            // with that name; a repeated saved name re-marks the
                                            // same item, and the last property wins.
                                            if (("" + tempBean.getItemName()).equals(targetBean.getName())) {
                                                targetBean.setSelect(true);
                                                targetBean.setSelectVal(tempBean.getProperty());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            if (dataBeanList != null) {
                                for (GetAllInsuranceItemsResponse.DataBean dataBean : dataBeanList) {
                                    // Splitting on commas gives the options, so "A,B,C" yields "A"
                                    // as the default. Java drops trailing empty strings: a string
                                    // of only commas yields no items and leaves the value empty,
                                    // while "" yields one empty item.
                                    String[] items = dataBean.getPropertys().split(",");
                                    // Items whose value came from the saved selection keep it;
                                    // only empty ones get the default.
                                    if (TextUtils.isEmpty(dataBean.getSelectVal()) && items.length > 0) {
                                        dataBean.setSelectVal(items[0]);
                                    }
                                }
                            }

                            modelCallBack.onSuccess(dataBeanList);
                        } else {
                            modelCallBack.onSuccess(new ArrayList<>());
                        }
                    }

                });
    }


    /**
     * 添加保险服务项
     */
    public void addCarInsuranceItems(String method, String orderNumber, String items, ModelCallBack<AddCarInsuranceItemsResponse> modelCallBack) {
        toSubscribe(API_STORE.addCarInsuranceItems(method, orderNumber, items),
                new HttpCallBack<AddCarInsuranceItemsResponse>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(AddCarInsuranceItemsResponse addCarInsuranceItemsResponse) {
                        // Only a non-null reply is forwarded, and its status is not checked here.
                        if (addCarInsuranceItemsResponse != null) {
                            modelCallBack.onSuccess(addCarInsuranceItemsResponse);
                        }
                    }

                });
    }

}
