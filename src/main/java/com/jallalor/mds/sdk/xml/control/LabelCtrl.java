/*
 * Label control adding a caption, a value, alignment, font and horizontal and vertical scrollbar
 * settings to CustomCtrl's attributes. Every string starts empty, while the alignment is a
 * nullable Integer that stays null until setAlign runs; no setter validates or converts its input.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 *                 标签控件
 * @clasename   :   LabelCtrl
 */
public class LabelCtrl extends CustomCtrl{
	/**
	 * 标题
	 */
	private	String	strCaption		=	"";
	/**
	 * 值
	 */
	private	String  strValue	=	"";
    
	/**
	 * 布局
	 */
	private Integer  nAlign;
	
	private String strFont = "";
	
	/**
	 * Scrollbar settings are held as free-form strings that this class does not interpret.
	 */
	private String strHscrollbar = "";
	private String strVscrollbar = "";
	
    public void setCaption(final String strSetCaption){
    	this.strCaption = strSetCaption;
    }
    
    public String getCaption(){
    	return this.strCaption ;
    }
    
    public void setValue(final String strSetValue) {
    	this.strValue	=	strSetValue	;
	}
    public String getValue() {
    	return this.strValue ;
	}
    public void setAlign(final Integer nSetAlign){
    	this.nAlign	=	nSetAlign;
    }
    public Integer getAlign(){
    	return this.nAlign ;
    }
	public String getFont() {
		return strFont;
	}
	public void setFont(String strFont) {
		this.strFont = strFont;
	}
	public String getHscrollbar() {
		return strHscrollbar;
	}
	public void setHscrollbar(String strHscrollbar) {
		this.strHscrollbar = strHscrollbar;
	}
	public String getVscrollbar() {
		return strVscrollbar;
	}
	public void setVscrollbar(String strVscrollbar) {
		this.strVscrollbar = strVscrollbar;
	}
	
    
}
