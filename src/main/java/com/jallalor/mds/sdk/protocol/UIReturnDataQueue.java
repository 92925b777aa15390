/*
 * Passes UI return data between threads through a bounded blocking queue. It also holds strings
 * for the current run: function ids, the action path, the ECU brush data, a VIN, vehicle info,
 * file data and the active path. initQueue must run before put, get, clear or getSize, because the
 * queue field starts null. The string fields are set and read independently of the queue and of
 * each other.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.model.UIReturnData;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UIReturnDataQueue {
    private BlockingQueue<UIReturnData> queue;
    private IntentTitleLeader titleLeader;

    private String callFunctionID;
    private String FunctionID;
    private String mActionPath;
    private String ecuBrushData;
    private String eCUBrushDriveData;
    private String PinVIN;
	private String vehicle_info;
	/**
	 * Starts as an empty string, while the other string fields start null.
	 */
	private String activePath ="";
	/**
	 * 数据文件
	 * */
	private String fileData;
	
	public String getActivePath() {
		return activePath;
	}

	public void setActivePath(String activePath) {
		this.activePath = activePath;
	}

	public String getVehicle_info()
	{
		return vehicle_info;
	}
	
	public void setVehicle_info(String vehicle_info)
	{
		this.vehicle_info = vehicle_info;
	}
	
	public String getPinVIN() {
		return PinVIN;
	}
	public void setPinVIN(String pinVIN) {
		PinVIN = pinVIN;
	}
	
	public String getFunctionID() {
		return FunctionID;
	}
	public void setFunctionID(String functionID) {
		FunctionID = functionID;
	}
	public String getActionPath() {
		return mActionPath;
	}
	public void setActionPath(String actionPath) {
		mActionPath = actionPath;
	}
	
	public IntentTitleLeader getTitleLeader() {
		return titleLeader;
	}
	public void setTitleLeader(IntentTitleLeader titleLeader) {
		this.titleLeader = titleLeader;
	}
	
	public String getEcuBrushData() {
		return ecuBrushData;
	}
	public void setEcuBrushData(String ecuBrushData) {
		this.ecuBrushData = ecuBrushData;
	}
	/**
	 * @return the eCUBrushDriveData
	 */
	public String getECUBrushDriveData() {
		return eCUBrushDriveData;
	}
	/**
	 * @param eCUBrushDriveData the eCUBrushDriveData to set
	 */
	public void setECUBrushDriveData(String eCUBrushDriveData) {
		this.eCUBrushDriveData = eCUBrushDriveData;
	}

	public void initQueue(int nSize)
	{
		// The capacity is fixed, so put waits while nSize items are queued.
		queue = new LinkedBlockingQueue<UIReturnData>(nSize);
	}

	// 存数据
	public void put(UIReturnData objUIReturnData)
	{
		try
		{
			// If put is interrupted while waiting, the item is not queued and only the trace is
			// printed.
			queue.put(objUIReturnData);
		}
		catch (InterruptedException ex)
		{
			ex.printStackTrace();
		}
	}

	// 取数据
	public UIReturnData get()
	{
		UIReturnData uiReturnData = null;
		try
		{
			// Blocks until an item arrives; if interrupted, get returns null.
			uiReturnData = queue.take();
		}
		catch (InterruptedException ex)
		{
			ex.printStackTrace();
		}
		return uiReturnData;
	}

	public void clear()
	{
		// Removes the queued items but leaves every string field and titleLeader as they are.
		queue.clear();
	}

	public int getSize()
	{
		return queue.size();
	}

	public String getFileData() {
		return fileData;
	}

	public void setFileData(String fileData) {
		this.fileData = fileData;
	}

	public String getCallFunctionID() {
		return callFunctionID;
	}

	public void setCallFunctionID(String callFunctionID) {
		this.callFunctionID = callFunctionID;
	}
}
