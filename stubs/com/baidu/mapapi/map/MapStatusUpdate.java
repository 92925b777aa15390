// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate): a change of the map status,
// made by MapStatusUpdateFactory and applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    final LatLng target;
    final float zoom;
    final LatLngBounds fitBounds;
    final int fitWidth;
    final int fitHeight;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds fitBounds, int fitWidth, int fitHeight) {
        this.target = target;
        this.zoom = zoom;
        this.fitBounds = fitBounds;
        this.fitWidth = fitWidth;
        this.fitHeight = fitHeight;
    }
}
