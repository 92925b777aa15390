// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Marker): a point overlay with an icon and a
// title.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    boolean perspective;
    private String title;
    private Animation animation;
    private boolean animationStarted;

    Marker() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
        this.animationStarted = false;
    }

    /**
     * Only records that an animation is set; the real Marker plays the animation on the map.
     */
    public void startAnimation() {
        animationStarted = animation != null;
    }

    public boolean isAnimationStarted() {
        return animationStarted;
    }
}
