/*
 * Draws an oil-price line chart on top of BaseChartView, plus a touch marker. setData copies each
 * bean's time and price into parallel arrays and records the largest price in max. drawChartImp
 * and drawTouchImp then read those arrays together with max. The y axis runs from 0 to max plus
 * one fifth, leaving headroom above the top point. Points are spaced evenly between two
 * yLeftLength margins. Both draw methods index pricesFloat, so setData must first receive at least
 * one item.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;

import java.util.List;

import static com.jallalor.eic.utils.SurfviceUtils.yLeftLength;
import static com.jallalor.eic.utils.SurfviceUtils.ytextplace;

/**
 * 油价趋势图
 */
public class OilPriceView extends BaseChartView<OilPrice.PRICESBean> {

    // 油价最大值,查找出来的
    private double max = 0;
    String[] timeStrings = null;
    float[] pricesFloat = null;
    String[] time_date = null;
    String[] time_time = null;

    public OilPriceView(Context context) {
        super(context);
    }

    public OilPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<OilPrice.PRICESBean> data) {
        if (data != null && data.size() > 0) {
            // Two equal points give pricesFloat.length - 1 = 1, so the x spacing never divides
            // by zero and a flat line is drawn.
            if (data.size() == 1) {
                // The duplicate is added to the caller's own list, which grows by one entry.
                data.add(data.get(0));
            }
            timeStrings = new String[data.size()];
            pricesFloat = new float[data.size()];
            time_date = new String[data.size()];
            time_time = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                OilPrice.PRICESBean bean = data.get(i);
                timeStrings[i] = bean.getTIME();
                // TIME must have at least 10 characters. A value shaped like yyyy-MM-dd HH:mm
                // splits into the date part and " HH:mm", leading space included.
                time_date[i] = bean.getTIME().substring(0, 10);
                time_time[i] = bean.getTIME().substring(10);
                pricesFloat[i] = (float) bean.getPRICE();
            }
            // This one value sets both the axis labels and the pixels-per-yuan scale used by both
            // draw methods.
            max = AlgorithmUtils.getMaxValue(pricesFloat);
        }
        super.setData(data);
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawColor(getResources().getColor(R.color.background));
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final Density density = getDensity();

        // 画Y刻度线
        paint.setColor(getResources().getColor(R.color.line_gray));
        //每个Y刻度所占像素值
        float heightInterval = max == 0 ? 0f : (float) ((height - yLeftLength * 2) * 1.0 / (max + max / 5.0));
        //每个X刻度所占像素值
        float widthInterval = (float) ((width - yLeftLength * 2) * 1.0 / (pricesFloat.length - 1));
        // As an example, with height 600 and a margin of 50, usable height is 500. With max 5.0
        // the range is 6.0, so 1 yuan ≈ 83.3 px. With width 1000 and 11 points, the points sit 90
        // px apart. When max is 0 every point lies on the baseline.
        float highYinterval = heightInterval / 1.0f;
        paint.setTextAlign(Paint.Align.CENTER);
        //字体大小根据屏幕的密度来确定
        paint.setTextSize(density.getYsize());

        // Paint.FontMetrics对象，ascent表示基线以上字体最高的坐标值  descent表示基线以下字体最大的坐标值
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // Label i is i * (max * 1.2) / 5 truncated to an int, and its gridline is drawn at that
        // truncated value. For max 6 the step is 1.44, giving labels 0, 1, 2, 4, 5 and 7.
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            //字体颜色
            paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
            // Adding (descent - ascent) / 2 - descent to the baseline centres the text vertically
            // on its gridline.
            canvas.drawText((int) (i * (max + max / 5.0) / 5.0) + "", ytextplace, height - yLeftLength - (int) (i * (max + max / 5.0) / 5.0) * heightInterval + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent, paint);
            //线条颜色
            Paint paint1 = new Paint();
            paint1.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
            canvas.drawLine(yLeftLength, height - yLeftLength - (int) (i * (max + max / 5.0) / 5.0) * heightInterval, width - yLeftLength, height - yLeftLength - (int) (i * (max + max / 5.0) / 5.0) * heightInterval, paint1);
        }
        //坐标轴单位
        paint.setColor(getResources().getColor(R.color.line_gray));
        canvas.drawText("(元/升)", density.getxUnitleft(), density.getyUnitleft(), paint);

        // Both side lines rise from the baseline to the truncated top value (int)(max * 1.2),
        // scaled to pixels.
        canvas.drawLine(yLeftLength, height - yLeftLength, yLeftLength, height - yLeftLength - (int) (5 * (max + max / 5.0) / 5.0) * heightInterval, paint);//坐标左侧线条
        canvas.drawLine(width - yLeftLength, height - yLeftLength, width - yLeftLength, height - yLeftLength - (int) (5 * (max + max / 5.0) / 5.0) * heightInterval, paint);//坐标右侧线条

        //划出表内容
        paint.setColor(getResources().getColor(R.color.company_color));
        paint.setStrokeWidth(density.getContentLineThick());
        for (int i = 0; i < pricesFloat.length; i++) {
            paint.setStyle(Paint.Style.STROKE);
            float beganX = (yLeftLength + i * widthInterval);
            float beganY = (height - yLeftLength - (pricesFloat[i] * highYinterval));
            float endX = 0;
            float endY = 0;
            // Each point is joined to the next one, so the last point starts no segment and its
            // end coordinates stay 0 unused.
            if (i != pricesFloat.length - 1) {
                endX = (yLeftLength + (i + 1) * widthInterval);
                endY = height - yLeftLength - (pricesFloat[i + 1] * highYinterval);
            }
            if (i != pricesFloat.length - 1) {
                paint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(beganX, beganY, endX, endY, paint);
            }
        }
    }

    @Override
    protected void drawTouchImp(Canvas canvas, float x, float y) {
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final Density density = getDensity();
        //每个Y刻度所占像素值
        float heightInterval = max == 0 ? 0f : (float) ((height - yLeftLength * 2) * 1.0 / (max + max / 5.0));
        //每个X刻度所占像素值
        float widthInterval = (float) ((width - yLeftLength * 2) * 1.0 / (pricesFloat.length - 1));
        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(density.getTimetextsize());
        // Point i owns the band from its own x to the next point's x. A touch inside that band
        // draws a red bar from the top of the axis to the baseline, plus that point's date, time
        // and price.
        for (int i = 0; i < getData().size(); i++) {
            //划出红色矩形区域
            if (x >= yLeftLength) {
                if (x >= (yLeftLength + i * widthInterval) && x <= yLeftLength + (i + 1) * widthInterval) {
                    canvas.drawRect(yLeftLength + i * widthInterval, height - yLeftLength - (int) (max + max / 5.0) * heightInterval, yLeftLength + i * widthInterval + density.getRedLineThick(), getMeasuredHeight() - yLeftLength, mPaint);
                    //划出时间文字
                    if (yLeftLength + i * widthInterval + density.getContent_right() > width) {
                        // The date and time are raised by their own height offsets above the price
                        // label, which sits at the point's height.
                        canvas.drawText("" + time_date[i], yLeftLength + i * widthInterval - density.getContent_right(), height - yLeftLength - (pricesFloat[i] * heightInterval + density.getContent_dateheight()), paint);
                        canvas.drawText("" + time_time[i], yLeftLength + i * widthInterval - density.getContent_right(), height - yLeftLength - (pricesFloat[i] * heightInterval + density.getContent_timeheight()), paint);
                        canvas.drawText(pricesFloat[i] + "(元/升)", yLeftLength + i * widthInterval - density.getContent_right(), height - yLeftLength - (pricesFloat[i] * heightInterval), paint);
                    } else {
                        canvas.drawText("" + time_date[i], yLeftLength + i * widthInterval, height - yLeftLength - (pricesFloat[i] * heightInterval + density.getContent_dateheight()), paint);
                        canvas.drawText("" + time_time[i], yLeftLength + i * widthInterval, height - yLeftLength - (pricesFloat[i] * heightInterval + density.getContent_timeheight()), paint);
                        canvas.drawText(pricesFloat[i] + "(元/升)", yLeftLength + i * widthInterval, height - yLeftLength - (pricesFloat[i] * heightInterval), paint);
                    }
                }
            }
            // A touch left of the margin snaps to the first point. This sits inside the loop, so
            // the same marker is drawn once per item.
            if (x < yLeftLength) {
                int temp = 0;
                canvas.drawRect(yLeftLength + temp * widthInterval, height - yLeftLength - (int) (max + max / 5.0) * heightInterval, yLeftLength + temp * widthInterval + density.getRedLineThick(), getMeasuredHeight() - yLeftLength, mPaint);
                canvas.drawText("" + time_date[0], yLeftLength + temp * widthInterval, height - yLeftLength - (pricesFloat[0] * heightInterval + density.getContent_dateheight()), paint);
                canvas.drawText("" + time_time[0], yLeftLength + temp * widthInterval, height - yLeftLength - (pricesFloat[0] * heightInterval + density.getContent_timeheight()), paint);
                canvas.drawText(pricesFloat[0] + "(元/升)", yLeftLength + temp * widthInterval, height - yLeftLength - (pricesFloat[0] * heightInterval), paint);
            }
            // The last point sits at (size - 1) intervals and its band covers the next interval.
            // Only a touch beyond that snaps to the last point, with its labels shifted left.
            if (x > yLeftLength + getData().size() * widthInterval) {
                int temp = getData().size() - 1;
                canvas.drawRect(yLeftLength + temp * widthInterval, height - yLeftLength - (int) (max + max / 5.0) * heightInterval, yLeftLength + temp * widthInterval + density.getRedLineThick(), getMeasuredHeight() - yLeftLength, mPaint);
                canvas.drawText("" + time_date[temp], yLeftLength + temp * widthInterval - density.getContent_right(), height - yLeftLength - (pricesFloat[temp] * heightInterval + density.getContent_dateheight()), paint);
                canvas.drawText("" + time_time[temp], yLeftLength + temp * widthInterval - density.getContent_right(), height - yLeftLength - (pricesFloat[temp] * heightInterval + density.getContent_timeheight()), paint);
                canvas.drawText(pricesFloat[temp] + "(元/升)", yLeftLength + temp * widthInterval - density.getContent_right(), height - yLeftLength - (pricesFloat[temp] * heightInterval), paint);
            }
        }
    }
}
