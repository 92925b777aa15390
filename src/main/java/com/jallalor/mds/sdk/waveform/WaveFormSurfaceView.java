/*
 * Hosts a background drawing thread that renders waveform charts from a list, fed by a shared
 * sample queue. Surface creation starts the thread and surface destruction stops it. Paging, index
 * and pause calls forward straight to the current thread, which owns the visible chart window.
 */
package com.jallalor.mds.sdk.waveform;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class WaveFormSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private WaveFromDrawThread drawThread;
    private SurfaceHolder holder;
    private List<WaveFormBase> waveFormBaseList;
    private WaveFormQueue waveFormQueue;
    private int viewWidth;
    private int viewHeight;

    public WaveFormSurfaceView(Context context, List<WaveFormBase> waveFormBaseList, WaveFormQueue waveFormQueue,int viewWidth,int viewHeight) {
        super(context);
        holder = this.getHolder();
        holder.addCallback(this);

        drawThread = new WaveFromDrawThread(holder, waveFormBaseList,waveFormQueue,viewWidth,viewHeight);
        this.waveFormBaseList = waveFormBaseList;
        this.waveFormQueue = waveFormQueue;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Java thread can be started only once, so a recreated surface gets a fresh thread; its
        // window resets to the first page and pause to false.
        if (drawThread.getState() != Thread.State.NEW) {
            drawThread = new WaveFromDrawThread(this.holder, waveFormBaseList, waveFormQueue, viewWidth, viewHeight);
        }
        drawThread.isRun = true;
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the loop ends after its current pass, which includes up to a 100
        // ms sleep, and is not joined.
        drawThread.isRun = false;
    }

    public void leftToRightChange()
    {
        drawThread.leftToRight();
    }

    public void rightToLeftChange()
    {
        drawThread.rightToLeft();
    }

    public int getTopIndex()
    {
        return drawThread.getnTopIndex();
    }

    public int getBottomIndex()
    {
        return drawThread.getnLastIndex();
    }

    public void setPause(boolean bPause)
    {
        drawThread.setbPause(bPause);
    }
}
