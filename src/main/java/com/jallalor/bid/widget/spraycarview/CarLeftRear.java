/*
 * Left side with the rear at the end, flipped so the end sits on the right.
 */
package com.jallalor.bid.widget.spraycarview;

/**
 * 从左后方看到的车身和部件
 */
public class CarLeftRear extends CarDirection {

    public CarLeftRear() {
        CarDirections.fill(this, false, true, true);
    }
}
