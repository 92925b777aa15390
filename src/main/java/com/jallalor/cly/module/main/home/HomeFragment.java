/*
 * Home screen that shows a Baidu map with the user's position dot and a car marker, plus buttons
 * to refresh the car, navigate to it, or open three other screens. onViewCreated starts the
 * MapView and asks the presenter for the last known position. onResume starts periodic polling of
 * both positions and onPause stops it, and the MapView gets the matching lifecycle calls. The
 * presenter reports back through the IView methods here, which move the marker, set location data
 * and recenter the map. The car marker is created once per view and then only moved.
 */
package com.jallalor.cly.module.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.carcondition.CarconditionFragment;
import com.jallalor.cly.module.main.routemanager.RouteManagerFragment;
import com.jallalor.cly.module.main.safecheck.SafeCheckFragment;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.BindUtils;

public class HomeFragment extends BaseFragment<IHomeContract.IPresenter> implements IHomeContract.IView {

    @BindView(R.id.bmapView_main)
    MapView mBmapView;
    @BindView(R.id.imageView_main_refresh)
    ImageView mRefresh;
    @BindView(R.id.imageView_main_findcar)
    ImageView mFindcar;
    @BindView(R.id.imageView_main_record)
    ImageView mRecord;
    @BindView(R.id.imageView_main_manager)
    ImageView mManager;
    @BindView(R.id.imageView_main_test)
    ImageView mTest;
    /**
     * Logo shown in the toolbar; it is created only when null, so it survives view re-creation.
     */
    private ImageView toolBarCustomView;
    /**
     * Assigned in onViewCreated, so the map callbacks below depend on the view having been
     * created.
     */
    private BaiduMap mBaiduMap;
    /**
     * Marker added on the first car update and moved on later ones; it is cleared when the view is
     * destroyed.
     */
    private Marker mCarLocationOverlay;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mvpfragment_home, null, false);
        if (toolBarCustomView == null) {
            toolBarCustomView = new ImageView(getContext());
            toolBarCustomView.setImageResource(R.drawable.logo);
        }
        return root;
    }

    @Override
    public IHomeContract.IPresenter providerPresenter() {
        // Each presenter is built on the shared model instance.
        return new HomePresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView has to receive onCreate before its map is fetched and configured on the next
        // lines.
        mBmapView.onCreate(getContext(), savedInstanceState);
        mBaiduMap = mBmapView.getMap();
        BDMapUtils.initMapView(mBmapView);
        BindUtils.assertCarmodel(this, null);
        // Centres the map on the last known user position, if one exists.
        getIPresenter().showMyLocation();
    }

    @Override
    public View getToolBarCustomView() {
        return toolBarCustomView;
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.left;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultItem = true;
        switch (item.getItemId()) {
            // The toolbar's home button opens the side menu, and the item counts as handled.
            case android.R.id.home:
                showMenu();
                break;
            default:
                resultItem = super.onOptionsItemSelected(item);
                break;
        }
        return resultItem;
    }

    @Override
    public void showMenu() {
        // The menu is opened by posting an event on the presenter's bus, so whichever component
        // subscribes to ShowMenuEvent reacts to it.
        getIPresenter().getEventBus().post(new ShowMenuEvent());
    }

    @Override
    @OnClick(R.id.imageView_main_record)
    public void gotoCarConditionRecord() {
        CarconditionFragment carconditionFragment = new CarconditionFragment();
        // Each tap pushes a new fragment instance with no arguments.
        pushView(carconditionFragment, null);
    }

    @Override
    @OnClick(R.id.imageView_main_manager)
    public void gotoRouteManage() {
        RouteManagerFragment routeManagerFragment = new RouteManagerFragment();
        pushView(routeManagerFragment, null);
    }

    @Override
    @OnClick(R.id.imageView_main_test)
    public void gotoSafetyCheck() {
        SafeCheckFragment fragment = new SafeCheckFragment();
        pushView(fragment, null);
    }

    @Override
    public void showCarLoaction(double latitude, double longitude) {
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        //构建Marker图标
        if (mCarLocationOverlay != null) {
            // Later updates only move the existing marker, so polling never stacks duplicate
            // markers.
            mCarLocationOverlay.setPosition(point);
        } else {
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.main_mycar);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .icon(bitmap)
                    .position(point);
            //在地图上添加Marker，并显示
            mCarLocationOverlay = (Marker) mBaiduMap.addOverlay(option);
        }
        // Every car update recenters the map, so the 15-second polling pulls the view back to the
        // car each time.
        showMapCenter(latitude, longitude);
    }

    @Override
    public void showMyLocation(double latitude, double longitude) {
        // Unlike setMyLocation, which the periodic location client calls, this also recenters the
        // map.
        setMyLocation(latitude, longitude);
        // 将地图中心移至当前位置
        showMapCenter(latitude, longitude);
    }

    @Override
    public void setMyLocation(double latitude, double longitude) {
        //指定定位数据
        MyLocationData locData = new MyLocationData.Builder()
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .accuracy(0)
                .direction(100).latitude(latitude)
                .longitude(longitude).build();
        //设置定位数据
        mBaiduMap.setMyLocationData(locData);
    }

    @Override
    public void showMapCenter(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        // The new status sets only its target, the given point.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).build());
        mBaiduMap.setMapStatus(msu);
    }

    @OnClick(R.id.imageView_main_findcar)
    public void findCarClick() {
        // The presenter decides whether navigation can start and shows a toast if it cannot.
        getIPresenter().findCar();
    }

    @OnClick(R.id.imageView_main_refresh)
    public void refreshClick() {
        // Requests the car position once, outside the 15-second schedule.
        getIPresenter().getCarLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBmapView.onResume();
        // Both polls start on every resume; the presenter guards against starting car polling
        // twice.
        getIPresenter().scheduleMyLocation();
        getIPresenter().scheduleCarLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed together with the fragment's view, matching its onCreate in
        // onViewCreated.
        mBmapView.onDestroy();
        // Drops the marker so that a re-created view adds a fresh one to its new map.
        mCarLocationOverlay = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both polls so that no updates arrive while the fragment is paused.
        getIPresenter().stopScheuleCarLocation();
        getIPresenter().stopScheuleMyLoaction();
        mBmapView.onPause();
    }
}
