/*
 * Home screen logic that fetches the car's position from the model, converts it from GPS to Baidu
 * coordinates, and keeps it for driving navigation. It runs two periodic jobs: an Rx interval that
 * asks for the car position again every 15 seconds, and a Baidu LocationClient that feeds the
 * user's position to the view. The fragment starts both jobs on resume and stops them on pause,
 * and onDestroy stops and releases the client. mCarLocation is shared between getCarLocation,
 * which writes it, and findCar, which needs it.
 */
package com.jallalor.cly.module.main.home;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class HomePresenter extends AbsPresenter<IHomeContract.IView, IModel> implements IHomeContract.IPresenter {
    /**
     * Null until a response with both coordinates arrives, and findCar refuses to navigate until
     * then.
     */
    private LatLng mCarLocation;//车定位的地点
    private LocationClient mLocationClient;//定时定位定位客户端

    /**
     * A null or unsubscribed value means no car polling is running.
     */
    private Subscription mCarloatcionSubscription;

    public HomePresenter(IModel model) {
        super(model);
    }

    @Override
    public void getCarLocation() {
        getIModel().getCarLoaction()
                .compose(bindToLifecycle())
                .compose(RxUtils.<CarLocation>transformer1())
                .subscribe(new HttpSubscriber<CarLocation>(getIView()) {
                    // A failed request leaves both the map and mCarLocation unchanged.
                    @Override
                    public void onError(Throwable exception) {

                    }

                    @Override
                    public void onNext(CarLocation response) {
                        // There are three outcomes: a response that is not OK falls back to the
                        // user's position; an OK response missing either coordinate shows a toast
                        // and then falls back; otherwise the coordinates are converted and the
                        // marker is shown.
                        if (response.isOk()) {
                            if (TextUtils
                                    .isEmpty(response.getLATITUDE())
                                    || TextUtils.isEmpty(response.getLONGITUDE())) {
                                getIView().showToast(
                                        getContext().getResources().getString(R.string.nothing_main));
                                showMyLocation();//没数据的时候转到我的位置
                            } else {
                                // The response carries GPS coordinates, which are converted to
                                // BD-09 before being shown or used for navigation.
                                mCarLocation = BDLocationUtils.gpsToBd0911(
                                        response.getLatDouble(), response.getLngDouble());
                                getIView().showCarLoaction(
                                        mCarLocation.latitude, mCarLocation.longitude);
                            }
                        } else {
                            showMyLocation();//没数据的时候转到我的位置
                        }
                    }
                });
    }

    @Override
    public void showMyLocation() {
        // Does nothing when no user position is known yet.
        if (BDLocationUtils.getMyLocation() != null) {
            getIView().showMyLocation((BDLocationUtils.getMyLocation().getLatitude()),
                    (BDLocationUtils.getMyLocation().getLongitude()));
        }
    }

    @Override
    public void findCar() {
        // The user's position is checked before the car's, so when both are missing only the first
        // toast is shown.
        if (BDLocationUtils.getMyLocation() == null) {
            getIView().showToast("无法获取当前位置");
            return;
        }
        if (mCarLocation == null) {
            getIView().showToast("无法获取车辆位置");
            return;
        }
        BDNaviUtils.getInstance().startRoutePlanDriving(
                getIView().getActivity(),
                BDLocationUtils.getMyLocationLatLng(), mCarLocation);
    }

    @Override
    public void scheduleCarLocation() {
        // Starts only when no polling is running, so repeated resumes do not stack timers;
        // interval(0, 15000) fires at once and then every 15 s, so a resume at t=0 requests at 0,
        // 15, 30 s and so on.
        if (mCarloatcionSubscription == null || (mCarloatcionSubscription != null && mCarloatcionSubscription.isUnsubscribed()))
            mCarloatcionSubscription = Observable.interval(0, 15000, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            getCarLocation();

                        }
                    });
    }

    @Override
    public void stopScheuleCarLocation() {
        if (mCarloatcionSubscription != null && !mCarloatcionSubscription.isUnsubscribed()) {
            mCarloatcionSubscription.unsubscribe();
            // Nulling the field lets the next scheduleCarLocation call start a new interval.
            mCarloatcionSubscription = null;
        }
    }

    @Override
    public void scheduleMyLocation() {
        // The client is created once and reused; only start is called again on later resumes.
        if (mLocationClient == null)
            mLocationClient = BDLocationUtils.requestScheduleLocation(getContext(), new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Null fixes are skipped; a valid fix moves the dot without recentering the
                    // map.
                    if (bdLocation != null)
                        getIView().setMyLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
                }
            });
        mLocationClient.start();
    }

    @Override
    public void stopScheuleMyLoaction() {
        if(mLocationClient != null) {
            // The client is kept rather than released, so scheduleMyLocation can restart it.
            mLocationClient.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
            // Releasing the client means a later scheduleMyLocation call would have to create a
            // new one.
            mLocationClient = null;
        }
    }
}
