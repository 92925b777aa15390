/*
 * Static helpers for a Baidu MapView and BaiduMap: they hide the zoom buttons, drop the logo
 * child, set the zoom, add markers and build a bounce animation. They also keep one map centre per
 * screen type in a private SharedPreferences file. setStartCenter writes that centre as "lat,lng"
 * text and getStartCenter reads it back, so the two must agree on the key and the format.
 */
package com.jallalor.bid.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图公用设置：缩放、标注、记住上次的地图中心
 */
public class BaiduInfo {

    private static final String FILE_NAME = "bid_map_center";

    /**
     * 隐藏缩放按钮
     */
    public static void zoomInAndOut(MapView mapView) {
        mapView.showZoomControls(false);
    }

    /**
     * 去掉地图上的百度 logo（地图的第二个子 View）
     */
    public static void removeViewLogo(MapView mapView) {
        // The child-count check stops removeViewAt(1) from failing on a map view that has only one
        // child.
        if (mapView.getChildCount() > 1) {
            mapView.removeViewAt(1);
        }
    }

    /**
     * 设置缩放级别
     */
    public static void setPercent(BaiduMap baiduMap, int zoom) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    /**
     * 保存地图中心，type 区分不同的地图界面
     */
    public static void setStartCenter(Context context, int type, LatLng latLng) {
        if (latLng == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // For example, type 2 stores the key "center_2" with the value "12.5,45.25"; apply writes
        // it in the background.
        sp.edit().putString("center_" + type, latLng.latitude + "," + latLng.longitude).apply();
    }

    /**
     * 把地图移到上次保存的中心，没有保存过时不移动
     */
    public static void getStartCenter(BaiduMap baiduMap, Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String center = sp.getString("center_" + type, null);
        if (center == null) {
            return;
        }
        // Splits on the comma written by setStartCenter: index 0 is the latitude and index 1 the
        // longitude.
        String[] latLng = center.split(",");
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]))));
    }

    /**
     * 在地图上添加标注
     *
     * @param perspective 是否近大远小
     */
    public static Marker setMapPoint(LatLng latLng, int icon, BaiduMap baiduMap, boolean perspective) {
        if (latLng == null) {
            return null;
        }
        MarkerOptions options = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(icon)).perspective(perspective);
        // addOverlay returns the overlay it created, and for MarkerOptions that overlay is a
        // Marker, so the cast holds.
        return (Marker) baiduMap.addOverlay(options);
    }

    /**
     * 选中标注的跳动动画：向上跳起后落回原处
     */
    public static Animation getTransformation(BaiduMap baiduMap, LatLng latLng) {
        // The peak sits 0.0005 degrees of latitude to the north; going from start to peak and back
        // to start makes the marker rise and land in 500 ms.
        LatLng up = new LatLng(latLng.latitude + 0.0005, latLng.longitude);
        Transformation transformation = new Transformation(latLng, up, latLng);
        transformation.setDuration(500);
        return transformation;
    }
}
