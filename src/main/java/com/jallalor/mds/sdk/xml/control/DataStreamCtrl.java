/*
 * Data stream control carrying a data stream ID, function ID and UI data buffer label on top of
 * CustomCtrl's attributes. All three start as empty strings, so the getters return an empty string
 * rather than null until set, though a setter given null stores null.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 *                 数据流控件
 * @clasename   :   DataStreamCtrl
 */
public class DataStreamCtrl extends CustomCtrl{
	/**
	 * 数据流ID
	 */
    private  String 		strDataStreamID  	=	"";
    /**
     * 功能ID
     */
    private	String			strFunctionID 		= 	"";
    /**
     *标签ID
     */
    private String			strUIDataBufferLabel=	"";
    
    public void setDataStreamID(final String strSetID) {
    	this.strDataStreamID	=	strSetID	;
	}
    public String getDataStreamID() {
    	return	this.strDataStreamID ;
	}
    
    public void setFunctionID(final String strSetFunctionID) {
    	this.strFunctionID	=	strSetFunctionID	;
	}
    public String getFunctionID() {
    	return	this.strFunctionID ;
	}
    
    public void setUIDataBufferLabel(final String strSetLabel) {
    	this.strUIDataBufferLabel = strSetLabel	;
	}
    public String getUIDataBufferLabel() {
    	return strUIDataBufferLabel;
	}
	
	
}
