/*
 * Draws a line chart of speed readings over time, with a tap-driven marker showing one reading.
 * setData splits each Speed record into parallel arrays of date, hour, speed text and speed value,
 * and records a vertical maximum of at least 10. drawChartImp and drawTouchImp both rebuild the
 * same scale from that maximum and the view size, so a tapped marker lines up with the drawn
 * points. The vertical axis spans 1.2 times the maximum, which leaves 20 percent headroom above
 * the highest reading.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.cly.sdk.bean.Speed;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.ui.R;

import java.util.List;

import static com.jallalor.eic.utils.SurfviceUtils.yLeftLength;
import static com.jallalor.eic.utils.SurfviceUtils.ytextplace;

public class AverageSpeedView extends BaseChartView<Speed> {
    /**
     * Top reading used for scaling; the axis top is max + max/5.
     */
    private double max           = 0;

    String[]       timeStrings       = null;                          //存时间数据
    String[]       speedsStrings        = null;
    /**
     * Date and hour parts of each TIME, shown as two separate label lines when a point is tapped.
     */
    String[]       timeStringsDate     = null;
    String[]       timeStringsHour     = null;
    /**
     * Parsed speeds at the same indices as the string arrays; point i is drawn at x = i * mWidthDP
     * + yLeftLength.
     */
    float[]        speedsFloat      = null;


    public AverageSpeedView(Context context) {
        super(context);
    }

    public AverageSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For a null or empty list the arrays and max keep whatever an earlier call left in them, but
     * the list is still passed to super.
     */
    @Override
    public void setData(List<Speed> speedList) {
        // 设置数据
        if (speedList != null && speedList.size() > 0) {

            timeStrings  =  new String[speedList.size()];
            speedsStrings =  new String[speedList.size()];
            speedsFloat = new float[speedList.size()];
            timeStringsDate =  new String[speedList.size()];
            timeStringsHour =  new String[speedList.size()];

            for (int i = 0; i < speedList.size(); i++) {
                Speed temp = speedList.get(i);
                timeStrings[i] = temp.getTIME();
                // Each TIME must contain a space. The text before the first space becomes the date
                // and the text after it becomes the hour; without a space the [1] index throws.
                timeStringsDate[i]=  timeStrings[i].split(" ")[0];
                timeStringsHour[i]=  timeStrings[i].split(" ")[1];
                speedsStrings[i] = temp.getSPEED();
                // A SPEED that is not numeric throws NumberFormatException here, before
                // super.setData is reached.
                speedsFloat[i] = Float.parseFloat(temp.getSPEED());

            }

            // The floor of 10 keeps the scale divisor in the drawing methods above zero even when
            // every speed is 0, and gives a minimum axis of 0 to 12.
            max= AlgorithmUtils.getMaxValue(speedsFloat);
            //最大值至少为10
            if (max < 10) {
                max = 10;
            }
        }
        // Called after the arrays are filled, so getData() and the arrays agree in length when
        // drawing runs.
        super.setData(speedList);
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Density density =getDensity();
        Context context =getContext();
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);//充满
        mPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        canvas.drawColor(getBgColor());
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        mPaint.setColor(getPaintColor());

        // Pixels per km/h. For example, h = 400, yLeftLength = 50 and max = 10 give 300 / 12 = 25.
        float mHeightDP = (float) (((h - (yLeftLength *2)) * 1.0) / (max + max / 5.0));
        // n points span the width with n-1 gaps. With a single point the divisor is kept at 1 and
        // the point sits at the left margin.
        float mWidthDP = (float) (((w - (yLeftLength *2)) * 1.0) / Math.max(1, speedsFloat.length - 1));
        // Equal to mHeightDP; the point and label formulas use this name.
        float mHeightDP1 = mHeightDP / 1;


        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(density.getYsize()); //调整隔行文字的大小

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Label i is (int)(i * 1.2 * max / 5). With max = 10 that gives 0, 2, 4, 7, 9, 12, because
        // each value is truncated.
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            // 画纵坐标上的刻度文字
            mPaint.setColor(context.getResources().getColor(R.color.black));
            // The gridline below uses the same truncated value as this label, so the two always
            // line up. Adding half the text height and subtracting the descent centers the text on
            // the line.
            canvas.drawText("" + (int) (i * (max + max / 5.0) / 5), ytextplace, h - yLeftLength - (int) (i * (max + max / 5.0) / 5) * mHeightDP
                    + (fm.descent - fm.ascent) / 2 - fm.descent, mPaint);

            Paint tempPaint = new Paint();
            tempPaint.setColor(context.getResources().getColor(R.color.gray));
            // 画横轴比例线
            canvas.drawLine(yLeftLength, h - yLeftLength - (int) (i * (max + max / 5.0) / 5) * mHeightDP, w
                    - yLeftLength, h - yLeftLength - (int) (i * (max + max / 5.0) / 5) * mHeightDP, tempPaint);
        }

        mPaint.setColor(context.getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));
        // 画坐标单位
        canvas.drawText("(Km/H)", density.getxUnitleft(), density.getyUnitleft(), mPaint);

        // 画纵坐标
        canvas.drawLine(yLeftLength, h - yLeftLength, yLeftLength, h - yLeftLength - (int) (5 * (max + max / 5.0) / 5) * mHeightDP,
                mPaint);
        // A second vertical axis at the right margin, the same height as the left one.
        canvas.drawLine(w - yLeftLength, h - yLeftLength, w - yLeftLength, h - yLeftLength
                - (int) (5 * (max + max / 5.0) / 5) * mHeightDP, mPaint);

        mPaint.setColor(context.getResources().getColor(com.jallalor.bid.activity.R.color.company_color));
        mPaint.setStrokeWidth(density.getContentLineThick());

        // Each point draws the segment to the next point, so n points give n - 1 segments and a
        // single point draws nothing.
        for (int i = 0; i < speedsFloat.length; i++) {
            mPaint.setStyle(Paint.Style.STROKE);
            float startX = i * mWidthDP +yLeftLength;
            float startY = h - yLeftLength - speedsFloat[i] * mHeightDP1;
            float stopX = 0;
            float stopY = 0;

            if (i != speedsFloat.length - 1) {
                stopX = (i + 1) * mWidthDP+yLeftLength;
                stopY = h - yLeftLength - speedsFloat[i + 1] * mHeightDP1;
            }
            if (i != speedsFloat.length - 1) {
                mPaint.setStrokeWidth(density.getContentLineThick());// 设置画图线的宽度
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);// 画直线图
            }
        }
    }

    /**
     * Rebuilds the same scale as drawChartImp, then marks one point with a red bar and three
     * labels: date, hour and speed.
     */
    @Override
    protected void drawTouchImp(Canvas canvas, float mTouchX, float mTouchY) {
        Density density =getDensity();
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        float mHeightDP = (float) (((h - (yLeftLength * 2)) * 1.0) / (max + max / 5.0));
        float mWidthDP = (float) (((w - (yLeftLength * 2)) * 1.0) / Math.max(1, speedsFloat.length - 1));
        float mHeightDP1 = mHeightDP / 1;
        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);//红色表示
        Paint drawTextPaint = new Paint();
        drawTextPaint.setColor(Color.BLACK);
        drawTextPaint.setTextSize(density.getTimetextsize());
        // The first branch that matches draws and breaks. Only one marker is drawn, and a touch
        // that matches no branch draws nothing.
        for (int i = 0; i < getData().size(); i++) {
            // The touch falls in the gap from point i to i + 1 and selects the left point. For
            // example, with mWidthDP = 50 and yLeftLength = 50, x = 130 selects i = 1.
            if (mTouchX >= yLeftLength && mTouchX >= i * mWidthDP+yLeftLength && mTouchX <= (i + 1) * mWidthDP +yLeftLength) {
                // The bar rises from the baseline to the truncated axis top, (int)(1.2 * max) *
                // mHeightDP.
                canvas.drawRect(i * mWidthDP +yLeftLength, h - yLeftLength - (int) (max + max / 5.0) * mHeightDP, i
                        * mWidthDP +yLeftLength+ density.getRedLineThick(), getMeasuredHeight() - yLeftLength, mPaint);

                // If the labels would pass the right edge, they are drawn content_right pixels to
                // the left of the point instead of starting at it.
                if(i * mWidthDP+yLeftLength+density.getContent_right()>w){
                    // 文字超出右边界时向左偏移
                    /**
                     * 下面三行，能保证x轴两边的数据都能显示，x要减去一个整数值
                     */
                    canvas.drawText("" + timeStringsDate[i], i * mWidthDP+yLeftLength - density.getContent_right(), h - yLeftLength
                            - (speedsFloat[i] * mHeightDP1 +density.getContent_dateheight()), drawTextPaint);
                    canvas.drawText("" + timeStringsHour[i], i * mWidthDP+yLeftLength - density.getContent_right(), h - yLeftLength
                            - (speedsFloat[i] * mHeightDP1 +density.getContent_timeheight()), drawTextPaint);
                    canvas.drawText(speedsStrings[i] + "(Km/H)", i * mWidthDP+yLeftLength
                            - density.getContent_right(), h - yLeftLength
                            - speedsFloat[i] * mHeightDP1, drawTextPaint);
                }else{
                    /**
                     * 下面三行，能保证x轴两边的数据都能显示，x可以加任意整数值
                     */
                    canvas.drawText("" + timeStringsDate[i], i * mWidthDP+yLeftLength, h - yLeftLength
                            - (speedsFloat[i] * mHeightDP1 + density.getContent_dateheight()), drawTextPaint);
                    canvas.drawText("" + timeStringsHour[i], i * mWidthDP+yLeftLength, h - yLeftLength
                            - (speedsFloat[i] * mHeightDP1 + density.getContent_timeheight()), drawTextPaint);
                    canvas.drawText(speedsStrings[i] + "(Km/H)", i * mWidthDP+yLeftLength, h - yLeftLength
                            - speedsFloat[i] * mHeightDP1, drawTextPaint);
                }
                // Touches left of the plot pin to the first point. This is tested inside the loop
                // but can match only when i = 0, because the first condition already requires x >=
                // yLeftLength.
                break;
            } else if (mTouchX < yLeftLength) {
                // 点击超出了表格第一条线(最左侧)
                /**
                 * 下面三行，能保证x轴两边的数据都能显示，x可以加任意整数值
                 */
                canvas.drawRect(0 * mWidthDP+yLeftLength, h - yLeftLength - (int) (max + max / 5.0) * mHeightDP, 0 * mWidthDP+yLeftLength
                        + density.getRedLineThick(), getMeasuredHeight() - yLeftLength, mPaint);
                canvas.drawText("" + timeStringsDate[0], 0 * mWidthDP+yLeftLength, h - yLeftLength
                        - (speedsFloat[0] * mHeightDP + density.getContent_dateheight()), drawTextPaint);
                canvas.drawText("" + timeStringsHour[0], 0 * mWidthDP+yLeftLength, h - yLeftLength
                        - (speedsFloat[0] * mHeightDP + density.getContent_timeheight()), drawTextPaint);
                canvas.drawText(speedsStrings[0] + "(Km/H)", 0 * mWidthDP +yLeftLength, h - yLeftLength
                        - speedsFloat[0] * mHeightDP, drawTextPaint);
                break;
            } else if (mTouchX > getData().size() * mWidthDP +yLeftLength) {
                /*
                 * 点击超出表格最后一条线(最右侧)
                 */
                int temp_param = getData().size() - 1;
                // Touches beyond n * mWidthDP + yLeftLength pin to the last point, with labels
                // always shifted left so they stay inside the view.
                canvas.drawRect(temp_param * mWidthDP +yLeftLength, h - yLeftLength - (int) (max + max / 5.0) * mHeightDP,
                        temp_param * mWidthDP+yLeftLength + density.getRedLineThick(), getMeasuredHeight() - yLeftLength, mPaint);
                /**
                 * 下面三行，能保证x轴两边的数据都能显示，由于最后一个，只能是减
                 */
                canvas.drawText("" + timeStringsDate[temp_param], temp_param * mWidthDP+yLeftLength
                        - density.getContent_right(), h - yLeftLength
                        - (speedsFloat[temp_param] * mHeightDP + density.getContent_dateheight()), drawTextPaint);
                canvas.drawText("" + timeStringsHour[temp_param], temp_param * mWidthDP+yLeftLength
                        - density.getContent_right(), h - yLeftLength
                        - (speedsFloat[temp_param] * mHeightDP + density.getContent_timeheight()), drawTextPaint);
                canvas.drawText(speedsStrings[temp_param] + "(Km/H)", temp_param * mWidthDP+yLeftLength
                        - density.getContent_right(), h
                        - yLeftLength - speedsFloat[temp_param] * mHeightDP, drawTextPaint);
                break;
            }
        }
    }
}
