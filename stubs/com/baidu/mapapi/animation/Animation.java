// Stand-in for the Baidu map SDK (com.baidu.mapapi.animation.Animation): a marker animation; the
// plain map stand-in draws nothing, so it only marks that the marker was animated.
package com.baidu.mapapi.animation;

public abstract class Animation {
}
