/*
 * Posts a what-10 message of type 1 to the UI handler. It carries two strings naming the controls
 * to enable and to disable, and returns 0 without waiting for a reply.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

import java.util.Vector;

public class SetControlStateStep extends StepInfo implements FunctionStep {
	
	private String strEnableCtrlIds = "";  
	private String strDisableCtrlIds = ""; 
	
	public int process(Handler handler, UIReturnDataQueue reDataQueue, Context context) {
		
		UIShowData showData = new UIShowData();   
		showData.setType(1);   
		showData.setLabel(strLabel);
		
		Vector<String> vectorValue = new Vector<String> ();  
		// Position matters: index 0 holds the enable ids and index 1 the disable ids.
		vectorValue.add(strEnableCtrlIds);  
		vectorValue.add(strDisableCtrlIds);  
		showData.setVectorValue(vectorValue);  
		
		Message msg = Message.obtain();  
		msg.what = 10;  
		msg.obj = showData;  
		handler.sendMessage(msg);  
				
		return 0;  
	}
	
	public String getEnableCtrlIds() {
		return strEnableCtrlIds;
	}
	
	/**
	 * Trims the value and stores null as null. The same applies to the disable setter.
	 */
	public void setEnableCtrlIds(String strEnableCtrlIds) {		
		this.strEnableCtrlIds = strEnableCtrlIds != null ? strEnableCtrlIds.trim() : strEnableCtrlIds;
	}
	
	public String getDisableCtrlIds() {
		return strDisableCtrlIds;
	}
	
	public void setDisableCtrlIds(String strDisableCtrlIds) {		
		this.strDisableCtrlIds = strDisableCtrlIds != null ? strDisableCtrlIds.trim() : strDisableCtrlIds;
	}

}
