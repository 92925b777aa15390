/*
 * Wraps a map with a centre pin that picks an address by panning. When a map move starts, the pin
 * shows and animates. When the move finishes, the map centre is reverse geocoded, and the best
 * name and address go to the Callback as a JBTAddress. The mapstatusChange flag, set by the status
 * listener, tells the geocode handler whether a move is still under way. The host forwards
 * onCreate, onResume and onPause to the map, and onDestroy also runs when the view is detached.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.utils.BDLocationUtils;

import java.util.List;

/**
 * 带中心动画的地图
 */

public class PinMapView extends RelativeLayout implements OnGetGeoCoderResultListener {
    private TextureMapView mTextureMapView;
    private BaiduMap mBaiduMap;
    private Callback mCallback;
    private PinView mPinView;
    private GeoCoder mSearch = null;
    /**
     * True from the first move-start until the move finishes; it makes onStart fire once per move
     * and causes results arriving mid-move to be dropped.
     */
    private boolean mapstatusChange = false;

    public PinMapView(Context context) {
        super(context);
        init(context);
    }

    public PinMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pinmap, this);
        mTextureMapView = (TextureMapView) findViewById(R.id.mapview);
        mPinView = (PinView) findViewById(R.id.pinview);
        mBaiduMap = mTextureMapView.getMap();
        //移除地图自带的第二个子控件
        mTextureMapView.removeViewAt(1);
        //设置缩放级别
        MapStatusUpdate ms = MapStatusUpdateFactory.zoomTo(14.0f);
        // The map starts at zoom level 14, and the location layer is switched on so the data from
        // setMyLocation is drawn.
        mBaiduMap.setMapStatus(ms);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //初始化地址搜索
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mBaiduMap.setOnMapStatusChangeListener(mMapStatusListener);
    }

    /**
     * 设置地图中心点
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void setCenter(double lat, double lng) {
        LatLng ll = new LatLng(lat, lng);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
    }

    /**
     * 设置自己位置
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void setMyLocation(double lat, double lng) {
        // Accuracy 0 and a fixed direction of 100 go with every position, so only latitude and
        // longitude vary between calls.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                // 方向固定为100
                .direction(100).latitude(lat)
                .longitude(lng).build();
        mBaiduMap.setMyLocationData(locData);
    }

    /**
     * Per move the Callback order is onStart, then onSearch here, then onResult or onErro, which
     * arrive later through onGetReverseGeoCodeResult.
     */
    private void search(LatLng latLng) {
        if (mCallback != null) {
            mCallback.onSearch();
        }
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    /**
     * This view never requests forward geocoding, so this callback does nothing.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * A result that arrives while mapstatusChange is true gets no callback at all, since the move
     * will end in a new search. A null result, an error code or a null location each yield onErro.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        //地图拖动过程中不处理结果
        if (!mapstatusChange) {
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                LatLng location = reverseGeoCodeResult.getLocation();
                if (location != null) {
                    double lat = location.latitude;
                    double lng = location.longitude;
                    List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
                    ReverseGeoCodeResult.AddressComponent addressComponent = reverseGeoCodeResult.getAddressDetail();
                    String city = addressComponent.city;
                    String name;
                    String address;
                    // The nearest POI supplies the name and address; at 35 m away its name gets
                    // the nearby suffix, while at 15 m it is used as is. With no POIs the name
                    // starts empty and the address comes from the whole result.
                    if (poiInfos != null && poiInfos.size() > 0) {
                        PoiInfo info = findNearestPoi(reverseGeoCodeResult.getLocation(), poiInfos);
                        //最近的POI点在20米以内时直接使用其名称
                        if (DistanceUtil.getDistance(reverseGeoCodeResult.getLocation(), info.location) <= 20) {
                            name = info.name;
                        } else {
                            name = info.name + "（附近）";
                        }
                        address = info.address;
                    } else {
                        name = "";
                        address = reverseGeoCodeResult.getAddress();
                    }
                    //如果名称为空
                    if (TextUtils.isEmpty(name)) {
                        //	如果街道不为空
                        if (!TextUtils.isEmpty(addressComponent.street)) {
                            name = addressComponent.street + addressComponent.streetNumber;
                        } else {
                            //	如果地区名不为空
                            if (!TextUtils.isEmpty(addressComponent.district)) {
                                name = addressComponent.district;
                            } else {
                                //	否则使用商圈
                                name = reverseGeoCodeResult.getBusinessCircle();
                            }
                        }
                    }
                    // The address falls back from the POI address to the result's formatted
                    // address, then to province, city, district, street and number joined without
                    // separators.
                    if (TextUtils.isEmpty(address)) {
                        if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                            address = reverseGeoCodeResult.getAddress();
                        } else {
                            address = addressComponent.province + addressComponent.city + addressComponent.district
                                    + addressComponent.street + addressComponent.streetNumber;
                        }
                    }
                    JBTAddress result = new JBTAddress(name, lat, lng);
                    result.setCity(city);
                    result.setAddress(address);
                    // The city always comes from the address detail, even when a POI supplies the
                    // name; the distance is computed by BDLocationUtils from the resolved
                    // location.
                    result.setDistance(BDLocationUtils.getDistance(location));
                    if (mCallback != null) {
                        mCallback.onResult(result);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.onErro();
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.onErro();
                }
            }
        }
    }

    //找最近的 POI 点，这里以 10000m 为默认最近距离
    private PoiInfo findNearestPoi(LatLng target, List<PoiInfo> poiInfos) {
        // Because minDistance starts at 10000 m, POIs that far or farther are never chosen; the
        // comparison is strict, so among equal distances the earliest in the list wins.
        PoiInfo nearest = null;
        double minDistance = 10000;//默认为10000米
        for (PoiInfo tmp : poiInfos) {
            double distance = DistanceUtil.getDistance(target, tmp.location);
            if (distance < minDistance) {
                nearest = tmp;
                minDistance = distance;
            }
        }
        return nearest;
    }

    public Callback getCallback() {
        return mCallback;
    }

    /**
     * 需要对回调进行一下设置才能用
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * 对地图的生命周期管理
     */
    public void onCreate(Context context, Bundle bundle) {
        mTextureMapView.onCreate(context, bundle);
    }


    public void onPause() {
        mTextureMapView.onPause();
    }


    public void onResume() {
        mTextureMapView.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching from the window runs the same teardown as an explicit onDestroy.
        onDestroy();
    }

    /**
     * 对地图的生命周期管理
     */
    public void onDestroy() {
        // The geocoder is destroyed and the status listener cleared before the map itself, so a
        // late move-finish cannot start a search on the destroyed geocoder.
        mSearch.destroy();
        mBaiduMap.setOnMapStatusChangeListener(null);
        mTextureMapView.onDestroy();
    }

    /**
     * 百度地图监听
     */
    BaiduMap.OnMapStatusChangeListener mMapStatusListener = new BaiduMap.OnMapStatusChangeListener() {

        // This overload with a reason stays empty; move tracking relies only on the
        // single-argument start callback.
        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status) {
            // Repeated start events within one move only keep the flag set, so the pin animation
            // and onStart are triggered once.
            if (!mapstatusChange) {
                mPinView.setVisibility(VISIBLE);
                mPinView.startPinAnimation();
                if (mCallback != null) {
                    mCallback.onStart();
                }
            }
            mapstatusChange = true;
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // A finish with no recorded start does nothing; otherwise the pin stops and the map's
            // current target is searched, not the status argument.
            if (mapstatusChange) {
                mapstatusChange = false;
                mPinView.stopPinAnimation();
                LatLng latLng = mBaiduMap.getMapStatus().target;
                search(latLng);
            }
        }

        @Override
        public void onMapStatusChange(MapStatus status) {

        }
    };

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * onStart fires when a move begins, onSearch just before each reverse geocode, and one of
         * onResult or onErro for each result that is not dropped.
         */
        void onStart();

        void onSearch();

        void onResult(JBTAddress address);

        void onErro();
    }
}
