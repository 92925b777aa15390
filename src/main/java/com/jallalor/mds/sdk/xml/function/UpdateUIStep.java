/*
 * Asks the UI handler to refresh by posting a what-6 message. The UI type comes from nUpdateType
 * rather than from the step type, and the value vector holds one entry, the trimmed use label. It
 * returns 0 without waiting for a reply.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

import java.util.Vector;

//Refresh UI
public class UpdateUIStep  extends StepInfo implements FunctionStep {   
	private int nUpdateType;   
	
	private String strUseLabel = "";   
	
	public void setUpdateType(int nSetUpdateType) {
		this.nUpdateType = nSetUpdateType;   
	}   
	
	public int getUpdateType() {   
		return nUpdateType;   
	}   
	
	
	/**
	 * Trims surrounding whitespace and stores null as null.
	 */
	public void setUseLabel(String strSetUseLabel) {
		this.strUseLabel = strSetUseLabel != null ? strSetUseLabel.trim() : strSetUseLabel;
	}
	
	public String getUseLabel() {   
		return strUseLabel;   
	}   
	
	public int process(Handler handler, UIReturnDataQueue reDataQueue, Context context) {
		
		UIShowData showData = new UIShowData();   
		
		// nUpdateType, not nStepType, decides the UI type.
		showData.setType(nUpdateType);
		showData.setLabel(strLabel);
		
		Vector<String> vectorValue = new Vector<String>();     
		vectorValue.add(strUseLabel);     
		showData.setVectorValue(vectorValue);  
		
		Message msg = Message.obtain();
		msg.what = 6;  
		msg.obj = showData;  
		
		handler.sendMessage(msg);   
		
		return 0;  
	}

}
