/*
 * Left side with the front at the end, not flipped.
 */
package com.jallalor.bid.widget.spraycarview;

/**
 * 从左前方看到的车身和部件
 */
public class CarLeftFront extends CarDirection {

    public CarLeftFront() {
        CarDirections.fill(this, false, false, false);
    }
}
