/*
 * Writes each queued data item as JSON to a stream in gb2312, stamped with the shared second and
 * frame counters, and flushes it. listOperator returns true in every case, which the presenter
 * takes as done after a single item.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.FileOutputStream;
import java.io.IOException;

public class TxtReplaySave extends BaseTxtReplayDeal {
	
	private String TAG = getClass().getSimpleName();
	
	public TxtReplaySave(FileOutputStream fileOutputStream) {
		mStringBuffer = new StringBuffer("");
		mfileOutputStream = fileOutputStream;
	}

	@Override
	public boolean listOperator(DataQueue dataQueue) {
		LogMds.i(TAG, "-----" + TAG);
		mStringBuffer.setLength(0);
		dataQueue.setTime(this.getSecond());
		dataQueue.setFrame(this.getFrame());
		mStringBuffer.append(GsonUtils.toJsonStr(dataQueue));
		try {
			// A null stream, left by a failed open, skips the write.
			if(mfileOutputStream != null){
				mfileOutputStream.write(mStringBuffer.toString().getBytes("gb2312"));
				flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
		}
		LogMds.i(TAG, "-----string---" + mStringBuffer.toString());
		return true;
	}

}
