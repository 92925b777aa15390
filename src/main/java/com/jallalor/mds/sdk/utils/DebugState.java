/*
 * Keeps one lazily created instance holding a debug flag. getDebugState sets the flag from whether
 * Car_Type_Num_Debug.txt exists as a file in the given directory. isEncrypted reports the opposite
 * of that flag, so it is true until the first check.
 */
package com.jallalor.mds.sdk.utils;

import java.io.File;

public class DebugState {
	
	private static DebugState mDebugState;

	private boolean mIsDebug = false;
	
	private DebugState(){};
	
	public static DebugState  getInstance() {
		if (mDebugState == null) {
			mDebugState = new DebugState();
		}
		return mDebugState;
	}
	
	public boolean getDebugState(String prjStandardpath) {
		File debuFile = new File(prjStandardpath, "Car_Type_Num_Debug.txt");
		mIsDebug = debuFile.exists() && debuFile.isFile();
		return mIsDebug;
	}

	public boolean isEncrypted() {
		return !mIsDebug;
	}
	
	

}
