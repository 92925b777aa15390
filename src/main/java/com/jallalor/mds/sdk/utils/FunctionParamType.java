/*
 * Integer codes for three function parameter kinds: int, string and command.
 */
package com.jallalor.mds.sdk.utils;

public class FunctionParamType {
	public static int FPT_INT = 0;
	public static int FPT_STRING = 1;
	public static int FPT_COMMAND = 2;
}
