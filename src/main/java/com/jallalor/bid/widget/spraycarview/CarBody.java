/*
 * A car-body layer with a fixed picture: it stores one drawable resource from the constructor,
 * always reports itself as shown and always returns that resource, whatever part is selected.
 */
package com.jallalor.bid.widget.spraycarview;

import android.support.annotation.DrawableRes;

public class CarBody extends ICarPart {

    @DrawableRes
    private int res;

    public CarBody(int left, int top, int width, int height, int res) {
        super(left, top, width, height);
        this.res = res;
    }

    @Override
    public boolean isShow() {
        return true;
    }

    @Override
    public int getRes() {
        return res;
    }

}
