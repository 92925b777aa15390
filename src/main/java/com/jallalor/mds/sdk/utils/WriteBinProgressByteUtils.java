/*
 * Turns a progress reply frame from flashing an upgrade file into a percentage, reading two
 * big-endian 16-bit counts from fixed byte positions.
 */
package com.jallalor.mds.sdk.utils;

import java.util.Arrays;

/**
 * 格式化刷写升级文件的进度
 * */

public class WriteBinProgressByteUtils {

	/**
	 * 格式化刷写升级文件的进度
	 * @param receiver 返回的Bytes
	 * */
	public static int formatProgress(byte[] receiver) {
		// Returns -2 when byte 0 is not 0xB1 or the frame is shorter than 8 bytes, and -1 when
		// byte 2 is nonzero; otherwise it returns bytes 5-6 times 100 divided by bytes 3-4, so
		// counts 500 and 250 give 50.
		int result = -2;
		if ((receiver[0] & 0xff) == 0xb1) {
			if ((receiver[2] & 0xff) == 0) {
				byte[] mByteTemp = new byte[receiver.length];
				System.arraycopy(receiver, 0, mByteTemp, 0, receiver.length);
				LogMds.i("TAG", "receiver - >" + Arrays.toString(mByteTemp));
				LogMds.i("TAG", "帧头为：" + Integer.toHexString(mByteTemp[0] & 0xff));
				if (mByteTemp.length >= 8) {
					int mResidueByte = formatCount(mByteTemp, 3, 4);
					int mProgressCount = formatCount(mByteTemp, 5, 6);
					LogMds.i("TAG", "ProgressContent - >" + mResidueByte + "," + mProgressCount);
					result = (mProgressCount * 100) / mResidueByte;
				}
			} else {
				result = -1;
			}
		}
		return result;
	}

	/**
	 * 将两个字节合成一个整数
	 * @param receiver 要转换的字节
	 * @param starIndex 开始字节
	 * @param endIndex 结束字节
	 * */
	private static int formatCount(byte[] receiver, int starIndex, int endIndex) {
		// Both bytes are written as two-digit hex, so 0x01 and 0xF4 become "01F4", which goes to
		// Function.hexStringToBytes; getInt then reads the result big-endian.
		String ProgressContent = String.valueOf(byte2HexStr(receiver[starIndex]))
						+ String.valueOf(byte2HexStr(receiver[endIndex]));
		byte[] ProgressByte = Function.hexStringToBytes(ProgressContent);
		return getInt(ProgressByte, false);
	}

	public static int getInt(byte[] buf, boolean asc) {
		if (buf == null) {
			throw new IllegalArgumentException("byte array is null!");
		}
		if (buf.length > 4) {
			throw new IllegalArgumentException("byte array size > 4 !");
		}
		int r = 0;
		// With asc true the last byte is most significant, and with asc false the first is, so
		// {0x01, 0xF4} gives 500; an empty array gives 0.
		if (asc) {
			for (int i = buf.length - 1; i >= 0; i--) {
				r <<= 8;
				r |= (buf[i] & 0x000000ff);
			}
		} else {
			for (byte aBuf : buf) {
				r <<= 8;
				r |= (aBuf & 0x000000ff);
			}
		}
		return r;
	}

	/**
	 * 字节转换字符串
	 * @param b 要转化的byte
	 * */
	private static String byte2HexStr(byte b) {
		String hs = "";
		String sTmp = Integer.toHexString(b & 0xFF);
		if (sTmp.length() == 1) {
			hs = hs + "0" + sTmp;
		} else {
			hs = hs + sTmp;
		}
		return hs.toUpperCase();
	}

}
