/*
 * Right side with the front at the end, flipped so the end sits on the right.
 */
package com.jallalor.bid.widget.spraycarview;

/**
 * 从右前方看到的车身和部件
 */
public class CarRightFront extends CarDirection {

    public CarRightFront() {
        CarDirections.fill(this, true, false, true);
    }
}
