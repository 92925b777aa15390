/*
 * Posts a screen description with what code 0 to the UI handler. It uses nShowType as the UI type
 * and copies path, title, function ids and vehicle info from the reply queue. Each parameter
 * becomes one string in the value vector. It returns 0 without waiting for a reply.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.List;
import java.util.Vector;

public class ShowStep extends StepInfo implements FunctionStep {
	
	private int nShowType;
	
	private List<ParamInfo> listParam;
	
	private String quitFunction = "";

	public String getQuitFunction() {
		return quitFunction;
	}

	public void setQuitFunction(String quitFunction) {
		this.quitFunction = quitFunction;
	}

	public void setShowType(int nSetShowType) {   
		this.nShowType = nSetShowType;   
	}
	
	public int getShowType() {   
		return nShowType;   
	}   
	
	public void setParamList(List<ParamInfo> vParam) {
		this.listParam = vParam;   
	}   
	
	public List<ParamInfo> getParamList() {   
		return listParam;   
	}   
	
	public int process(Handler handler, UIReturnDataQueue reDataQueue, Context context) {
		
		// listParam must be set before process runs, or this throws.
		int nSize = listParam.size();   
		
		UIShowData showData = new UIShowData();   
		
		Vector<String> vectorValue = new Vector<String>();  
		  
		showData.setType(nShowType);   
		showData.setLabel(strLabel);

		showData.setActivePath(reDataQueue.getActivePath());  

		showData.setTitleLeader(reDataQueue.getTitleLeader());
		showData.setFunctionID(reDataQueue.getFunctionID());
		showData.setVehicle_info(reDataQueue.getVehicle_info());
		showData.setCallFunctionID(reDataQueue.getCallFunctionID());
		
		for ( int i = 0; i < nSize; i++ ) {   
			// Encodes each parameter as "label,type,value", e.g. label "rpm", type 1 and value
			// "800" give "rpm,1,800".
			String strValue = listParam.get(i).getLabel() +   
							"," + String.valueOf(listParam.get(i).getType()) +  
							"," + listParam.get(i).getValue();   
			vectorValue.add(strValue);   
		}   
		showData.setVectorValue(vectorValue);  
		showData.setQuitFunction(quitFunction);
		
		Message msg = Message.obtain();  
		msg.what = 0;  
		
		msg.obj = showData;   
		
		handler.sendMessage(msg);   
		
		return 0;  

	}

}
