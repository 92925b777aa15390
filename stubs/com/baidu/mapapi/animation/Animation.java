// Stand-in for the Baidu map SDK (com.baidu.mapapi.animation.Animation): a marker animation; the
// plain map stand-in draws nothing, so it only keeps its settings and marks that it was started.
package com.baidu.mapapi.animation;

public abstract class Animation {

    long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
