/*
 * Step that names another function to call. Its process method packs the inherited step type and
 * label and a one-element vector with the target function ID into a UIShowData, sends it to the
 * activity Handler with what code 9, and returns 0; the call itself is left to whoever handles
 * that message.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

import java.util.Vector;

/**
 *                  功能：因为一个功能可以调用另外一个功能，该标签对应的类用来记录对应的功能号
 * @clasename   :   CallFunction
 */
public class CallFunction extends 	StepInfo implements FunctionStep {
	/**
	 * 功能ID号
	 */
	private	String	strFunctionID	=	"";
	/**
	 * 设置功能ID号
	 */
	public void setFunctionID(final String strSetFunctionID) {
		this.strFunctionID = strSetFunctionID;
	}
	/**
	 * 获取功能ID号
	 */
	public String getFunctionID() {
		return this.strFunctionID ;
	}
	
	/**
	 * 把该步骤的信息发送给UI显示
	 */
	@Override
	public int process(Handler hActivityHandler, 
					   UIReturnDataQueue queueUiReturnData,	 Context iContext) {
		//当前运行到该步骤的时候，返回信息到UI界面，让UI显示这个消息
		UIShowData	pShowData = new	UIShowData();
	    pShowData.setType(super.nStepType);
    	pShowData.setLabel(super.strLabel);
    	Vector<String> vVector =	new	Vector<String>();
    	vVector.add(this.strFunctionID);
    	pShowData.setVectorValue(vVector);
    	// 发送消息
        Message msg = Message.obtain();
        msg.what = 9;
        msg.obj = pShowData;
        // sendMessage only queues the message, so process returns before the UI has handled it.
        hActivityHandler.sendMessage(msg);
		return 0;
	}

}
