/*
 * Shows the user's car on a Baidu map: it restores the last saved map centre, tracks the device
 * position through a location helper, and asks the server for the car position every 15 seconds
 * while the fragment is resumed, drawing one car marker and moving the camera to it. The framework
 * entry point initView(LayoutInflater, ViewGroup) initialises the SDK, map, location helper and
 * route search. onResume and onPause start and stop the map view, the location helper and the
 * polling subscription together. Buttons open other screens through BindUtils.assertSn success
 * listeners, refresh the car position, start driving navigation from the device to the car, or
 * launch a QR scan whose request code 4 result opens a report screen. curLatLng and carLatLng are
 * shared by the location callback, the polling result and findCar.
 */
package com.jallalor.bid.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.selfreport.SelfScanReportActivity;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.cly.module.main.carcondition.CarconditionActivity;
import com.jallalor.cly.module.main.message.MessageActivity;
import com.jallalor.cly.module.main.routemanager.RouteManagerActivity;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.slidingmenu.lib.SlidingMenu;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图
 * A simple {@link Fragment} subclass.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, SlidingMenu.OnOpenedListener {
    /**
     * Map view whose lifecycle is forwarded by hand from onResume, onPause and onDestroy.
     */
    private TextureMapView mapView;
    private String userName;
    private BaiduMap baiduMap;
    private RoutePlanSearch planSearch;
    public RelativeLayout relar_main_map;
    private BdLocationHelper mBdLocationHelper;
    /**
     * Kept so that showCarLoaction can remove the previous marker before adding a new one, which
     * keeps at most one car marker on the map.
     */
    private Overlay carLocationOverlay;//我的车位置图标
    /**
     * curLatLng is null until the first location fix arrives; carLatLng is null until the first
     * successful car position reply, and it holds the position after DateNow.jiupian has converted
     * it.
     */
    private LatLng curLatLng, carLatLng;
    /**
     * Polling handle: null or unsubscribed means no timer is running, which is the condition
     * startCarLocationSchedule checks before it creates one.
     */
    private Subscription carloatcionSubscription;
    private WalkingRouteOverlay walkingRouteOverlay;


    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Binds the button clicks to this fragment's onClick, sets the title text and colours, and
     * turns the back slot into the scan button.
     */
    public void initView(View vi) {
        vi.findViewById(R.id.imageView_main_test).setOnClickListener(this);
        vi.findViewById(R.id.imageView_main_record).setOnClickListener(this);
        vi.findViewById(R.id.imageView_main_manager).setOnClickListener(this);
        vi.findViewById(R.id.imageView_main_findcar).setOnClickListener(this);
        vi.findViewById(R.id.imageView_main_refresh).setOnClickListener(this);
        vi.findViewById(R.id.linearRight).setOnClickListener(this);


        ((TextView) vi.findViewById(R.id.tvMainTitle)).setText("车况");
        setBFRightImage(R.drawable.message, vi);

        //标题颜色设置
        setBFTitleColor(context.getResources().getColor(R.color.white_1), vi);
        setBFTitleBackColor(context.getResources().getColor(R.color.bn_company_color), vi);
        //返回按钮样式设置
        setBFBack(R.drawable.scan_main, vi);
        // Width and height both come from title_right_image_hegiht, so the scan icon is square.
        LinearLayout.LayoutParams fb = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.title_right_image_hegiht), context.getResources().getDimensionPixelSize(R.dimen.title_right_image_hegiht));
        ivBack.setLayoutParams(fb);
        //返回按钮监听
        setBFBackClickListener(vi);

        relar_main_map = (RelativeLayout) vi.findViewById(R.id.relar_main_map);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        SDKInitializer.initialize(getActivity().getApplicationContext());
        View vi = inflater.inflate(R.layout.fragment_mian_map, null);
        BDNaviUtils.getInstance().init(getActivity(),null);
        initState(vi, getResources().getColor(R.color.bn_company_color));
        initView(vi);

        mapView = (TextureMapView) vi.findViewById(R.id.bmapView_main);//地图
        baiduMap = mapView.getMap();

        mapView.showZoomControls(false);//隐藏缩放控件
        mapView.removeViewAt(1);
        // Sets the starting zoom level to 14 through the helper.
        BaiduInfo.setPercent(baiduMap, 14);//地图缩放比例
        userName = mSharedFileUtils.getUserName();


        BindUtils.assertCarmodel(this, null);
        // Restores the centre saved under key 1; showCarLoaction saves under the same key, so the
        // map reopens at the last car position.
        BaiduInfo.getStartCenter(baiduMap, getActivity(), 1);//打开地图，移动到上次关闭地图的中心
        // Needed for setMyLocationData in the location callback to draw the device marker;
        // onDestroy turns it off again.
        baiduMap.setMyLocationEnabled(true);
        initLocationClient();
        initPlanSearch();
        return vi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化位置及信息收集相关数据设置
     */
    private void initLocationClient() {

        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(getActivity())
                .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // A null fix is ignored, so curLatLng keeps its last value.
                        if (location != null) {
                            LatLng ll = new LatLng(location.getLatitude(),
                                    location.getLongitude());
                            curLatLng = ll;
                            try {
                                MyLocationData locData = new MyLocationData.Builder()
                                        .accuracy(location.getRadius())
                                        // 此处设置开发者获取到的方向信息，顺时针0-360
                                        .direction(100)
                                        .latitude(curLatLng.latitude)
                                        .longitude(curLatLng.longitude).build();
                                baiduMap.setMyLocationData(locData);
                                // Stored as one "lat,lng" string, for example "39.9,116.4".
                                mSharedFileUtils.setMineAddressLatLon(location.getLatitude()
                                        + "," + location.getLongitude());
                                // The saved city is only replaced when the fix carries one.
                                if (location.getCity() != null) {
                                    mSharedFileUtils.setMineCity(location.getCity());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (planSearch != null) {
            planSearch.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onPause();
        }
        stopCarLocationSchedule();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onResume();
        }
        startCarLocationSchedule();
    }

    /**
     * Builds a status with only a target, moving the camera to latLng.
     */
    public void setPosition(LatLng latLng) {
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    public void initPlanSearch() {
        planSearch = RoutePlanSearch.newInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_main_findcar://找车
                findCar();
                break;
            case R.id.imageView_main_test://安全检测
                BindUtils.assertSn(this, new BindUtils.OnAssertSuccessListener() {
                    @Override
                    public void onAssertSuccess() {
                        gotoSafetyCheck();
                    }
                });
                break;
            case R.id.imageView_main_record://检测记录
                BindUtils.assertSn(this, new BindUtils.OnAssertSuccessListener() {
                    @Override
                    public void onAssertSuccess() {
                        gotoCarConditionRecord();
                    }
                });

                break;
            case R.id.imageView_main_manager://行程管理
                BindUtils.assertSn(this, new BindUtils.OnAssertSuccessListener() {
                    @Override
                    public void onAssertSuccess() {
                        gotoRouteManage();
                    }
                });
                break;
            case R.id.imageView_main_refresh://刷新
                getCarLocation();
                break;
            case R.id.linearRight://消息
                BindUtils.assertSn(this, new BindUtils.OnAssertSuccessListener() {
                    @Override
                    public void onAssertSuccess() {
                        gotoMessage();
                    }
                });
                break;
            case R.id.linearBack://扫描
                Intent intent_qrcode = new Intent();
                intent_qrcode.setClass(context, CustomCaptureActivity.class);
                intent_qrcode.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivityForResult(intent_qrcode, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOpened() {
    }

    /**
     * Fetches the car position on an io thread and handles the reply on the main thread. An ok
     * reply with both coordinates draws the marker; an ok reply missing either one shows a toast
     * and centres on the device; a reply that is not ok just centres on the device. Errors reach
     * an empty onError.
     */
    public void getCarLocation() {
        getModel().getCarLoaction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CarLocation>(this) {
                    @Override
                    public void onNext(CarLocation carLocation) {
                        if (carLocation.isOk()) {
                            // Both strings must be non-empty; for example an empty latitude with a
                            // longitude of "116.4" takes the toast branch.
                            if (!TextUtils.isEmpty(carLocation.getLATITUDE()) && !TextUtils.isEmpty(carLocation.getLONGITUDE())) {
                                //显示在地图
                                showCarLoaction(carLocation.getLatDouble(), carLocation.getLngDouble());
                            } else {
                                showToast(getResources().getString(R.string.nothing_main));
                                setPosition(curLatLng);
                            }
                        } else {
                            setPosition(curLatLng);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Converts the raw coordinates with DateNow.jiupian, replaces the single car marker, moves the
     * camera to it, and saves that point as the reopening centre. The schedule calls this path
     * every 15 seconds, so the camera recentres on the car at each successful poll.
     */
    public void showCarLoaction(double lat, double lng) {
        LatLng ll = new LatLng(lat, lng);
        carLatLng = DateNow.jiupian(ll);
        // Without this removal each poll would add another marker.
        if (carLocationOverlay != null) {
            carLocationOverlay.remove();
            carLocationOverlay = null;
        }
        BitmapDescriptor bdDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.main_mycar);
        OverlayOptions option = new MarkerOptions().icon(bdDescriptor).position(carLatLng);
        carLocationOverlay = baiduMap.addOverlay(option);
        //移动到车辆位置
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(carLatLng).build());
        baiduMap.setMapStatus(mMapStatusUpdate);

        BaiduInfo.setStartCenter(getActivity(), 1, carLatLng);//保存当前打开中心点
    }

    //跳转至车况页面
    public void gotoCarConditionRecord() {
        Intent intent = new Intent(getActivity(), CarconditionActivity.class);
        startActivity(intent);
    }

    //跳转至行程管理页面
    public void gotoRouteManage() {
        Intent intent = new Intent(getActivity(), RouteManagerActivity.class);
        startActivity(intent);
    }

    public void gotoSafetyCheck() {
        Intent intent = new Intent(getActivity(), SafeCheckActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the scanned text to the report screen under the key "selfreport".
     */
    public void gotoSelfReport(String reportLink) {
        Intent intent_safe = new Intent();
        intent_safe.setClass(getActivity(), SelfScanReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("selfreport", reportLink);
        intent_safe.putExtras(bundle);
        startActivity(intent_safe);
    }

    /**
     * interval(0, 15, SECONDS) ticks at 0 s, 15 s, 30 s and so on, and each tick calls
     * getCarLocation on the main thread.
     */
    public void startCarLocationSchedule() {
        // The guard keeps repeated resumes from starting a second timer alongside the first.
        if (carloatcionSubscription == null || carloatcionSubscription.isUnsubscribed()) {
            carloatcionSubscription = Observable.interval(0, 15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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
    }

    public void stopCarLocationSchedule() {
        if (carloatcionSubscription != null && !carloatcionSubscription.isUnsubscribed()) {
            carloatcionSubscription.unsubscribe();
            // Cleared so that the next startCarLocationSchedule passes its null check and builds a
            // new timer.
            carloatcionSubscription = null;
        }
    }

    /**
     * 找车
     */
    public void findCar() {
        if (walkingRouteOverlay != null) {
            walkingRouteOverlay.removeFromMap();
        }
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        JBTPermissionUtils.checkPermission(context, permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                // Both points must be known; for example, before the first car reply arrives
                // carLatLng is null and the button does nothing.
                if (curLatLng != null && carLatLng != null) {
                    BDNaviUtils.getInstance().startRoutePlanDriving(getActivity(), curLatLng, carLatLng);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BindUtils.handleResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4://来自主页面扫描
                if (resultCode == Activity.RESULT_OK) {
                    String codeContent = CustomCaptureActivity.getActivityResult(data);
                    gotoSelfReport(codeContent);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Opens the message screen; onClick reaches it only after the assertSn check succeeds.
     */
    public void gotoMessage() {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivity(intent);
    }
}
