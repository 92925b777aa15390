/*
 * One column of a layout row: its width, height, alignment and the controls placed in it; RowInfo
 * holds a list of these. Setters store the given objects by reference, so the list passed to
 * setCustomCtrl is the same one getVectorCtrl returns.
 */
package com.jallalor.mds.sdk.xml.control;

import java.io.Serializable;
import java.util.List;

/**
 *                 列信息,包含该列的控件列表
 * @clasename   :   ColumnInfo
 */
public class ColumnInfo implements Serializable{

	private static final long serialVersionUID = 951671218194324277L;
	/**
	 *  控件的宽度
	 */
	private		Integer	nWidth;
	/**
	 * 控件的高度
	 */
	private		Integer	nHeight;
	/**
	 *  控件的列表
	 */
	private	List<CustomCtrl> listCtrls;
	/**
	 * 控件的布局
	 */
	private Integer nAlign;
	/*
	 * 设置控件的宽度
	 */
	public void setWidth(final Integer nSetWidth) {
		this.nWidth	=	nSetWidth;
	}
	/**
	 *  获取控件的宽度
	 */
	public Integer getWidth(){
		// Returns null until setWidth runs; unboxing it to int before then throws
		// NullPointerException.
		return this.nWidth;
	}
	/**
	 * 设置控件的高度
	 */
	public void setHeight(final Integer nSetHeight){
		this.nHeight	=	nSetHeight;
	}
	/**
	 * 获取控件的高度
	 */
	public Integer getHeight(){
		return this.nHeight;
	}
	/**
	 * 设置控件的列表
	 */
	public void setCustomCtrl(final List<CustomCtrl> vetorSetCtrls){
		this.listCtrls	=	vetorSetCtrls;
	}
	/**
	 * 获取控件的列表
	 */
	public List<CustomCtrl> getVectorCtrl(){
		return	this.listCtrls;
	}
	/**
	 * 设置布局
	 */
	public void setAlign(final Integer nSetAlign){
		this.nAlign	=	nSetAlign;
	}
	/**
	 * 获取布局数据
	 */
	public Integer getAlign(){
		return	this.nAlign;
	}
}
