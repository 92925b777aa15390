/*
 * Static helpers over the Baidu map SDK that prepare a map view, move or zoom its camera, run a
 * city place search, format distances, draw markers and polylines, and compute the distance
 * between two coordinates. Every method works only on the map, view or search object passed in,
 * and the class keeps no state between calls. The search helper wraps the caller's listener so
 * that, when progress is on and the context is an IBaseView, a progress dialog is shown before the
 * query and dismissed after the first result reaches the listener.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jallalor.bid.activity.R;
import com.jallalor.core.mvp.base.IBaseView;

import java.text.DecimalFormat;
import java.util.List;

public class BDMapUtils {
    /**
     * 初始化地图视图
     *
     * @param mapView TextureMapView
     */
    public static void initMapView(TextureMapView mapView) {
        BaiduMap baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        // Removes whatever child sits at index 1 of the view, so this depends on the SDK's own
        // child order.
        mapView.removeViewAt(1);
        //设置地图比例尺
        MapStatusUpdate ms = MapStatusUpdateFactory.zoomTo(14.0f);
        // Applies zoom level 14 at once, with no animation, and leaves the center where it was.
        baiduMap.setMapStatus(ms);

        // Turns on the my-location layer, so that location data later set on this map can be
        // drawn.
        baiduMap.setMyLocationEnabled(true);
    }

    /**
     * Same steps as the TextureMapView overload; a change to one should be made to both.
     */
    public static void initMapView(MapView mapView) {
        BaiduMap baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.removeViewAt(1);
        //设置地图比例尺
        MapStatusUpdate ms = MapStatusUpdateFactory.zoomTo(14.0f);
        baiduMap.setMapStatus(ms);

        baiduMap.setMyLocationEnabled(true);
    }

    /**
     * 直接缩放到某级
     */
    public static void zoomTo(BaiduMap baiduMap, float zoom) {
        // Jumps to the level at once; the center is kept.
        MapStatusUpdate ms = MapStatusUpdateFactory.zoomTo(zoom);
        baiduMap.setMapStatus(ms);
    }

    public static void setCenter(LatLng latLng, BaiduMap baiduMap) {
        // Moves the center at once and keeps the current zoom; animateCenter makes the same move
        // animated.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.setMapStatus(u);
    }

    public static void animateCenter(LatLng latLng, BaiduMap baiduMap) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(u);
    }

    public static void setCenter(double lat, double lng, BaiduMap baiduMap) {
        // Arguments go latitude first, the same order LatLng takes.
        setCenter(new LatLng(lat, lng), baiduMap);
    }

    /**
     * 地点搜索
     *
     * @param search  搜索对象
     * @param city    城市
     * @param keyWord 关键字
     * @param listener 回调
     */
    public static void searchInCity(final Context context,
                                    PoiSearch search, String city, String keyWord,
                                    final boolean showProgress,
                                    final OnGetPoiSearchResultListener listener) {

        // With an empty city or keyword no search is sent, no dialog opens and the listener is
        // never called, so the caller gets no callback.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(keyWord)) {
            if (context instanceof IBaseView) {
                ((IBaseView) context).
                        showToast(context.getResources().getString(R.string.place_search_edit));
            }
            return;
        }

        if (showProgress && context instanceof IBaseView) {
            ((IBaseView) context).showProgressDialog(null, "正在搜索...");
        }

        // The wrapper is installed before searchInCity is sent, so the search's results reach it
        // rather than an older listener.
        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (listener != null) {
                    if (showProgress && context instanceof IBaseView) {
                        // In progress mode a result is passed on only while the dialog is still
                        // shown. If the dialog was closed first, the result is dropped, and a
                        // second result after the dismissal is dropped as well.
                        if (((IBaseView) context).isProgressDialogShown()) {
                            listener.onGetPoiResult(poiResult);
                            ((IBaseView) context).dismissProgressDialog();
                        }
                    } else {
                        // Without progress mode, or for a context that is not an IBaseView, every
                        // result is passed on directly.
                        listener.onGetPoiResult(poiResult);
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                if (listener != null) {
                    if (showProgress && context instanceof IBaseView) {
                        if (((IBaseView) context).isProgressDialogShown()) {
                            listener.onGetPoiDetailResult(poiDetailResult);
                            ((IBaseView) context).dismissProgressDialog();
                        }
                    } else {
                        listener.onGetPoiDetailResult(poiDetailResult);
                    }
                }
            }

            // This variant of the detail result is neither passed on nor used to close the dialog.
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                if (listener != null) {
                    if (showProgress && context instanceof IBaseView) {
                        if (((IBaseView) context).isProgressDialogShown()) {
                            listener.onGetPoiIndoorResult(poiIndoorResult);
                            ((IBaseView) context).dismissProgressDialog();
                        }
                    } else {
                        listener.onGetPoiIndoorResult(poiIndoorResult);
                    }
                }
            }
        });

        search.searchInCity((new PoiCitySearchOption())
                .city(city)
                .keyword(keyWord));
    }

    public static void searchInCity(final Context context,
                                    PoiSearch search, String city, String keyWord,
                                    final OnGetPoiSearchResultListener listener) {
        // Defaults to showing the progress dialog.
        searchInCity(context, search, city, keyWord, true, listener);
    }


    /**
     * 距离转成KM
     */
    public static String parseKm(double distance) {
        // A negative distance gives an empty string.
        String format_km = "";
        if (distance >= 0) {
            // The pattern gives at least one integer digit and exactly two decimals after meters
            // are divided by 1000. For example, 1500 becomes 1.5 and then "1.50Km", and 0 gives
            // "0.00Km". DecimalFormat uses the default locale's symbols, so the separator can
            // differ.
            DecimalFormat df = new DecimalFormat("######0.00");
            String format = df.format(distance / 1000);
            format_km = format + "Km";
        }
        return format_km;
    }

    /**
     * 地图上添加Maker
     */
    public static Overlay addMarker(
            BaiduMap baiduMap,
            LatLng position,
            @DrawableRes int drawable) {

        BitmapDescriptor bitmapDescriptor
                = BitmapDescriptorFactory.fromResource(drawable);
        OverlayOptions overlayOptions = new MarkerOptions()
                .icon(bitmapDescriptor)
                .position(position)
                .perspective(true);

        // The returned Overlay is the handle the caller keeps in order to remove the marker later.
        return baiduMap.addOverlay(overlayOptions);
    }

    /**
     * 地图间添加线段
     */
    public static Overlay addPolyline(
            BaiduMap baiduMap,
            List<LatLng> points,
            @ColorInt int color,
            int width) {
        // A null list, a list of two or fewer points, or a list of more than 10000 points returns
        // null without drawing, so a plain two-point segment is refused.
        if (points == null || points.size() <= 2
                || points.size() > 10000) {
            return null;
        }
        OverlayOptions polyline = new PolylineOptions()
                .width(width)
                .color(color)
                .points(points);

        // Each polyline that is drawn also turns on the buildings layer of the whole map.
        baiduMap.setBuildingsEnabled(true);
        //add polyline on the map
        return baiduMap.addOverlay(polyline);
    }

    /**
     * Takes longitude before latitude, unlike setCenter. Uses the spherical law of cosines with
     * radius 6371 km. For example, two points on the equator one degree of longitude apart give an
     * angle of π/180 ≈ 0.017453 rad, which is ≈ 111.19 km.
     */
    public static double getDistance(double longitude1, double latitude1,
                                     double longitude2, double latitude2) {
        // 纬度
        double lat1 = (Math.PI / 180) * latitude1;
        double lat2 = (Math.PI / 180) * latitude2;

        // 经度
        double lon1 = (Math.PI / 180) * longitude1;
        double lon2 = (Math.PI / 180) * longitude2;

        // 地球半径
        double R = 6371;

        // 两点间距离 km，如果想要米的话，结果*1000就可以了
        // 限制在 1 以内，避免浮点误差使 acos 返回 NaN
        double d = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
                * Math.cos(lat2) * Math.cos(lon2 - lon1)))
                * R;

        // Converts kilometers to meters, so the example above returns about 111195. Identical
        // points clamp to acos(1), which gives 0.
        return d * 1000;
    }


}
