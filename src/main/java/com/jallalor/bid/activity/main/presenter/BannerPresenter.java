/*
 * Connects BannerView to BannerModel. The base class builds the model through createModel, and
 * getStartBanner sends the parameters to the model and routes each outcome back to the view.
 */
package com.jallalor.bid.activity.main.presenter;

import com.jallalor.bid.activity.main.model.BannerModel;
import com.jallalor.bid.activity.main.view.BannerView;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BannerPresenter extends BasePresenter<BannerView,BannerModel> {

  public BannerPresenter(BannerView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
    super(mView, lifecycleSubject);
  }

  @Override
  public BannerModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
    // The model gets the same lifecycle subject the presenter was given.
    return new BannerModel(lifecycleSubject);
  }

  public void getStartBanner(WeakHashMap<String, Object> params){
    mModel.getStartBanner(params, new ModelCallBack<AdvertisementStartPageResponse>() {

      @Override
      public void onSuccess(AdvertisementStartPageResponse model) {
        mView.startBannerResultSuccess(model);
      }

      @Override
      public void onErrors(String code, String msg) {
        // Only the message reaches the view; the error code is dropped here.
        mView.startBannerResultFail(msg);
      }
    });
  }


}
