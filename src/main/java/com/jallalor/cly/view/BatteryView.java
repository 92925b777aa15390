/*
 * Draws battery voltage readings as a line chart on top of the base chart's touch handling.
 * setData splits each reading into parallel arrays of date, time, voltage text and voltage number,
 * and both drawing passes map index and volts to pixels with the same two intervals, so the cursor
 * lines up with the plotted points.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;

import java.util.List;

import static com.jallalor.eic.utils.SurfviceUtils.yLeftLength;
import static com.jallalor.eic.utils.SurfviceUtils.ytextplace;

/**
 * 电瓶电压折线图，TIME 为“日期 时间”，VOLTAGE 为电压（V）
 */
public class BatteryView extends BaseChartView<Voltage> {

    private double max = 0;
    private String[] voltageStrings = null;
    private String[] timeStringsDate = null;
    private String[] timeStringsHour = null;
    private float[] voltageFloat = null;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<Voltage> data) {
        if (data != null && data.size() > 0) {
            voltageStrings = new String[data.size()];
            voltageFloat = new float[data.size()];
            timeStringsDate = new String[data.size()];
            timeStringsHour = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                Voltage voltage = data.get(i);
                // The part before the first space becomes the date and the next part the time;
                // without a space the time is empty.
                String[] time = voltage.getTIME().split(" ");
                timeStringsDate[i] = time[0];
                timeStringsHour[i] = time.length > 1 ? time[1] : "";
                voltageStrings[i] = voltage.getVOLTAGE();
                // VOLTAGE must parse as a float, or Float.parseFloat throws and the data is not
                // set.
                voltageFloat[i] = Float.parseFloat(voltage.getVOLTAGE());
            }
            max = AlgorithmUtils.getMaxValue(voltageFloat);
        }
        // The base class stores the list, clears the cursor and redraws; with a null or empty list
        // the arrays are left untouched and drawing stops at the background.
        super.setData(data);
    }

    /**
     * 纵轴为 0 到 max 的 1.2 倍，横轴平分数据点；只有一个点时画在左侧
     */
    private float getWidthInterval() {
        // Example: with 600 px between the side margins and 7 points, points sit 100 px apart; one
        // point gives 0, so nothing is divided by zero.
        return voltageFloat.length > 1 ? (float) ((getMeasuredWidth() - yLeftLength * 2) * 1.0 / (voltageFloat.length - 1)) : 0;
    }

    private float getHeightInterval() {
        // Example: 480 px between the top and bottom margins with max 12 gives 480 / 14.4, about
        // 33.3 px per volt; a max of 0 or less gives 0, which keeps every point on the baseline.
        return max > 0 ? (float) ((getMeasuredHeight() - yLeftLength * 2) * 1.0 / (max + max / 5.0)) : 0;
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Density density = getDensity();
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        float heightInterval = getHeightInterval();
        float widthInterval = getWidthInterval();
        canvas.drawColor(getBgColor());

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(density.getYsize());
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        Paint linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.gray));
        // 横向刻度线和刻度值
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            // Labels step by a fifth of 1.2 * max and are cut to whole volts, e.g. max 12 gives 0,
            // 2, 5, 8, 11, 14 for i 0 to 5, and each line is drawn at its truncated value.
            int value = (int) (i * (max + max / 5.0) / 5);
            float y = height - yLeftLength - value * heightInterval;
            paint.setColor(getResources().getColor(R.color.black));
            // Adding half the text height and removing the descent puts the label's vertical
            // center on the line.
            canvas.drawText("" + value, ytextplace, y + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent, paint);
            canvas.drawLine(yLeftLength, y, width - yLeftLength, y, linePaint);
        }
        // 单位和左右边线
        float top = height - yLeftLength - (int) (max + max / 5.0) * heightInterval;
        paint.setColor(getPaintColor());
        canvas.drawText("(V)", density.getxUnitleft(), density.getyUnitleft(), paint);
        canvas.drawLine(yLeftLength, height - yLeftLength, yLeftLength, top, paint);
        canvas.drawLine(width - yLeftLength, height - yLeftLength, width - yLeftLength, top, paint);
        // 电压折线
        paint.setColor(getResources().getColor(R.color.company_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density.getContentLineThick());
        for (int i = 0; i < voltageFloat.length - 1; i++) {
            canvas.drawLine(yLeftLength + i * widthInterval, height - yLeftLength - voltageFloat[i] * heightInterval,
                    yLeftLength + (i + 1) * widthInterval, height - yLeftLength - voltageFloat[i + 1] * heightInterval, paint);
        }
    }

    /**
     * 在触点所在的区间画红色游标，并写出该点的日期、时间和电压；超出右侧时文字左移
     */
    @Override
    protected void drawTouchImp(Canvas canvas, float x, float y) {
        Density density = getDensity();
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        float heightInterval = getHeightInterval();
        float widthInterval = getWidthInterval();
        // Truncation picks the point at or left of the touch, e.g. 100 px spacing and a touch 250
        // px right of the left margin gives index 2; the clamp then keeps touches beyond either
        // edge on the first or last point.
        int index = widthInterval > 0 ? (int) ((x - yLeftLength) / widthInterval) : 0;
        index = Math.max(0, Math.min(index, voltageFloat.length - 1));

        float cursorX = yLeftLength + index * widthInterval;
        Paint redPaint = new Paint();
        redPaint.setColor(Color.RED);
        canvas.drawRect(cursorX, height - yLeftLength - (int) (max + max / 5.0) * heightInterval,
                cursorX + density.getRedLineThick(), height - yLeftLength, redPaint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(density.getTimetextsize());
        float textX = cursorX + density.getContent_right() > width ? cursorX - density.getContent_right() : cursorX;
        float pointY = height - yLeftLength - voltageFloat[index] * heightInterval;
        // Date and time are raised above the point by Density offsets, with the voltage text at
        // the point's own height.
        canvas.drawText(timeStringsDate[index], textX, pointY - density.getContent_dateheight(), textPaint);
        canvas.drawText(timeStringsHour[index], textX, pointY - density.getContent_timeheight(), textPaint);
        canvas.drawText(voltageStrings[index] + "(V)", textX, pointY, textPaint);
    }
}
