// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap). Nothing is drawn: the map keeps
// its status (centre, zoom, covered box), its overlays and its own location, and tells the
// listeners of each change on the main thread, as the real map does after rendering. The covered
// box and marker taps use a flat projection of MapView's size, about 1 m a pixel at zoom 18.
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the map state in plain fields. apply() changes the target and zoom at once, then posts the
 * start, change and finish callbacks in that order. Overlays get a link back to this map when
 * added and lose it when removed or cleared. Package-private hooks for dragging, zooming, taps and
 * layout let the view move and query the map. Nothing is rendered.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    /** Reason given to onMapStatusChangeStart: a gesture, or a status set by the app. */
    public static final int REASON_GESTURE = 1;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private static final double METERS_PER_DEGREE = 111320d;

    private final MapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();
    private LatLng mTarget = new LatLng(39.9, 116.4);
    private float mZoom = 12f;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mTrafficEnabled;
    private boolean mBuildingsEnabled;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private boolean mLoaded;

    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;
    private OnMapLoadedCallback mOnMapLoadedCallback;

    BaiduMap(MapView mapView) {
        this.mMapView = mapView;
    }

    // ---------------------------------------------------------------- status

    public MapStatus getMapStatus() {
        return new MapStatus(mTarget, mZoom, visibleBounds());
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update, REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Takes effect at once and reports the same reason as setMapStatus, where the real SDK
     * animates the change over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update, REASON_DEVELOPER_ANIMATION);
    }

    private void apply(MapStatusUpdate update, final int reason) {
        if (update == null) {
            return;
        }
        if (update.fitBounds != null) {
            fit(update.fitBounds, update.fitWidth, update.fitHeight);
        }
        if (update.target != null) {
            mTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            mZoom = clampZoom(update.zoom);
        }
        final MapStatus status = getMapStatus();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyStart(status, reason);
                notifyChange(status);
                notifyFinish();
            }
        });
    }

    private void fit(LatLngBounds bounds, int width, int height) {
        double spanY = (bounds.northeast.latitude - bounds.southwest.latitude) * METERS_PER_DEGREE;
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) * METERS_PER_DEGREE
                * Math.cos(Math.toRadians(bounds.getCenter().latitude));
        if (width <= 0 || height <= 0 || (spanX <= 0 && spanY <= 0)) {
            return;
        }
        double metersPerPixel = Math.max(spanX / width, spanY / height);
        // Uses this stub's flat scale of 2^(18−zoom) m a pixel; for example 4000 m over a 1000 px
        // view gives 4 m a pixel, which means zoom 16.
        mZoom = clampZoom((float) (18 - Math.log(metersPerPixel) / Math.log(2)));
    }

    private static float clampZoom(float zoom) {
        return Math.max(4f, Math.min(21f, zoom));
    }

    private double metersPerPixel() {
        return Math.pow(2, 18 - mZoom);
    }

    /** The box the map view covers; just the centre while the view has no size yet. */
    private LatLngBounds visibleBounds() {
        double halfWidth = mMapView.getWidth() / 2d * metersPerPixel();
        double halfHeight = mMapView.getHeight() / 2d * metersPerPixel();
        double dLat = halfHeight / METERS_PER_DEGREE;
        double dLng = halfWidth / (METERS_PER_DEGREE * Math.cos(Math.toRadians(mTarget.latitude)));
        return new LatLngBounds.Builder()
                .include(new LatLng(mTarget.latitude + dLat, mTarget.longitude + dLng))
                .include(new LatLng(mTarget.latitude - dLat, mTarget.longitude - dLng))
                .build();
    }

    PointF toScreen(LatLng point) {
        double dy = (point.latitude - mTarget.latitude) * METERS_PER_DEGREE;
        double dx = (point.longitude - mTarget.longitude) * METERS_PER_DEGREE
                * Math.cos(Math.toRadians(mTarget.latitude));
        return new PointF((float) (mMapView.getWidth() / 2d + dx / metersPerPixel()),
                (float) (mMapView.getHeight() / 2d - dy / metersPerPixel()));
    }

    /** Moves the centre by a drag of dx, dy pixels (the content follows the finger). */
    void dragBy(float dx, float dy) {
        double lat = mTarget.latitude + dy * metersPerPixel() / METERS_PER_DEGREE;
        double lng = mTarget.longitude - dx * metersPerPixel()
                / (METERS_PER_DEGREE * Math.cos(Math.toRadians(mTarget.latitude)));
        mTarget = new LatLng(lat, lng);
    }

    void zoomBy(float delta) {
        setMapStatus(MapStatusUpdateFactory.zoomTo(mZoom + delta));
    }

    void notifyStart(MapStatus status, int reason) {
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChangeStart(status);
        }
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChangeStart(status, reason);
        }
    }

    void notifyChange(MapStatus status) {
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChange(status);
        }
    }

    void notifyFinish() {
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    /** A tap on the map view: the nearest marker within the radius gets the click. */
    boolean onTap(float x, float y, float radius) {
        if (mOnMarkerClickListener == null) {
            return false;
        }
        Marker nearest = null;
        double best = radius * radius;
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                PointF p = toScreen(((Marker) overlay).getPosition());
                double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
                if (d <= best) {
                    best = d;
                    nearest = (Marker) overlay;
                }
            }
        }
        return nearest != null && mOnMarkerClickListener.onMarkerClick(nearest);
    }

    void onLaidOut() {
        if (!mLoaded) {
            mLoaded = true;
            if (mOnMapLoadedCallback != null) {
                setOnMapLoadedCallback(mOnMapLoadedCallback);
            }
        }
    }

    // ---------------------------------------------------------------- overlays

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        overlay.map = null;
    }

    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.map = null;
        }
        mOverlays.clear();
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        if (bounds == null) {
            return markers;
        }
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    // ---------------------------------------------------------------- layers and settings

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return mTrafficEnabled;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setBuildingsEnabled(boolean enabled) {
        mBuildingsEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return mBuildingsEnabled;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    /** Called once the map view has been laid out (at once if it already was). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mOnMapLoadedCallback = callback;
        if (mLoaded && callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnMapLoadedCallback == callback) {
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
