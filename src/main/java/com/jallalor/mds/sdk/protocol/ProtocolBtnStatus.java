/*
 * Keeps one process-wide string of button ids, each followed by ';', and mirrors it as bytes in
 * mBtnStatusDataPool for native code. setBtnStatusDataPool switches tracking on and empties the
 * string. addBtn appends only while tracking is on, deleteBtn removes entries, and resetBntStatus
 * switches tracking off.
 */
package com.jallalor.mds.sdk.protocol;

import android.util.Log;

import java.util.regex.Pattern;

import com.jallalor.mds.sdk.model.ByteArray;

/**
 * 按钮状态缓存区，传给C程序使用
 */
public class ProtocolBtnStatus
{
	private static ProtocolBtnStatus instances;
	
	// 定义按钮状态缓存池大小
	protected final int BTN_DATA_POOL_LEN = 1024;
	// 定义按钮id字符串
	private String mBtnIdStr = "";
	// 是否使用按钮状态缓存标志位
	private boolean useBtnStatus = false;
	
	// 按钮状态缓存池
	public byte[] mBtnStatusDataPool = new byte[BTN_DATA_POOL_LEN];
	
	// 单例
	private ProtocolBtnStatus()
	{
		instances = this;
	}
	
	/** 单例 */
	public static ProtocolBtnStatus getInstances()
	{
		// The private constructor stores itself in instances, so the new object does not need to
		// be assigned here.
		if(instances == null)
			new ProtocolBtnStatus();
		
		return instances; 
	}
	
	/** 添加按钮id到按钮状态缓存池 */
	public boolean addBtn(String btnId)
	{
		boolean bResult = false;
		Log.i("ProtocolBtnStatus", "addBtn() btnId:" + btnId);
		if(useBtnStatus)
		{
			Log.i("ProtocolBtnStatus", "addBtn() mBtnIdStr:" + mBtnIdStr);
			mBtnIdStr += (btnId + ";");
			
			Log.i("ProtocolBtnStatus", "addBtn() mBtnIdStr:" + mBtnIdStr);
			// 都从大字符串中寻找得了，就不计算数组的大小了
			if( mBtnIdStr.length() <= BTN_DATA_POOL_LEN )
			{
				// The pool is replaced by the string's bytes, so its length follows the string:
				// "A1;B2;" gives 6 bytes, not 1024. Past 1024 characters the id still stays in the
				// string, but the pool keeps its old bytes and false is returned.
				mBtnStatusDataPool = mBtnIdStr.getBytes();			
				bResult = true;
			}
		}
		return bResult;
	}
	
	/** 从按钮状态缓存池删除按钮id */
	public boolean deleteBtn(String btnId)
	{
		boolean bResult = false;
		// contains tests the bare id as a substring. replaceAll then removes every whole "id;" entry.
		if(!mBtnIdStr.contains(btnId))
			return bResult;
		
		Log.i("ProtocolBtnStatus", "deleteBtn() btnId:" + btnId);
		Log.i("ProtocolBtnStatus", "deleteBtn() mBtnIdStr:" + mBtnIdStr);
		// The look-behind allows a match only at the start of the string or right after ';'. So
		// deleting "B2" from "AB2;B2;" leaves "AB2;".
		mBtnIdStr = mBtnIdStr.replaceAll("(?<![^;])" + Pattern.quote(btnId) + ";", "");
		Log.i("ProtocolBtnStatus", "deleteBtn() mBtnIdStr:" + mBtnIdStr);
		mBtnStatusDataPool = mBtnIdStr.getBytes();			
		bResult = true;
		return bResult;
	}
	
	/** 设置按钮状态缓存池
	 * 传入按钮id字符串functionStr 
	*/
	public void setBtnStatusDataPool(String functionStr, ByteArray clsOutput)
	{
		// 默认设置为true
		useBtnStatus = true;
		// 清空按钮状态缓存池
		mBtnIdStr = "";
		// The native call receives this empty array as the starting pool.
		mBtnStatusDataPool = mBtnIdStr.getBytes();			
		Log.i("ProtocolBtnStatus", "functionStr:" + functionStr);
		Log.i("ProtocolBtnStatus", "ProtocolBtnStatus:" + mBtnStatusDataPool);
		
		// 传入按钮id字符串到C程序
		ProtocolJNI.callInterface(functionStr, mBtnStatusDataPool, clsOutput);
		Log.i("ProtocolBtnStatus", "setBtnStatusDataPool finish ==>>>" + functionStr);
	}
	
	/** 重置按钮状态缓存池 */
	public void resetBntStatus()
	{
		// Only the flag and the string are reset; the pool keeps its last bytes.
		useBtnStatus = false;
		mBtnIdStr  = "";
	}
	
}
