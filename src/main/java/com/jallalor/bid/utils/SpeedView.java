/*
 * Draws a speed line chart onto a SurfaceView from a list of maps, each holding a "SPEED" value.
 * The constructor parses the speeds into batterysFloat and gets their scale value max, then
 * registers a surface callback that draws the chart once the surface exists. MyThread overrides
 * start so that it draws synchronously on the calling thread; its showMarker flag adds a red
 * vertical marker and a value label at the point at the left end of the interval that was touched.
 * onTouchEvent stores the touch position in the static x and y fields and redraws through a reused
 * MyThread with the marker on. Density supplies text sizes, line widths and label offsets, and
 * SurfviceUtils supplies the plot margins.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.share.Density;

import java.util.List;
import java.util.Map;

public class SpeedView extends SurfaceView {

    private static final String TAG = "SpeedView";
    private double max = 0;  //纵坐标最大值
    /**
     * Source rows passed to the constructor; the marker pass loops over its size, which equals the
     * length of batterysFloat.
     */
    private List<Map<String, Object>> list_result = null;
    /**
     * One speed per row, in list order; index i is drawn at x = yLeftLength + i * widthInterval.
     */
    float[] batterysFloat = null;
    /**
     * Drawer reused for every touch redraw; it is created on the first touch with the marker on.
     */
    private MyThread myThread = null;
    /**
     * Drawer created on each surfaceCreated callback; it draws without the marker.
     */
    private MyThread myThread1 = null;
    private SurfaceHolder surfaceHolder = getHolder();
    /**
     * Last touch position, written by onTouchEvent; being static it is shared by every SpeedView,
     * and the marker pass reads x.
     */
    public static float y = 0;
    public static float x = 0;
    private Density density;

    /**
     * Chart drawer whose showMarker value, fixed at construction, decides whether the touch marker
     * is drawn; zero means chart only.
     */
    class MyThread extends Thread {
        private int showMarker;

        public MyThread(int showMarker) {
            this.showMarker = showMarker;
        }

        // 直接在调用线程中绘制整个图表，不启动新线程
        @Override
        public void start() {
            // super.start() is never called, so run never executes and the same object can be
            // started any number of times without IllegalThreadStateException.
            Canvas canvas = surfaceHolder.lockCanvas();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            canvas.drawColor(SpeedView.this.getResources().getColor(R.color.background));
            int height = SpeedView.this.getMeasuredHeight();
            int width = SpeedView.this.getMeasuredWidth();
            //画纵坐标
            paint.setColor(SpeedView.this.getResources().getColor(R.color.line_gray));  //坐标点颜色
            // Pixels per speed unit: the plot height between the two margins spans max + max/5,
            // leaving 20% headroom above the scale value. Example: height 600, margin 50 and max
            // 100 give 500 / 120 ≈ 4.17. When max is 0 every point lands on the baseline.
            float heightInterval = max == 0 ? 0f : (float) ((height - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5.0));
            // Horizontal gap between points: width 1000, margin 50 and 5 points give 900 / 4 =
            // 225, so point 0 sits on the left axis and the last point sits on the right axis.
            float widthInterval = (float) ((width - SurfviceUtils.yLeftLength * 2) * 1.0 / (batterysFloat.length - 1));
            // Same value as heightInterval; the data line uses this name, while the labels and the
            // marker use heightInterval.
            float smallHeightInterval = heightInterval / (1.0f);
            //画横线_start
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(density.getYsize());
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Grid line i carries the label i * (max + max/5) / 5 truncated to int, so with max
            // 100 the labels step 0, 24, 48 and so on. Each line's y uses the truncated label,
            // which keeps the text and the line aligned.
            for (int i = 0; i < density.getHorizontalLineCount(); i++) {
                paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));        //纵坐标文字颜色
                // The baseline offset ((descent - ascent) / 2 - descent) centres the label
                // vertically on its grid line, and Align.CENTER centres it horizontally on
                // ytextplace.
                canvas.drawText((int) (i * (max + max / 5.0) / 5.0) + "", SurfviceUtils.ytextplace,
                        height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5.0) / 5.0) * heightInterval + (((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.descent), paint);
                Paint paint2 = new Paint();
                paint2.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
                canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5.0) / 5.0) * heightInterval, width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5.0) / 5.0) * heightInterval, paint2);
            }
            paint.setColor(SpeedView.this.getResources().getColor(R.color.line_gray));  //坐标点颜色
            canvas.drawText("(Km/H)", density.getxUnitleft(), density.getyUnitleft(), paint);
            // Left axis from the bottom margin up to (int)(max + max/5) units; the next drawLine
            // draws the matching right axis.
            canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) (5 * (max + max / 5.0) / 5.0) * heightInterval, paint);

            canvas.drawLine(width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) (5 * (max + max / 5.0) / 5.0) * heightInterval, paint);
            //画横线_end
            //开始画数据线
            paint.setColor(SpeedView.this.getResources().getColor(R.color.company_color));
            paint.setStrokeWidth(density.getContentLineThick());
            // Each point i is joined to point i + 1 and the last point starts no segment, so n
            // speeds give n - 1 segments. The local x and y shadow the static touch fields only
            // inside this loop.
            for (int i = 0; i < batterysFloat.length; i++) {
                paint.setStyle(Paint.Style.STROKE);
                float x = SurfviceUtils.yLeftLength + i * widthInterval;
                float y = height - SurfviceUtils.yLeftLength - batterysFloat[i] * smallHeightInterval;
                float nextX = 0;
                float nextY = 0;
                if (i != batterysFloat.length - 1) {
                    nextX = SurfviceUtils.yLeftLength + (i + 1) * widthInterval;
                    nextY = height - SurfviceUtils.yLeftLength - batterysFloat[i + 1] * smallHeightInterval;
                }
                if (i != batterysFloat.length - 1) {
                    paint.setStrokeWidth(density.getContentLineThick());
                    canvas.drawLine(x, y, nextX, nextY, paint);
                }

            }
            // In this marker pass x is the static touch x, because the loop's local x is out of
            // scope here.
            if (showMarker != 0) {
                Paint mPaint = new Paint();
                mPaint.setColor(0xffff0000);
                Paint paint2 = new Paint();
                paint2.setColor(0xff000000);
                paint2.setTextSize(density.getTimetextsize());
                // Finds the interval [yLeftLength + i*w, yLeftLength + (i+1)*w] that holds the
                // touch and marks its left point i; with margin 50 and w 225, a touch at x 300
                // marks point 1. A touch left of the plot marks point 0, and one beyond the last
                // interval marks the last point; both cases fire on the first pass. Each branch
                // breaks, so at most one marker is drawn.
                for (int i = 0; i < list_result.size(); i++) {
                    if (x >= SurfviceUtils.yLeftLength && x >= SurfviceUtils.yLeftLength + i * widthInterval && x <= SurfviceUtils.yLeftLength + (i + 1) * widthInterval) {
                        // The red bar runs from the top of the scale down to the baseline and is
                        // getRedLineThick() wide.
                        canvas.drawRect(SurfviceUtils.yLeftLength + i * widthInterval, height - SurfviceUtils.yLeftLength - (int) (max + max / 5.0) * heightInterval, SurfviceUtils.yLeftLength + i * widthInterval + density.getRedLineThick(), SpeedView.this.getMeasuredHeight() - SurfviceUtils.yLeftLength, mPaint);
                        // When the label would run past the right edge, it is shifted left by
                        // getContent_right(). Its baseline sits at the point's height.
                        if ((SurfviceUtils.yLeftLength + i * widthInterval + density.getContent_right()) > width) {
                            canvas.drawText((SpeedView.this.batterysFloat[i] + "(Km/H)"), SurfviceUtils.yLeftLength + i * widthInterval - density.getContent_right(), height - SurfviceUtils.yLeftLength - SpeedView.this.batterysFloat[i] * heightInterval, paint2);
                        } else {
                            canvas.drawText((SpeedView.this.batterysFloat[i] + "(Km/H)"), SurfviceUtils.yLeftLength + i * widthInterval, height - SurfviceUtils.yLeftLength - SpeedView.this.batterysFloat[i] * heightInterval, paint2);
                        }
                        break;
                    } else if (x < SurfviceUtils.yLeftLength) {
                        canvas.drawRect(SurfviceUtils.yLeftLength + 0 * widthInterval, height - SurfviceUtils.yLeftLength - (int) (max + max / 5.0) * heightInterval, SurfviceUtils.yLeftLength + 0 * widthInterval + density.getRedLineThick(), SpeedView.this.getMeasuredHeight() - SurfviceUtils.yLeftLength, mPaint);
                        canvas.drawText((SpeedView.this.batterysFloat[0] + "(Km/H)"), SurfviceUtils.yLeftLength + 0 * widthInterval, height - SurfviceUtils.yLeftLength - SpeedView.this.batterysFloat[0] * heightInterval, paint2);
                        break;
                    } else if (x > SurfviceUtils.yLeftLength + list_result.size() * widthInterval) {
                        int temp = list_result.size() - 1;
                        canvas.drawRect(SurfviceUtils.yLeftLength + temp * widthInterval, height - SurfviceUtils.yLeftLength - (int) (max + max / 5.0) * heightInterval, SurfviceUtils.yLeftLength + temp * widthInterval + density.getRedLineThick(), SpeedView.this.getMeasuredHeight() - SurfviceUtils.yLeftLength, mPaint);
                        canvas.drawText((SpeedView.this.batterysFloat[temp] + "(Km/H)"), SurfviceUtils.yLeftLength + temp * widthInterval - density.getContent_right(), height - SurfviceUtils.yLeftLength - SpeedView.this.batterysFloat[temp] * heightInterval, paint2);
                        break;
                    }

                }
            }

            // Posts the frame and releases the canvas that was locked at the start of the method.
            surfaceHolder.unlockCanvasAndPost(canvas);
            return;
        }
    }

    public SpeedView(Context context, AttributeSet attrs, List<Map<String, Object>> list) {
        super(context, attrs);
        density = new Density(context);
        list_result = list;
        // One float per row. A row without a "SPEED" entry throws NullPointerException on
        // toString, and a non-numeric value throws NumberFormatException, so construction fails.
        batterysFloat = new float[list_result.size()];
        for (int i = 0; i < list_result.size(); i++) {
            batterysFloat[i] = Float.parseFloat(list_result.get(i).get("SPEED").toString());
        }
        // The value from DateNow.getMaxValue over the parsed speeds scales heightInterval and the
        // grid labels.
        this.max = DateNow.getMaxValue(batterysFloat);

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                myThread1.interrupt();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Each surface creation draws the plain chart; no marker appears until a touch.
                myThread1 = new MyThread(0);
                myThread1.start();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch point must be stored before drawing, because the marker pass reads x from
        // these fields.
        y = event.getY();
        x = event.getX();

        if (list_result != null) {
            // Any exception from drawing is swallowed, so the previous frame stays and the event
            // is still consumed.
            try {

                // The drawer is created once and restarted on every event. This works only because
                // the overridden start draws inline.
                if (myThread == null) {
                    myThread = new MyThread(1);
                }
                myThread.start();
            } catch (Exception e) {
            }

        }

        // Returning true consumes the down event, so Android keeps delivering move events and the
        // marker follows a drag.
        return true;
    }
}
