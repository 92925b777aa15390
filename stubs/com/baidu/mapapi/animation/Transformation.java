// Stand-in for the Baidu map SDK (com.baidu.mapapi.animation.Transformation): a marker animation
// that moves the marker through the given points.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {

    private final LatLng[] points;

    public Transformation(LatLng... points) {
        this.points = points;
    }
}
