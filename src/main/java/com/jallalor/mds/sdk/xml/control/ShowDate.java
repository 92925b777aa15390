/*
 * Date display control that adds only a caption string, empty by default, to CustomCtrl's
 * attributes.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 *                 日期显示控件
 * @clasename   :   ShowDate
 */
public class ShowDate extends CustomCtrl {
	
	/**
	 * 日期的标签
	 */
	private	String	Caption	=	"";

	public String getCaption() {
		return Caption;
	}

	public void setCaption(String caption) {
		Caption = caption;
	}
	
}
