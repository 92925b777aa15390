// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Overlay): something added to a BaiduMap;
// a line keeps its points, width and colour.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Overlay {

    BaiduMap map;
    List<LatLng> points;
    int width;
    int color;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public boolean isRemoved() {
        return map == null;
    }
}
