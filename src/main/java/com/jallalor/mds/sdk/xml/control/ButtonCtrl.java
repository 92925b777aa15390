/*
 * Button control that extends CustomCtrl with a caption, the function ID the button triggers, a
 * font value and a ForceClose setting, all strings that start empty rather than null.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 *                 按钮控件
 * @clasename   :   ButtonCtrl
 */
public class ButtonCtrl extends CustomCtrl {
	
	/**
	 * 按钮的标签
	 */
	private	String	strCaption	=	"";
	/**
	 * 按钮关联的功能ID
	 */
	private	String	strFunctionID 	=	"";
	
	private String strFont = "";
	
	/**
	 * Held as a string, not a boolean, so readers compare text; the setter accepts any value, null
	 * included.
	 */
	private String ForceClose="";
	/*
	 * 设置按钮的标签
	 */
	public void setCaption(final String strSetCaption) {
		this.strCaption = strSetCaption;
	}
	/*
	 * 获取按钮的标签
	 */
	public String getCaption() {
		return this.strCaption;
	}
	/*
	 * 设置按钮关联的功能ID
	 */
	public void setFunctionID(String strSetFunctionID) {
		this.strFunctionID	=	strSetFunctionID;
	}
	/*
	 * 获取按钮关联的功能ID
	 */
	public String getFunctionID() {
		return this.strFunctionID	;
	}
	/**
	 * @return 字体
	 */
	public String getFont() {
		return strFont;
	}
	/**
	 * @param strFont 字体
	 */
	public void setFont(String strFont) {
		this.strFont = strFont;
	}
	/**
	 * @return 功能函数执行完毕,是否自动退出功能页面标签,true,自动退出,false，不退出
	 */
	public String getForceClose() {
		return ForceClose;
	}
	/**
	 * @param forceClose 功能函数执行完毕,是否自动退出功能页面标签,true,自动退出,false，不退出
	 */
	public void setForceClose(String forceClose) {
		ForceClose = forceClose;
	}
	
	
}
