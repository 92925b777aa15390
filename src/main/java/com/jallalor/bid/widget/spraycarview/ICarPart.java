/*
 * Base class for drawable car parts. It holds a part's bounds in pixels, rescales them from a
 * 750x370 design grid, tests touch points against them and draws a resource at them. Subclasses
 * supply which resource to draw and whether the part is shown.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class ICarPart {

    private int left;
    private int top;
    private int width;
    private int height;

    public ICarPart(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Gets a bitmap for res from BitmapUtil, using the part's width and height as arguments. It
     * draws the bitmap with its top-left corner at left, top and then recycles it at once. Each
     * draw therefore decodes afresh, and no bitmap is kept after the call.
     */
    public void draw(Context context, Canvas canvas, Paint paint, int res) {
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromResources(context.getResources(), res, width, height);
        System.out.println("###draw " + left + " " + top + " " + width + " " + height + "->" + getRes());
        canvas.drawBitmap(bitmap, left, top, paint);
        bitmap.recycle();
    }

    /**
     * Draws whatever the subclass currently reports from getRes, e.g. the chosen option of a
     * CarPart.
     */
    public void draw(Context context, Canvas canvas, Paint paint) {
        draw(context, canvas, paint, getRes());
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public abstract int getRes();

    public abstract boolean isShow();

    // Scales positions given for a 750x370 layout to the actual view size
    public void adjustPosition(int viewWidth, int viewHeight) {
        // Worked example on a 1500x740 view: a part at left 375, top 185, width 150, height 74
        // becomes left 750, top 370, width 300, height 148. The float constants make each division
        // fractional before it is rounded.
        float defWidth = 750;
        float defHeight = 370;
        int left = Math.round(getLeft() / defWidth * viewWidth);
        int top = Math.round(getTop() / defHeight * viewHeight);
        int width = Math.round(getWidth() / defWidth * viewWidth);
        int height = Math.round(getHeight() / defHeight * viewHeight);
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public boolean isInRect(int x, int y) {
        // Rect.contains counts the left and top edges as inside and the right and bottom edges as
        // outside, so a point at left + width misses. A part with zero width or height contains no
        // point.
        Rect rect = new Rect(left, top, left + width, top + height);
        return rect.contains(x, y);
    }
}
