/*
 * Holds protocol byte packets per label in static maps. A new packet for a stored label is merged
 * into the old one, the older progress block is spliced out, and mScanProgress is updated as a
 * percentage. The code reads each packet as follows: three header bytes, then a big-endian 32-bit
 * length at bytes 3 to 6, then a 16-bit length at bytes 7 and 8 followed by that many bytes. After
 * those come a 16-bit tip length with its tip bytes, a total byte, a current byte, and the
 * remaining data.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ProtocolDataMap
{
	// 按标签保存的动作流程协议数据
	public static Map<String, Vector<Byte>> protocolDataMap = null;
	
	// 按标签保存的扫描协议数据
	public static Map<String, Vector<Byte>> protocolScanDataMap = new HashMap<String, Vector<Byte>>();

	// 按标签记录的协议id列表
	public static  Map<String, List<String>> mapGetProtocol = null;
	
	/**
	 * Holds the last computed progress percentage; clear and clearActive set it back to 0.
	 */
	public static int mScanProgress = 0;
	
	// 按标签获取动作流程协议数据
	public static Vector<Byte> getProtocolDataByLabel(String strLabel)
	{
		// protocolDataMap starts null, so lookups return null until a map is assigned to it.
		if(protocolDataMap == null)
		{
			return null;
		}
		return protocolDataMap.get(strLabel);
	}
	
	// 按标签获取扫描协议数据
	public static Vector<Byte> getProtocolScanDataByLabel(String strLabel)
	{
		if(protocolDataMap == null)
		{
			return null;
		}
				
		return protocolScanDataMap.get(strLabel);
	}
	
	// 保存协议数据
	public static void saveProtocolDataByLabel(String label, Vector<Byte> protocolData)
	{
		// 如果map第一次添加数据，则直接保存到map中
		if(protocolDataMap != null &&  protocolDataMap.size() == 0)
		{
			// Only the first packet stored into an empty map sets the progress from its own bytes.
			// Later packets for a label that is already stored go through mergeProtocolData.
			saveFirstProgress(protocolData);
			protocolDataMap.put(label, protocolData);
		}
		// 如果map中有数据，并且当前label存在protocolData数据，则合并数据
		else if(protocolDataMap != null && protocolDataMap.size() > 0 && protocolDataMap.get(label) != null)
		{
			Vector<Byte> bytes = mergeProtocolData(protocolDataMap.get(label), protocolData);
			protocolDataMap.put(label, bytes);
		}
		else 
		{
			// 除上之外的其他情况，直接添加新数据
			protocolDataMap.put(label, protocolData);
		}

	}

	private static void saveFirstProgress(Vector<Byte> protocolData)
	{
		Vector<Byte> firstProtocolData = new Vector<Byte>();
		firstProtocolData.addAll(protocolData);
		// 1,获取提示框数据的头标签
		int currentTipDataIndex = getCurrentTipDataIndex(firstProtocolData);
		// 2,如果当前数据大于其头标签，则说明有提示框数据块，并获取提示框当前第几项目
		if(protocolData.size() - 2 > currentTipDataIndex)
		{
			// The size check guarantees that index + 2 exists. Example: total byte 12 and current
			// byte 3 give 3 * 100 / 12 = 25; a total of 0 is divided as 1.
			int currentProgress = firstProtocolData.get(currentTipDataIndex + 2);
			int totalProgress = firstProtocolData.get(currentTipDataIndex + 1);
			mScanProgress =  currentProgress * 100 / (totalProgress == 0 ? 1 : totalProgress);			
		}
	}

	// 合并协议数据
	private static Vector<Byte> mergeProtocolData(
			Vector<Byte> originProtocolData, Vector<Byte> newProtocolData)
	{
		// The stored packet comes back unchanged when the new one has fewer than 9 bytes, or fewer
		// bytes than its own length field. Nine is the smallest size that holds bytes 7 and 8,
		// which getCurrentTipDataIndex reads first.
		int nDataSize = newProtocolData.size();
		// 如果包含数据块头标签，则证明有提示框
		if(nDataSize >= 9)
		{
			int originBodyLen = getBodyLen(originProtocolData);
			int newBodyLen = getBodyLen(newProtocolData);
			// 新数据长度不小于其数据区长度时才合并
			if(nDataSize >= newBodyLen)
			{
				// 1,获取提示框数据的头标签
				int originTipIndex = getCurrentTipDataIndex(originProtocolData);
				int newTipIndex = getCurrentTipDataIndex(newProtocolData);
				// 2,获取原数据和新数据包剩余数据的起始下标
				int originDataIndex = originTipIndex + 3;
				int newDateIndex = newTipIndex + 3;

				// 3,计算合并后的数据的总长度 新的数据区总长度 = 新一包数据总数据 + (提示框数据所剩数据)
				int currentTotalBodyLen = newBodyLen + (originBodyLen - originDataIndex);
				// Each length field is used as the exclusive end index into its whole packet. The
				// merged vector's size equals this value: new bytes 0 to newTipIndex + 2, then old
				// bytes from originDataIndex, then new bytes from newDateIndex. Example: new
				// length 30, old length 25 and old tip index 15 give 30 + (25 - 18) = 37.
				byte[] currentTotalBodyLenByte = intToBytes(currentTotalBodyLen);
				Vector<Byte> protocolData = new Vector<Byte>();
				// 4,添加新的数据头
				protocolData.add(0, newProtocolData.get(0));
				protocolData.add(1, newProtocolData.get(1));
				protocolData.add(2, newProtocolData.get(2));
				// 5,添加数据区总长度
				protocolData.add(3, currentTotalBodyLenByte[0]);
				protocolData.add(4, currentTotalBodyLenByte[1]);
				protocolData.add(5, currentTotalBodyLenByte[2]);
				protocolData.add(6, currentTotalBodyLenByte[3]);
				
				// 6,添加新数据从第7位到提示框进度信息的内容
				protocolData.addAll(newProtocolData.subList(7, newTipIndex + 3));
				// 7，保存当前进度信息
				saveCurrentProgress(protocolData);
				// 8,添加原始数据的剩余部分
				protocolData.addAll(originProtocolData.subList(originDataIndex,
						originBodyLen));
				// 9,添加新的数据数据
				protocolData.addAll(newProtocolData.subList(newDateIndex,
						newBodyLen));
				// The merged vector replaces the stored one only on this path; otherwise the
				// original vector is returned and stored again.
				originProtocolData = protocolData;
			}
		}
		return originProtocolData;
	}

	private static void saveCurrentProgress(Vector<Byte> protocolData)
	{
		// This runs right after the new packet's bytes up to its progress pair have been copied,
		// so the last two elements are that packet's total and current values. A total of 0 leaves
		// mScanProgress unchanged.
		int currentProgress = (int)protocolData.get(protocolData.size() - 1);
		int totalProgress = (int)protocolData.get(protocolData.size() - 2);
		if(totalProgress != 0)
		{
			mScanProgress =  currentProgress * 100 / totalProgress;
		}
	}

	private static byte[] intToBytes(int value)
	{
		byte[] src = new byte[4];
		// Big-endian split, the inverse of getBodyLen: 37 becomes 0, 0, 0, 37 and 300 becomes 0,
		// 0, 1, 44.
		src[0] = (byte) ((value >> 24) & 0xFF);
		src[1] = (byte) ((value >> 16) & 0xFF);
		src[2] = (byte) ((value >> 8) & 0xFF);
		src[3] = (byte) (value & 0xFF);
		return src;
	}

    // 获取提示框头标签
	private static int getCurrentTipDataIndex(Vector<Byte> protocolData) {
		int nHeaderLen = 7; // 协议头标签大小
		// Both lengths are big-endian 16-bit values. Example: bytes 7 and 8 of 0 and 4 give a jump
		// length of 4, so the tip length sits at bytes 13 and 14. A tip length of 2 there returns
		// 2 + 3 + 4 + 7 = 16, the last tip byte, which puts the progress pair at 17 and 18.
		int nJumpLen = (protocolData.get(8) & 0xff);
		nJumpLen = nJumpLen | (((protocolData.get(7) << 8) & 0xff00));
		int nTipLen = (protocolData.get(3 + nJumpLen + nHeaderLen) & 0xff);
		nTipLen = nTipLen | (((protocolData.get(2 + nJumpLen + nHeaderLen) << 8) & 0xff00));
		return nTipLen + 3 + nJumpLen + nHeaderLen;
	}

	private static int getBodyLen(Vector<Byte> protocolData)
	{
		// The mask after each shift keeps a negative byte from spreading sign bits into higher
		// positions.
		int nLen = (protocolData.get(6) & 0xff);
		nLen = nLen | ((protocolData.get(5) << 8) & 0xff00);
		nLen = nLen | ((protocolData.get(4) << 16) & 0xff0000);
		nLen = nLen | ((protocolData.get(3) << 24) & 0xff000000);
		return nLen;
	}
	
    public static void clear()
	{
		// Only the flow map is emptied; the scan map and mapGetProtocol keep their entries.
		if (protocolDataMap != null)
		{
			protocolDataMap.clear();
		}
		mScanProgress = 0;
	}
    
    public static void clearActive()
    {
    	if(mapGetProtocol != null)
		{
			mapGetProtocol.clear();
		}
    	mScanProgress = 0;
    }
	
}
