/*
 * Plain holder for one protocol data area: a length value and the bytes. The two are set
 * separately, and nothing keeps the length equal to the vector size.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.Vector;

/**
 * 协议数据区
 */
public class ProtocolBody
{
	// Body的长度
	private int sLen;
	// 数据
	private Vector<Byte> vectorValue;

	public int getsLen()
	{
		return sLen;
	}

	public void setsLen(int sLen)
	{
		this.sLen = sLen;
	}

	public void setVectorValue(Vector<Byte> value)
	{
		this.vectorValue = value;
	}

	public Vector<Byte> getVectorValue()
	{
		return vectorValue;
	}
}
