/*
 * Edit box control adding a default value, a maximum length and a style code to CustomCtrl's
 * attributes.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 *                 编辑框控件
 * @clasename   :   TextCtrl
 */
public class TextCtrl extends CustomCtrl{
	/**
	 * 编辑框的默认值
	 */
	private	String		strDefaultValue	=	"";
	
	/**
	 * 编辑框内容的最大长度
	 */
	private Integer nMaxLength;
	
	/**
	 * 编辑框的风格
	 */
	protected	int	 nStyles;
	
	public void setDefaultValue(final String strSetVaule){
		this.strDefaultValue	=	strSetVaule;
	}
	public String getDefaultValue(){
		return this.strDefaultValue;
	}
	
	/**
	 * The maximum length is a nullable Integer, null until set; nothing here enforces it against
	 * the default value.
	 */
	public void setMaxLength(final Integer nSetMaxLength){
		this.nMaxLength	=	nSetMaxLength;
	}
	public Integer getMaxLength(){
		return this.nMaxLength;
	}
	public int getnStyles() {
		return nStyles;
	}
	public void setnStyles(int nStyles) {
		this.nStyles = nStyles;
	}
	
}
