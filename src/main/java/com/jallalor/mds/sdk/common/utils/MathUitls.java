/*
 * Formats a byte count as a short human-readable size using 1024-based units and at most two
 * decimals.
 */
package com.jallalor.mds.sdk.common.utils;

import java.text.DecimalFormat;

public class MathUitls {
	private static final int MB_TO_BYTE = 1024*1024;
	private static final int KB_TO_BYTE = 1024;
    private static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat("0.##");
	/**
	 * Synchronized because the shared DecimalFormat is not thread-safe. Examples: 1536 gives
	 * "1.5KB", 1048576 gives "1MB", 500 gives "500B", and zero or negative sizes give "0MB".
	 */
	public static synchronized CharSequence bytesToString(long size) {
		String strSize = "0MB";
		if (size <= 0) {
			return strSize;
		}
		if (size >= MB_TO_BYTE) {
			double aSize = size / ((double) MB_TO_BYTE);
          return new StringBuilder(16).append(DOUBLE_DECIMAL_FORMAT.format(aSize)).append("MB");
		} else if (size >= KB_TO_BYTE) {
            double aSize = size / ((double) KB_TO_BYTE);
          return new StringBuilder(16).append(DOUBLE_DECIMAL_FORMAT.format(aSize)).append("KB");
        }else { 
        	strSize = size + "B";
        	return strSize;
		}

	}
}
