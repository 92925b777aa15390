/*
 * Function step that, when run, reports itself to the UI: process builds a UIShowData from the
 * step type and label inherited from StepInfo plus a one-element vector holding the function ID,
 * and posts it to the activity's Handler. It does nothing beyond queueing that message and always
 * returns 0.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

import java.util.Vector;

/**
 *                 子功能中标签名为"BeginReadDs"的标签对应的类
 *                 功能：功能要调用的功能号，单步功能，并且是需要多次点击得到多次结果
 * @clasename   :   BeginReadDs
 */
public class BeginReadDs	extends 	StepInfo implements FunctionStep {
	/**
	 * 功能ID
	 */
	private	String	strFunctionID;
	/**
	 * 设置功能ID
	 */
	public void	setFunctionID (final String strSetFunctionID){
		this.strFunctionID	=	strSetFunctionID;
	}
	/**
	 * 获取功能ID
	 */
	public String	getFunctionID () {
		return	this.strFunctionID;
	}
	/**
	 * 把该步骤的信息发送给UI显示
	 */
	@Override
	public int process(Handler hActivityHandler, UIReturnDataQueue queueUiReturnData,		
		Context iContext) {
		//当前运行到该步骤的时候，返回信息到UI界面，让UI显示这个消息
		UIShowData	pShowData = new	UIShowData();
	    pShowData.setType(super.nStepType);
    	pShowData.setLabel(super.strLabel);
    	Vector<String> vVector =	new	Vector<String>();
    	vVector.add(this.strFunctionID);
    	pShowData.setVectorValue(vVector);
    	// 发送消息
        Message msg = Message.obtain();
        // The UI handler tells this step apart from CallFunction, which sends 9, by this what code
        // of 12.
        msg.what = 12;
        msg.obj = pShowData;
        hActivityHandler.sendMessage(msg);
        
		return 0;
	}

}
