/*
 * A selectable car part with two alternative drawables, one for a spray option and one for a metal
 * option. The current item id decides which one getRes returns. With no match the resource is 0
 * and isShow reports the part hidden. checkSpray, checkMetal and checkNull switch the choice by
 * copying the matching id, or null, into itemId.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;

public class CarPart extends ICarPart {
    private String partId;
    private String sprayId;
    @DrawableRes
    private int sprayRes;
    private String metalId;
    @DrawableRes
    private int metalRes;
    /**
     * The currently chosen option id; null means nothing is chosen.
     */
    private String itemId;

    public CarPart(String partId, int left, int top, int width, int height,
                   String sprayId, int sprayRes, String metalId, int metalRes) {
        super(left, top, width, height);
        this.partId = partId;
        this.sprayId = sprayId;
        this.sprayRes = sprayRes;
        this.metalId = metalId;
        this.metalRes = metalRes;
    }

    /**
     * If sprayId is null this leaves itemId null, and the part stays hidden.
     */
    public void checkSpray() {
        setItemId(sprayId);
    }

    public void checkMetal() {
        setItemId(metalId);
    }

    public void checkNull() {
        setItemId(null);
    }

    public String getSprayId() {
        return sprayId;
    }

    public String getMetalId() {
        return metalId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    /**
     * Spray is tested first, so if sprayId and metalId are equal the spray drawable wins. An item
     * id that matches neither, e.g. one passed to setItemId, gives 0.
     */
    @Override
    public int getRes() {
        if (itemId == null) return 0;
        if (itemId.equals(sprayId)) return sprayRes;
        if (itemId.equals(metalId)) return metalRes;
        return 0;
    }

    @Override
    public boolean isShow() {
        return getRes() != 0;
    }

    /**
     * Draws the spray drawable even when spray is not the chosen option, because it passes
     * sprayRes directly instead of going through getRes.
     */
    public void drawSpray(Context context, Canvas canvas, Paint paint) {
        draw(context, canvas, paint, sprayRes);
    }


}
