/*
 * Draws a page of up to three waveform charts onto a SurfaceHolder on its own thread. Each 100 ms
 * pass does one of two things. When isDrawAxis is false, it clears the view and redraws the axes
 * of charts in the window [nTopIndex, nLastIndex]. Otherwise it takes one DataStreamState from the
 * queue, appends its value to the matching chart's data list, and draws only the new segment
 * inside a small locked rectangle. Paging shifts the window by three and clears isDrawAxis,
 * forcing a full redraw that also replays the current sweep.
 */
package com.jallalor.mds.sdk.waveform;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.jallalor.mds.sdk.model.DataStreamState;

import java.util.List;

public class WaveFromDrawThread extends Thread {
    /**
     * Inclusive indices into waveFormBaseList bounding the charts currently shown.
     */
    private int nTopIndex;
    private int nLastIndex;

    private SurfaceHolder holder;
    /**
     * Cross-thread stop flag; the surface view sets it false to end the loop.
     */
    public volatile boolean isRun;
    /**
     * False means the next pass clears the whole view and redraws axes instead of consuming a
     * sample.
     */
    private boolean isDrawAxis;
    private List<WaveFormBase> waveFormBaseList;
    private WaveFormQueue waveFormQueue;
    private boolean bPause;
    private int mViewWidth;
    private int mViewHeight;

    public int getnTopIndex() {
        return nTopIndex;
    }

    public void setnTopIndex(int nTopIndex) {
        this.nTopIndex = nTopIndex;
    }

    public int getnLastIndex() {
        return nLastIndex;
    }

    public boolean isbPause() {
        return bPause;
    }

    public void setbPause(boolean bPause) {
        this.bPause = bPause;
    }

    public void setnLastIndex(int nLastIndex) {
        this.nLastIndex = nLastIndex;
    }

    public WaveFromDrawThread(SurfaceHolder holder, List<WaveFormBase> waveFormBaseList, WaveFormQueue waveFormQueue, int viewWidth, int viewHeight) {
        this.holder = holder;
        isDrawAxis = false;
        this.waveFormBaseList = waveFormBaseList;
        this.waveFormQueue = waveFormQueue;
        int nCount = waveFormBaseList.size();
        nTopIndex = 0;
        // Shows up to three charts: 5 charts give last index 2, 2 charts give 1, and an empty list
        // gives -1, where run returns at once.
        nLastIndex = (nCount > 2 ? nTopIndex + 2 : nCount - 1);
        bPause = false;
        this.mViewWidth = viewWidth;
        this.mViewHeight = viewHeight;
    }

    public void leftToRight() {
        if (nTopIndex > 0) {
            // Moves back a page of three, clamped at zero; from top 3 the window becomes 0..2, and
            // from top 2 it is also 0..2.
            nTopIndex = nTopIndex - 3 >= 0 ? nTopIndex - 3 : 0;
            nLastIndex = nTopIndex + 2;
            isDrawAxis = false;
        }
    }

    public void rightToLeft() {
        int nCount = waveFormBaseList.size();
        // With 7 charts, window 0..2 becomes 3..5, then 3..5 becomes 6..6 with the last index
        // clamped to 6; after that, no further move happens.
        if (nLastIndex < nCount - 1) {
            nTopIndex = nTopIndex + 3;
            nLastIndex = nLastIndex + 3 <= nCount - 1 ? nLastIndex + 3 : nCount - 1;
            isDrawAxis = false;
        }
    }

