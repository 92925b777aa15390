/*
 * Plain holder for the decoded fields of a protocol reply header: the reply flag, the jump and tip
 * state bytes, and the total data length. The setters and getters do no checking or conversion.
 */
package com.jallalor.mds.sdk.protocol;

public class ProtocolHeader
{
	// 应答标志 1个字节
	private byte btSuccess;
	// 是否跳转 1个字节
	private byte btJumpState;
	// 是否提示 1个字节
	private byte btTipState;
	//总数据长度
	private int  nTotalLen;
	
	//设置应答标志
	public void setSuccess(byte btValue)
	{
		btSuccess = btValue;
	}
	
	//获取应答标志
	public byte getSuccess()
	{
		return btSuccess;
	}

	//设置是否跳转
	public void setJumpState(byte btValue)
	{
		btJumpState = btValue;
	}
	
	//获取是否跳转
	public byte getJumpState()
	{
		return btJumpState;
	}
	
	//设置是否提示
	public void setTipState(byte btValue)
	{
		btTipState = btValue;
	}
	
	//获取是否提示
	public byte getTipState()
	{
		return btTipState;
	}	
	
	public void setTotalLen(int nLen)
	{
		nTotalLen = nLen;
	}
	
	public int getTotalLen()
	{
		return nTotalLen;
	}	
}
