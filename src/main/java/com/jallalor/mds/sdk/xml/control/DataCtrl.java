/*
 * Data control binding a data stream ID, a function ID and a UI data buffer label to a control.
 * Unlike DataStreamCtrl, which has the same members, its three strings start as null rather than
 * empty, so the getters return null until the setters run.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 *                 数据控件
 * @clasename   :   DataCtrl
 */
public class DataCtrl extends CustomCtrl{
	/**
	 * 数据流ID
	 */
    private  String 	strDataStreamID;
    /**
     * 功能ID
     */
    private	String		strFunctionID ;
    /**
     *标签
     */
    private String		strUIDataBufferLabel;
    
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
