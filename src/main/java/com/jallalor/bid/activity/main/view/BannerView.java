/*
 * Receives the start-banner outcome from the presenter: the response on success, or only a message
 * on failure.
 */
package com.jallalor.bid.activity.main.view;

import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.core.base.view.BaseView;

public interface BannerView extends BaseView{

  void startBannerResultSuccess(AdvertisementStartPageResponse bean);

  void startBannerResultFail(String msg);

}