    @Override
    public void run() {

        super.run();
        if (waveFormBaseList == null || waveFormBaseList.size() <= 0)
            return;

        isRun = true;

        int xpos, ypos;
        Canvas c = null;
        while (isRun) {

            try {
                // Drawing and the sleep run inside the holder monitor, and each pass handles at
                // most one sample, so at most about ten samples a second are drained.
                synchronized (holder) {
                    c = null;
                    // While paused, neither branch draws and the queue is not drained.
                    if (isDrawAxis == false && bPause == false) {
                        c = holder.lockCanvas(new Rect(0, 0, mViewWidth, mViewHeight));
                        c.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                        for (int n = 0; n < waveFormBaseList.size(); n++) {
                            if (n < nTopIndex || n > nLastIndex)
                                continue;
                            WaveFormBase waveFormBase = waveFormBaseList.get(n);
                            drawAxis(c, waveFormBase);
                        }
                        isDrawAxis = true;
                    } else {
                        if (!waveFormQueue.isEmpty() && bPause == false) {

                            // The queue is expected to hold DataStreamState items.
                            DataStreamState data = (DataStreamState) waveFormQueue.get();
                            String id = data.getDataStreamId();
                            float fState = data.getState();

                            for (int n = 0; n < waveFormBaseList.size(); n++) {
                                WaveFormBase waveFormBase = waveFormBaseList.get(n);
                                if (waveFormBase.getId().equals(id)) {
                                    // A sample for a chart outside the window is taken from the
                                    // queue but not stored; the search continues with later charts
                                    // that have the same id.
                                    if (n < nTopIndex || n > nLastIndex)
                                        continue;
                                    List<Float> dataList = waveFormBase.getDataList();
                                    dataList.add(fState);

                                    xpos = waveFormBase.getX_startpos();
                                    ypos = waveFormBase.getY_startpos();
                                    // width is used as the absolute x where the axis ends, and
                                    // height sets how far the plot top sits above ypos.
                                    int width = waveFormBase.getWidth() - 20;
                                    int height = waveFormBase.getHeight() - 20;
                                    int seconds = waveFormBase.getDataList().size();

                                    int xValue = waveFormBase.getX_nowValue();
                                    int yStartPos = ypos - height + 40;

                                    float yPerValue = waveFormBase.getY_pervalue();
                                    int xStep = 10;
                                    // Counts 10 px steps between xpos and the axis end, rounded
                                    // down to a multiple of 5: width 400 and xpos 50 give 35,
                                    // while 37 steps would also become 35.
                                    int xMaxValue = (width - xpos) / xStep;

                                    //取5的整数倍
                                    xMaxValue = xMaxValue - xMaxValue%5 ;
                                    Paint p = new Paint();

                                    // 锁定区域的下边界：最近两点都不在x轴之上时向下多取一像素
                                    int yLockPos;
                                    // Rect bottoms are exclusive: ypos - 1 keeps the axis row at
                                    // ypos out of the cleared area, and ypos + 1 includes it so a
                                    // segment on or below the axis can be drawn there.
                                    if(seconds >= 2 &&   (dataList.get(seconds - 1) <=0.0f) && (dataList.get(seconds-2) <=0.0f)  )
                                    {
                                        yLockPos = ypos + 1;
                                    }
                                    else
                                    {
                                        yLockPos = ypos - 1;

                                    }

                                    int xValueOld = waveFormBase.getX_oldValue();

                                    // At the start of a sweep the left edge moves right by one
                                    // pixel, which keeps the y axis column at xpos out of the
                                    // cleared area.
                                    if (waveFormBase.getX_oldValue() == 0) {

                                        // The dirty rectangle spans one x step: old 3, new 4 and
                                        // xpos 50 give left 80 and right 90.
                                        c = holder.lockCanvas(new Rect(xValueOld * xStep + xpos + 1, yStartPos + 40, xValue * xStep + xpos, yLockPos));
                                    } else {
                                        c = holder.lockCanvas(new Rect(xValueOld * xStep + xpos, yStartPos + 40, xValue * xStep + xpos, yLockPos));
                                    }
                                    c.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                                    p.setColor(Color.GREEN);
                                    p.setStrokeWidth(2);

                                    // Values map to 5 px per y_pervalue unit: with y_pervalue 2, a
                                    // value of 10 is drawn 25 px above the axis. The first sample
                                    // draws a flat segment.
                                    if (seconds <= 1) {
                                        c.drawLine(xValueOld * xStep + xpos, ypos - dataList.get(0) * 5 / yPerValue, xValue * xStep + xpos, ypos - dataList.get(0) * 5 / yPerValue, p);
                                    } else {
                                        c.drawLine(xValueOld * xStep + xpos, ypos - dataList.get(seconds - 2) * 5 / yPerValue, xValue * xStep + xpos, ypos - dataList.get(seconds - 1) * 5 / yPerValue, p);
                                    }

                                    waveFormBase.setX_oldValue(xValue);

                                    // When the stored point count hits a multiple of xMaxValue,
                                    // for example the 35th sample, the sweep restarts at x 0. If
                                    // this chart is last in the window, the page is also redrawn
                                    // so labels take the new offset.
                                    if (seconds > 0 && seconds % xMaxValue == 0) {
                                        if (n == nLastIndex)
                                            isDrawAxis = false;
                                        waveFormBase.setX_oldValue(0);
                                        xValue = 0;
                                    }

                                    // After a restart, current becomes 1 and old stays 0, so the
                                    // next sample draws from step 0 to step 1.
                                    xValue++;
                                    waveFormBase.setX_nowValue(xValue);
                                    // Only the first matching chart inside the window takes the
                                    // sample.
                                    break;
                                }

                            }
                        }
                    }

                    Thread.sleep(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Posts whatever canvas this pass locked, even after an exception; c is reset to
                // null at the start of each pass, so a canvas is never posted twice.
                if (c != null)
                    holder.unlockCanvasAndPost(c);
            }

        }
    }

    /**
     * Draws one chart's axes, ticks, labels and title onto an already locked canvas, then replays
     * the segments of the current sweep; run calls it during a full redraw.
     */
    public void drawAxis(Canvas c, WaveFormBase waveFormBase) {
        int xpos = waveFormBase.getX_startpos();
        int ypos = waveFormBase.getY_startpos();
        int width = waveFormBase.getWidth() - 20;
        int height = waveFormBase.getHeight() - 20;
        int seconds = waveFormBase.getDataList().size();
        int yStartPos = ypos - height + 40;

        float yPerValue = waveFormBase.getY_pervalue();

        int xStep = 10;
        int xMaxValue = (width - xpos) / xStep;
        //取5的整数倍
        xMaxValue = xMaxValue - xMaxValue%5 ;

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setStrokeWidth(2);
        p.setTextSize(20);
        p.setTextAlign(Paint.Align.CENTER);

        c.drawText("0", xpos - 10, ypos + 30, p);

        // The x axis runs from xpos to the absolute x given by width and ends in a filled
        // arrowhead 10 px long.
        c.drawLine(xpos, ypos, width, ypos, p);
        p.setStyle(Paint.Style.FILL);
        Path xpath = new Path();
        xpath.moveTo(width, ypos);
        xpath.lineTo(width - 10, ypos - 5);
        xpath.lineTo(width - 10, ypos + 5);
        xpath.close();
        c.drawPath(xpath, p);

        int nPos = 10;
        // Index of the first sample in the current sweep, used to offset x labels: 80 samples with
        // xMaxValue 35 give 70.
        int t = seconds - (seconds % xMaxValue);
        // A tick every 10 px, and every fifth tick is longer and labelled; with x_pervalue 1 and t
        // 70, labels read 75, 80 and so on.
        for (int nIndex = 1; xpos + nPos < width; nPos += 10, nIndex++) {
            if (nIndex % 5 != 0)
                c.drawLine(xpos + nPos, ypos, xpos + nPos, ypos + 5, p);
            else {
                c.drawLine(xpos + nPos, ypos, xpos + nPos, ypos + 10, p);
                c.drawText(String.valueOf((int) (waveFormBase.getX_pervalue() * nIndex + t)), xpos + nPos, ypos + 30, p);
            }
        }

        c.drawText(waveFormBase.getX_unit(), width, ypos + 30, p);

        p.setTextAlign(Paint.Align.RIGHT);
        c.drawLine(xpos, yStartPos + 20, xpos, ypos, p);
        Path ypath = new Path();
        ypath.moveTo(xpos, yStartPos + 20);
        ypath.lineTo(xpos - 5, yStartPos + 30);
        ypath.lineTo(xpos + 5, yStartPos + 30);
        ypath.close();
        c.drawPath(ypath, p);


        nPos = 10;
        // Ticks every 5 px, with every fifth labelled y_pervalue times its index, so a label step
        // of 25 px matches the 5 px per unit used for data.
        for (int nIndex = 1; ypos - nPos > yStartPos + 30; nPos += 5, nIndex++) {
            if (nIndex % 5 != 0)
                c.drawLine(xpos, ypos - nPos, xpos - 5, ypos - nPos, p);
            else {
                c.drawLine(xpos, ypos - nPos, xpos - 10, ypos - nPos, p);
                c.drawText(String.valueOf(waveFormBase.getY_pervalue() * nIndex), xpos - 10, ypos - nPos, p);
            }
        }

        p.setTextAlign(Paint.Align.LEFT);
        c.drawText(waveFormBase.getY_unit(), xpos + 5, yStartPos + 40, p);
        String title = waveFormBase.getTitle();
        p.setColor(Color.YELLOW);
        p.setTextSize(30);
        p.setTextAlign(Paint.Align.CENTER);
        c.drawText(title, (width - title.length()) / 2 + xpos, yStartPos + 30, p);

        p.setColor(Color.GREEN);
        int nXIndex = 0;
        List<Float> list = waveFormBase.getDataList();

       // Replays only while a sweep is in progress. With 80 samples and old value 10, points 70 to
       // 79 are drawn as nine segments starting at step 0, which lines up with t.
       if (waveFormBase.getX_oldValue()<waveFormBase.getX_nowValue()){

            for (int nIndex = seconds - waveFormBase.getX_oldValue(); nIndex < seconds - 1; nIndex++) {

                   c.drawLine(nXIndex * xStep + xpos, ypos - list.get(nIndex) * 5 / yPerValue, (nXIndex + 1) * xStep + xpos, ypos - list.get(nIndex + 1) * 5 / yPerValue, p);
                   nXIndex++;
            }
        }
    }

    /**
     * Clears an arbitrary rectangle to transparent in its own lock and post cycle.
     */
    public void clearDraw(int left, int top, int right, int bottom) {
        Canvas canvas = holder.lockCanvas(new Rect(left, top, right, bottom));
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        holder.unlockCanvasAndPost(canvas);
    }
}
