/*
 * Fetches the start-page banner data for a caller. The request from API_STORE goes to the
 * inherited toSubscribe with a callback that turns HttpCallBack results into ModelCallBack ones,
 * and the lifecycle subject is handed up to BaseModel.
 */
package com.jallalor.bid.activity.main.model;

import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BannerModel extends BaseModel {

  public BannerModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
    super(lifecycleSubject);
  }

  public void getStartBanner(WeakHashMap<String, Object> params, final ModelCallBack<AdvertisementStartPageResponse> modelCallBack) {
    // onResponse becomes onSuccess, and errors keep both their code and message on the way to the
    // caller.
    toSubscribe(API_STORE.getStartBanner(params), new HttpCallBack<AdvertisementStartPageResponse>() {

      @Override
      public void onErrors(String code, String msg) {
        modelCallBack.onErrors(code, msg);
      }

      @Override
      public void onResponse(AdvertisementStartPageResponse baseBean) {
        modelCallBack.onSuccess(baseBean);
      }
    });
  }
}
