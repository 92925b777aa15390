/*
 * Right side with the rear at the end, not flipped.
 */
package com.jallalor.bid.widget.spraycarview;

/**
 * 从右后方看到的车身和部件
 */
public class CarRightRear extends CarDirection {

    public CarRightRear() {
        CarDirections.fill(this, true, true, false);
    }
}
