/*
 * Serializes each queued data item to JSON stamped with the shared second and frame counters, and
 * writes its gb2312 bytes. The target is either a stream, flushed after each write, or a
 * random-access file opened from a name. listOperator always returns true; I/O errors are printed
 * and null failures ignored, so the caller keeps feeding items.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TxtReplayFrozen extends BaseTxtReplayDeal {
	
	private String TAG = getClass().getSimpleName();
	private RandomAccessFile mRandomAccessFile;
	
	public TxtReplayFrozen(FileOutputStream fileOutputStream) {
		mStringBuffer = new StringBuffer("");
		mfileOutputStream = fileOutputStream;
	}
	
	
	public TxtReplayFrozen(String fileName) {
		mStringBuffer = new StringBuffer("");
		try {
			// Mode "rw" creates the file if absent and writes from offset 0; if opening fails the
			// field stays null and writes are skipped.
			mRandomAccessFile = new RandomAccessFile(fileName, "rw");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}


	@Override
	public boolean listOperator(DataQueue dataQueue) {
		mStringBuffer.setLength(0);
		dataQueue.setTime(this.getSecond());
		dataQueue.setFrame(this.getFrame());
		mStringBuffer.append(GsonUtils.toJsonStr(dataQueue));
		try {
			if(mfileOutputStream != null){
				mfileOutputStream.write(mStringBuffer.toString().getBytes("gb2312"));
				flush();
			}
			if(mRandomAccessFile != null){
				mRandomAccessFile.write(mStringBuffer.toString().getBytes("gb2312"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
		}
		LogMds.i(TAG, "-----string---" + mStringBuffer.toString());
		return true;
	}

}
