// Stand-in for the Baidu map demo helper (com.baidu.mapapi.overlayutil.WalkingRouteOverlay): the
// overlays of a walking route on a map, which removeFromMap takes off again.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay {

    protected final BaiduMap mBaiduMap;
    protected final List<Overlay> mOverlayList = new ArrayList<>();

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }
}
