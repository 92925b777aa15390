/*
 * Mutable static pixel constants for chart layout; SpeedView uses yLeftLength as the plot margin
 * and ytextplace as the x position of the axis labels.
 */
package com.jallalor.bid.utils;

public class SurfviceUtils {
	public static int ytextplace = 25;                //纵坐标最大值文字距左边的距离
	public static int timetextsize = 20;
	public static int yLeftLength = 50;    			   //坐标系左边距离   px
	public static int yUnitleft = 40;                 //纵坐标文字距左边的距离
	public static int xUnitleft = 75;                 //纵坐标文字距上的距离
	public static int content_right = 120;  			//显示的时间框的宽度
	public static int content_dateheight = 46;  		//一天时间框的高度
	public static int content_timeheight = 23;         //一半时间框的高度
	public static int dd = 111;      
}
