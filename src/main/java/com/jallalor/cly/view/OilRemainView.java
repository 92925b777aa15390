/*
 * Draws a fuel-level line chart and, on touch, marks the sample under the finger with a red bar
 * and its date, hour and litres. setData splits each OIL record into parallel arrays indexed by
 * sample position and stores the largest level in max. drawChartImp and drawTouchImp both read
 * those arrays and derive the same pixel scales from max, the sample count and the measured size.
 * The vertical scale tops out at max plus a fifth, and samples are spaced evenly between margins
 * of yLeftLength on each side.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.cly.sdk.bean.OIL;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.eic.utils.SurfviceUtils;
import com.jallalor.ui.R;

import java.util.List;

public class OilRemainView extends BaseChartView<OIL> {
    /**
     * Largest fuel value from the last non-empty setData; the axis top and every vertical scale
     * come from it, and 0 leaves the vertical scale at 0 so every point sits on the baseline.
     */
    private double max = 0;
    String[] timeStrings = null;
    String[] oilsStrings = null;
    String[] timeStringsDate = null;
    String[] timeStringsHour = null;
    float[] oilsFloat = null;

    public OilRemainView(Context context) {
        super(context);
    }

    public OilRemainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<OIL> data) {
        if (data != null && data.size() > 0) {
            // The five arrays share one index per sample; a null or empty list leaves the previous
            // arrays and max in place while still passing the list to the parent.
            timeStrings = new String[data.size()];
            oilsStrings = new String[data.size()];
            oilsFloat = new float[data.size()];
            timeStringsDate = new String[data.size()];
            timeStringsHour = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {

                OIL oil = data.get(i);
                timeStrings[i] = oil.getTIME();
                // TIME must hold a date and a time separated by a space: the first token becomes
                // the date label and the second the hour label shown on touch.
                timeStringsDate[i] = timeStrings[i].split(" ")[0];
                timeStringsHour[i] = timeStrings[i].split(" ")[1];
                oilsStrings[i] = oil.getOIL();
                // OIL must parse as a float; the raw string is kept separately so the touch label
                // shows the value exactly as received.
                oilsFloat[i] = Float.parseFloat(oil.getOIL());
            }
            //油量最大值
            max = AlgorithmUtils.getMaxValue(oilsFloat);
        }
        super.setData(data);
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Density density = getDensity();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getPaintColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(density.getYsize());
        // 字体高度
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The scales below are pixels per litre, chosen so max plus a fifth fills the height
        // between the margins: 480 px of usable height and max 40 L give 480 / 48 = 10 px per
        // litre. They are also pixels per sample step: 5 samples over 400 px are 100 px apart, and
        // a single sample gives 0.
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        //竖值比例
        float heightInterval = max == 0 ? 0 : (float) ((height - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5.0));
        //横值比例
        float widthInterval = oilsFloat.length > 1 ? (float) ((width - SurfviceUtils.yLeftLength * 2) * 1.0 / (oilsFloat.length - 1)) : 0;
        //竖值距离
        float smallHeightInterval = heightInterval / 1;
        canvas.drawColor(getBgColor());
        // Each grid line sits one fifth of the padded top higher: with max 40 the steps 9.6, 19.2,
        // 28.8 are truncated to 9, 19, 28, and the truncated value sets both the label and the
        // line height, so labels are whole litres.
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            // The label baseline is shifted by half the text height minus the descent so each
            // number is centred vertically on its grid line.
            paint.setColor(getResources().getColor(R.color.black));
            //画y轴刻度值
            canvas.drawText("" + (int) (i * (max + max / 5) / 5), SurfviceUtils.ytextplace,
                    height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5) / 5) * heightInterval + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent, paint);
            //画表格横线
            Paint paint2 = new Paint();
            paint2.setColor(getResources().getColor(R.color.gray));
            canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5) / 5) * heightInterval,
                    width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5) / 5) * heightInterval, paint2);
        }

        // The unit label and both side borders use this colour; the borders rise from the baseline
        // to (int)(max * 1.2) litres, since the * 5d / 5 factor cancels, e.g. 48 L, or 480 px at
        // 10 px per litre.
        paint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));
        //画y轴单位
        canvas.drawText("(L)", density.getxUnitleft(), density.getyUnitleft(), paint);

        //画左纵向
        canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength,
                height - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * 5d / 5) * heightInterval, paint);
        //画右纵向
        canvas.drawLine(width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength,
                width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * 5d / 5) * heightInterval, paint);
        paint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.company_color));
        //线条宽度
        paint.setStrokeWidth(density.getContentLineThick());
        float starX, starY;
        float stopX = 0, stopY = 0;
        // Sample i is joined to sample i + 1, so n samples give n - 1 segments and a single sample
        // draws no line; x is the left margin plus i steps, and y rises from the baseline by value
        // times pixels per litre.
        for (int i = 0; i < oilsFloat.length; i++) {
            paint.setStyle(Paint.Style.STROKE);
            starX = SurfviceUtils.yLeftLength + i * widthInterval;
            starY = height - SurfviceUtils.yLeftLength - oilsFloat[i] * smallHeightInterval;
            if (i != oilsFloat.length - 1) {
                stopX = SurfviceUtils.yLeftLength + (i + 1) * widthInterval;
                stopY = height - SurfviceUtils.yLeftLength - oilsFloat[i + 1] * smallHeightInterval;
            }
            if (i != oilsFloat.length - 1) {
                //线条宽度
                paint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(starX, starY, stopX, stopY, paint);
            }
        }
    }

    /**
     * Snaps the touch x to one sample and marks it: x left of the margin picks the first sample, x
     * within [margin + i·step, margin + (i+1)·step] picks sample i, and x beyond margin +
     * count·step picks the last. The scales are recomputed exactly as in drawChartImp, so both
     * formulas must change together for the marker to stay on the plotted points.
     */
    @Override
    protected void drawTouchImp(Canvas canvas, float x, float y) {
        Density density = getDensity();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getPaintColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(density.getYsize());
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        //竖值比例
        float heightInterval = max == 0 ? 0 : (float) ((height - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5.0));
        //横值比例
        float widthInterval = oilsFloat.length > 1 ? (float) ((width - SurfviceUtils.yLeftLength * 2) * 1.0 / (oilsFloat.length - 1)) : 0;
        //竖值距离
        float smallHeightInterval = heightInterval / 1;
        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);
        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        paint2.setTextSize(density.getTimetextsize());
        // The loop ends at the first break; with one sample the step is 0, so only x equal to the
        // margin matches sample 0, and any x right of it falls to the last-sample case, which is
        // also sample 0.
        for (int i = 0; i < getData().size(); i++) {
            if (x >= SurfviceUtils.yLeftLength) {
                // The red bar is redLineThick wide and runs from the padded top down to the
                // baseline at the sample's x; above the point three labels stack: date, then hour,
                // then litres at the point itself.
                if (x >= i * widthInterval + SurfviceUtils.yLeftLength && x <= (i + 1) * widthInterval + SurfviceUtils.yLeftLength) {
                    //画经过线
                    canvas.drawRect(SurfviceUtils.yLeftLength + i * widthInterval, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * 1) * heightInterval,
                            i * widthInterval + SurfviceUtils.yLeftLength + density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, mPaint);
                    //当前点油量（大于右边界）
                    if (i * widthInterval + SurfviceUtils.yLeftLength + density.getContent_right() > width) {
                        // Labels that would run past the right edge (point x plus content_right
                        // beyond the width) are moved left by content_right: width 500, point at
                        // 450 and content_right 80 start them at 370.
                        canvas.drawText("" + timeStringsDate[i], i * widthInterval + SurfviceUtils.yLeftLength - density.getContent_right(), height - SurfviceUtils.yLeftLength - (oilsFloat[i] * smallHeightInterval + density.getContent_dateheight()), paint2);
                        canvas.drawText("" + timeStringsHour[i], i * widthInterval + SurfviceUtils.yLeftLength - density.getContent_right(), height - SurfviceUtils.yLeftLength - (oilsFloat[i] * smallHeightInterval + density.getContent_timeheight()), paint2);
                        canvas.drawText(oilsStrings[i] + "(L)", i * widthInterval + SurfviceUtils.yLeftLength - density.getContent_right(), height - SurfviceUtils.yLeftLength - oilsFloat[i] * smallHeightInterval, paint2);
                    }
                    //当前点油量
                    else {
                        canvas.drawText("" + timeStringsDate[i], i * widthInterval + SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (oilsFloat[i] * smallHeightInterval + density.getContent_dateheight()), paint2);
                        canvas.drawText("" + timeStringsHour[i], i * widthInterval + SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (oilsFloat[i] * smallHeightInterval + density.getContent_timeheight()), paint2);
                        canvas.drawText(oilsStrings[i] + "(L)", i * widthInterval + SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - oilsFloat[i] * smallHeightInterval, paint2);
                    }
                    break;
                }
            } else {
                //画经过线
                canvas.drawRect(SurfviceUtils.yLeftLength + 0 * widthInterval, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * 1) * heightInterval,
                        SurfviceUtils.yLeftLength + 0 * widthInterval + density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, mPaint);
                //当前点油量
                canvas.drawText("" + timeStringsDate[0], 0 * widthInterval + SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (oilsFloat[0] * heightInterval + density.getContent_dateheight()), paint2);
                canvas.drawText("" + timeStringsHour[0], 0 * widthInterval + SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (oilsFloat[0] * heightInterval + density.getContent_timeheight()), paint2);
                canvas.drawText(oilsStrings[0] + "(L)", 0 * widthInterval + SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - oilsFloat[0] * heightInterval, paint2);
                break;
            }
            // This check runs on every pass that did not match, so an x more than one step past
            // the last sample already snaps to the last one at i = 0.
            if (x > getData().size() * widthInterval + SurfviceUtils.yLeftLength) {
                int temp = getData().size() - 1;
                //画经过线
                canvas.drawRect(SurfviceUtils.yLeftLength + temp * widthInterval, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * 1) * heightInterval,
                        SurfviceUtils.yLeftLength + temp * widthInterval + density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, mPaint);
                //当前点油量（大于右边界）
                canvas.drawText("" + timeStringsDate[temp], SurfviceUtils.yLeftLength + temp * widthInterval - density.getContent_right(), height - SurfviceUtils.yLeftLength - (oilsFloat[temp] * heightInterval + density.getContent_dateheight()), paint2);
                canvas.drawText("" + timeStringsHour[temp], SurfviceUtils.yLeftLength + temp * widthInterval - density.getContent_right(), height - SurfviceUtils.yLeftLength - (oilsFloat[temp] * heightInterval + density.getContent_timeheight()), paint2);
                canvas.drawText(oilsStrings[temp] + "(L)", SurfviceUtils.yLeftLength + temp * widthInterval - density.getContent_right(), height - SurfviceUtils.yLeftLength - oilsFloat[temp] * heightInterval, paint2);
                break;
            }
        }
    }
}
