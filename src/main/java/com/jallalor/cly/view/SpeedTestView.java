/*
 * Draws speeds as a line chart and, on touch, marks the point under the finger with a red bar and
 * its speed in km/h. setData copies each bean's speed into speedsFloat and stores their maximum in
 * max before handing the list to the base class. Both drawing methods read these two fields, so
 * data must be set before any drawing. The vertical scale runs from zero to 1.2 times the maximum.
 * Points are spread evenly between left and right margins of width yLeftLength.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.SpeedBean;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.eic.utils.SurfviceUtils;

import java.util.List;

public class SpeedTestView extends BaseChartView<SpeedBean> {
    public SpeedTestView(Context context) {
        super(context);
    }

    public SpeedTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Largest speed of the last non-empty data set; a value of zero makes the vertical scale zero,
     * so every point sits on the baseline.
     */
    private double max = 0;
    float[] speedsFloat=null;

    @Override
    public void setData(List<SpeedBean> data) {
        //对传入数据进行整理计算

        if(data != null && data.size() > 0){
            speedsFloat = new float[data.size()];
            for (int i = 0; i < data.size(); i++) {
                SpeedBean bean = data.get(i);
                speedsFloat[i] = bean.getSPEED();
            }
            max = AlgorithmUtils.getMaxValue(speedsFloat);
        }
        super.setData(data);
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Density density = getDensity();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);//充满
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        //画布背景
        canvas.drawColor(getResources().getColor(R.color.background));
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        paint.setColor(getResources().getColor(R.color.line_gray));

        //纵轴高度按最大值的1.2倍分配，横轴按数据区间数分配
        float heightInterval = max != 0 ? (float) ((height-SurfviceUtils.yLeftLength*2)*1.0/(max+max/5.0)) : 0;
        // Spacing between neighbouring points: n points split the drawable width into n - 1 gaps,
        // and a single point gets zero.
        float widthInterval = speedsFloat.length > 1 ? (float) ((width-SurfviceUtils.yLeftLength*2)*1.0/(speedsFloat.length-1)) : 0;
        // Dividing by one leaves it equal to heightInterval, so the line uses the same scale as
        // the axis labels.
        float smallHeightInterval = heightInterval/1;//每小格的高度

        //从0开始，画y轴刻度
        paint.setTextAlign(Paint.Align.CENTER);//文字居中
        paint.setTextSize(density.getYsize());//y轴左边文字大小
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        Paint paint1;
        // Each label is i fifths of 1.2 times max, truncated to an int; with max 100 the first
        // five labels are 0, 24, 48, 72 and 96. The gridline uses the same truncated value, so it
        // sits under its label. The baseline is shifted by half the font height minus the descent
        // to centre the text on the line.
        for(int i = 0;i < density.getHorizontalLineCount();i++){
            paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
            canvas.drawText(""+(int)(i*(max+max/5)/5),SurfviceUtils.ytextplace,height-SurfviceUtils.yLeftLength-(int)(i*(max+max/5)/5)*heightInterval+(fontMetrics.descent-fontMetrics.ascent)/2-fontMetrics.descent, paint);
            paint1 = new Paint();
            paint1.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
            canvas.drawLine(SurfviceUtils.yLeftLength,height-SurfviceUtils.yLeftLength-(int)(i*(max+max/5)/5)*heightInterval,width-SurfviceUtils.yLeftLength,height-SurfviceUtils.yLeftLength-(int)(i*(max+max/5)/5)*heightInterval,paint1);
        }
        //y轴单位
        paint.setColor(getResources().getColor(R.color.line_gray));
        canvas.drawText("(Km/H)",density.getxUnitleft(),density.getyUnitleft(),paint);
        //左右两侧的纵轴
        canvas.drawLine(SurfviceUtils.yLeftLength,height-SurfviceUtils.yLeftLength,SurfviceUtils.yLeftLength,height-SurfviceUtils.yLeftLength-(int)(5*(max+max/5)/5)*heightInterval,paint);
        canvas.drawLine(width-SurfviceUtils.yLeftLength,height-SurfviceUtils.yLeftLength,width-SurfviceUtils.yLeftLength,height-SurfviceUtils.yLeftLength-(int)(5*(max+max/5)/5)*heightInterval,paint);
        float nextX;
        float nextY;
        paint.setColor(getResources().getColor(R.color.company_color));//画笔颜色---线的颜色
        paint.setStrokeWidth(density.getContentLineThick());//画笔的粗细---线的粗细
        // Each point is joined to the next; the last point starts no segment, so its zero nextX
        // and nextY are never drawn.
        for (int i = 0;i<speedsFloat.length;i++){
            paint.setStyle(Paint.Style.STROKE);//空心
            float x = SurfviceUtils.yLeftLength+i*widthInterval;
            float y = height-SurfviceUtils.yLeftLength-speedsFloat[i]*smallHeightInterval;//底部基线减去速度对应的高度，得到y
            if(i != speedsFloat.length-1){
                nextX = SurfviceUtils.yLeftLength+(i+1)*widthInterval;
                nextY = height-SurfviceUtils.yLeftLength-speedsFloat[i+1]*smallHeightInterval;
            }else{//这是最后一个i，不是用来画最后一个区间(不存在最后一个区间)，而是为了得到线条位置
                nextX=0;
                nextY=0;
            }
            if(i != speedsFloat.length-1){
                paint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(x,y,nextX,nextY,paint);//绘制直线
            }
        }
    }

    @Override
    protected void drawTouchImp(Canvas canvas, float touchX, float touchY) {
        Density density = getDensity();
        Paint mPaint = new Paint();//实例化红色的竖线画笔
        mPaint.setColor(Color.RED);
        Paint paint2 = new Paint();//实例化当前位置所对应的速度字体的画笔
        paint2.setColor(Color.BLACK);
        paint2.setTextSize(density.getTimetextsize());
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        float heightInterval = max != 0 ? (float) ((height-SurfviceUtils.yLeftLength*2)*1.0/(max+max/5.0)) : 0;//y轴占的距离除以y轴真实距离得到一个公里所占的距离
        float widthInterval = speedsFloat.length > 1 ? (float) ((width-SurfviceUtils.yLeftLength*2)*1.0/(speedsFloat.length-1)) : 0;//x轴占的距离除以区间的个数得到每一段占的长度
        float rectLeft;
        float rectTop;
        float rectRight;
        float rectBottom;
        // Walks the gaps until one holds touchX and marks its left point. A touch left of the
        // margin marks the first point on the first pass. A touch more than a full gap beyond the
        // last point marks the last point. Otherwise the loop moves on to the next gap.
        for (int i = 0;i<getData().size();i++){
            //如果触摸点在原点的后边
            if(touchX>=SurfviceUtils.yLeftLength){
                //如果触摸点在当前区间内
                if(touchX>=SurfviceUtils.yLeftLength+i*widthInterval&&touchX<=SurfviceUtils.yLeftLength+(i+1)*widthInterval){
                    rectLeft = SurfviceUtils.yLeftLength+i*widthInterval;//当前位置所对应的竖线的起始坐标点
                    rectTop = height - SurfviceUtils.yLeftLength-(int)(max+max/5)*heightInterval;//画竖线的最上面的坐标
                    rectRight = SurfviceUtils.yLeftLength+i*widthInterval;//点击位置所对应的竖线右边的边框
                    rectBottom = getMeasuredHeight()-SurfviceUtils.yLeftLength;//竖线的底边，原点处
                    // The marker is a rectangle redLineThick wide, running from the top of the
                    // scale down to the baseline.
                    canvas.drawRect(rectLeft,rectTop,rectRight+density.getRedLineThick(),rectBottom,mPaint);//画出当前位置所对应的竖线
                    // When the point's x plus content_right passes the view width, the label is
                    // moved left by content_right so it stays inside the view.
                    if((SurfviceUtils.yLeftLength+i*widthInterval+density.getContent_right())>width){
                        //居右绘制
                        canvas.drawText(speedsFloat[i]+"(Km/H)",SurfviceUtils.yLeftLength+i*widthInterval-density.getContent_right(),height-SurfviceUtils.yLeftLength-speedsFloat[i]*heightInterval,paint2);
                    }else {
                        //居左绘制
                        canvas.drawText(speedsFloat[i]+"(Km/H)",SurfviceUtils.yLeftLength+i*widthInterval,height-SurfviceUtils.yLeftLength-speedsFloat[i]*heightInterval,paint2);
                    }
                    break;
                }//当触摸点的坐标超过最后一个数据点时，在最后一个数据点的位置画出红色的竖线，并显示最后一个数据的速度
                else if(touchX >getData().size()*widthInterval+SurfviceUtils.yLeftLength){
                    int temp1 = getData().size()-1;
                    rectLeft = SurfviceUtils.yLeftLength+temp1*widthInterval;//当前位置所对应的竖线的起始坐标点
                    rectTop = height - SurfviceUtils.yLeftLength-(int)(max+max/5)*heightInterval;//画竖线的最上面的坐标
                    rectRight = SurfviceUtils.yLeftLength+temp1*widthInterval;//点击位置所对应的竖线右边的边框
                    rectBottom = getMeasuredHeight()-SurfviceUtils.yLeftLength;//竖线的底边，原点处
                    canvas.drawRect(rectLeft,rectTop,rectRight+density.getRedLineThick(),rectBottom,mPaint);//画出当前位置所对应的竖线
                    // Always shifted left by content_right, because the last point lies at the
                    // right margin.
                    canvas.drawText(speedsFloat[temp1]+"(Km/H)",SurfviceUtils.yLeftLength+temp1*widthInterval-density.getContent_right(),height-SurfviceUtils.yLeftLength-speedsFloat[temp1]*heightInterval,paint2);
                    break;
                }

            }else{
                // Touches left of the margin snap to the first point, and the break ends the loop
                // on its first pass.
                rectLeft = SurfviceUtils.yLeftLength+0*widthInterval;//当前位置所对应的竖线的起始坐标点
                rectTop = height - SurfviceUtils.yLeftLength-(int)(max+max/5)*heightInterval;//画竖线的最上面的坐标
                rectRight = SurfviceUtils.yLeftLength+0*widthInterval;//点击位置所对应的竖线右边的边框
                rectBottom = getMeasuredHeight()-SurfviceUtils.yLeftLength;//竖线的底边，原点处
                canvas.drawRect(rectLeft,rectTop,rectRight+density.getRedLineThick(),rectBottom,mPaint);//画出当前位置所对应的竖线
                canvas.drawText(speedsFloat[0]+"(Km/H)",SurfviceUtils.yLeftLength+0*widthInterval,height-SurfviceUtils.yLeftLength-speedsFloat[0]*heightInterval,paint2);
                break;
            }
        }
    }
}
