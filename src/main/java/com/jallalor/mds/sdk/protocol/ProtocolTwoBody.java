/*
 * Pairs two protocol data areas, one for ids and one for states, with independent setters and
 * getters.
 */
package com.jallalor.mds.sdk.protocol;

/**
 * 协议数据区 包括两个数据区，一个ID数据区，一个状态数据区
 */
public class ProtocolTwoBody
{
	// ID数据区
	private ProtocolBody pbID;
	// 状态数据区
	private ProtocolBody pbState;

	public void setIDData(ProtocolBody data)
	{
		this.pbID = data;
	}

	public ProtocolBody getIDData()
	{
		return pbID;
	}

	public void setStateData(ProtocolBody data)
	{
		this.pbState = data;
	}

	public ProtocolBody getStateData()
	{
		return pbState;
	}
}
