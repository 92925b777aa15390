// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): the image of a marker,
// kept as its drawable resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void recycle() {
        resourceId = 0;
    }
}
