/*
 * Sends a list screen to the UI handler with what code 4. It carries the step's rows, label and
 * type together with the title, function id and vehicle info taken from the reply queue. Three
 * string settings, operateType, typeId and saveLocal, travel in the value vector in that order. It
 * returns 0 without waiting for a reply.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.control.RowInfo;

import java.util.List;
import java.util.Vector;

public class ShowListStep extends StepInfo implements FunctionStep {
	
	private List<RowInfo> listRow;    
	
	private String operateType = "";
	private String typeId = "";
	private String saveLocal = "";

	public void setRowList(List<RowInfo> vRow) {   
		this.listRow = vRow;   
	}   
	
	public List<RowInfo> getRowList() {   
		return listRow;   
	}   
	
	/**
	 * Returns null for an index outside 0..size-1, e.g. 3 with three rows. It throws if the row
	 * list was never set.
	 */
	public RowInfo getRowInfoByIndex(int nIndex) {   
		int nCount = listRow.size();   
		
		if ( nIndex >= 0 && nIndex <= nCount - 1 ) {   
			return listRow.get(nIndex);   
		}
		
		return null;   
	}   

	public int process(Handler handler, UIReturnDataQueue reDataQueue, Context context) {
		
		UIShowData showData = new UIShowData();    
		
		//Transform type according to step type   
		showData.setType(nStepType);   
		showData.setLabel(strLabel);
		showData.setRowInfo(listRow);  
		showData.setTitleLeader(reDataQueue.getTitleLeader());
		
		
		Vector<String> vectorParam = new Vector<>();
		// Order is fixed: index 0 is operateType, 1 is typeId and 2 is saveLocal.
		vectorParam.add( operateType );
		vectorParam.add( typeId );
		vectorParam.add( saveLocal );

		showData.setVectorValue( vectorParam );
		
		showData.setFunctionID( reDataQueue.getFunctionID() );
		showData.setVehicle_info( reDataQueue.getVehicle_info() );
		
		Message msg = Message.obtain();  
		msg.what = 4;  
		msg.obj = showData;  
		handler.sendMessage(msg);   
		
		return 0;  
	}
	
	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getSaveLocal() {
		return saveLocal;
	}

	public void setSaveLocal(String saveLocal) {
		this.saveLocal = saveLocal;
	}
	
}
