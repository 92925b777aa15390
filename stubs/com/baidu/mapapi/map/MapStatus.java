// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatus): what the map shows, its centre
// (target), zoom level and the box it covers (bound).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.bound = bound;
    }

    public static final class Builder {
        LatLng target;
        float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Unset parts (NaN zoom, null target) keep the map's current values when applied. */
        public MapStatus build() {
            return new MapStatus(target, zoom, null);
        }
    }
}
