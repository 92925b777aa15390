/*
 * Base class of the control types here (buttons, labels, edit boxes, combo boxes and others),
 * holding the ID, type code, width, height and enabled flag they share. Being Serializable, it
 * makes every subclass Serializable too.
 */
package com.jallalor.mds.sdk.xml.control;

import java.io.Serializable;

/**
 *                 控件基类
 * @clasename   :   CustomCtrl
 */
public class CustomCtrl implements Serializable{

	/**
	 * Fixed serialization version; changing it stops earlier serialized controls from
	 * deserializing.
	 */
	private static final long serialVersionUID = 3182623748457509444L;
	//定义的控件属性
	/**
	 * 控件的ID号
	 */
	protected	String strID;
	/**
	 * 控件的类型
	 */
	protected	int	 nCtrlType;
	/**
	 * 控件的宽度
	 */
	protected	int	nWidth;
	/**
	 * 控件的高
	 */
	protected	int nHeight;
	/**
	 * 控件是否可用
	 */
	protected	boolean	bEnable;
	/**
	 * 设置控件的ID
	 */
	public void setID(final String strSetID) {
		this.strID	=	strSetID	;
	}
	/**
	 * 获取控件的ID
	 */
	public String getID() {
		return this.strID;
	}
	/**
	 * 设置控件的可用特性
	 */
	public void setEnable(final boolean bSetEnable) {
		this.bEnable	=	 bSetEnable	;
	}
	/**
	 * 获取控件的可用特性
	 */
	public boolean getEnable() {
		// Returns false until setEnable is called, since the field is a primitive boolean.
		return this.bEnable	;
	}
	/**
	 *  设置控件的宽度
	 */
	public void setWidth(final int nSetWidth) {
		this.nWidth	=	nSetWidth	 ;
	}
	/**
	 * 获取控件的宽度
	 */
	public int getWidth() {
		return this.nWidth	 ;
	}
	/**
	 * 设置控件的高度
	 */
	public void setHeight(final int nSetHeight) {
		this.nHeight = nSetHeight	;
	}
	/**
	 * 获取控件的高度
	 */
	public int getHeight() {
		return	nHeight;
	}
	/**
	 * 设置控件的类型
	 */
	public void setCtrlType(final int nSetType) {
		this.nCtrlType = nSetType	;
	}
	/**
	 * 获取控件的类型
	 */
	public int getCtrlType() {
		return this.nCtrlType ;
	}
	
}
