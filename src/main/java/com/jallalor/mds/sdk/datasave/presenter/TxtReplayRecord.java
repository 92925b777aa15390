/*
 * Writes each queued data item as gb2312-encoded JSON to a stream while counting recording seconds
 * on its own thread. The constructor starts a RunnableSecnond thread whose secondCallback raises
 * mTime and reports it to the view. listOperator stamps each item with mTime and the inherited
 * frame counter and reports the frame. closeFileStream closes the stream and suspends that timer.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.core.IRunnableSecondCallback;
import com.jallalor.mds.sdk.datasave.core.RunnableSecnond;
import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.datasave.views.ITxtReplaySaveView;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.FileOutputStream;
import java.io.IOException;

public class TxtReplayRecord extends BaseTxtReplayDeal implements IRunnableSecondCallback {
	
	private String TAG = getClass().getSimpleName();
	private ITxtReplaySaveView mITxtReplaySaveView; 
	/**
	 * Starts at 1, so items written during the first second are stamped 1 rather than 0.
	 */
	private int mTime = 1;
	private int mFrame = 0;
	private RunnableSecnond mRunnableSecnond;
	
	public TxtReplayRecord(FileOutputStream fileOutputStream) {
		mStringBuffer = new StringBuffer("");
		mfileOutputStream = fileOutputStream;
		mRunnableSecnond = new RunnableSecnond(TxtReplayRecord.this);
		Thread mThreadSecond = new Thread(mRunnableSecnond);
		// The timer thread runs from construction, so the view should be set right after creating
		// the object, as the presenter does.
		mThreadSecond.start();
	}
	
	public void setITxtReplaySaveView(ITxtReplaySaveView mITxtReplaySaveView) {
		this.mITxtReplaySaveView = mITxtReplaySaveView;
	}

	@Override
	public boolean listOperator(DataQueue dataQueue) {
		LogMds.i(TAG, "-----TxtReplayRecord---" + mTime);
		mStringBuffer.setLength(0);
		dataQueue.setTime(mTime);
		dataQueue.setFrame(this.getFrame());
		// The view is used outside the try block, so listOperator needs setITxtReplaySaveView to
		// have been called first.
		mITxtReplaySaveView.FrameRefrash(dataQueue.getFrame());//录制总帧数
		mStringBuffer.append(GsonUtils.toJsonStr(dataQueue));
		try {
			if(mfileOutputStream != null){
				mfileOutputStream.write(mStringBuffer.toString().getBytes("gb2312"));
				flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
		}
		return true;
	}
	
	@Override
	public void closeFileStream(){
		try {
			if(mfileOutputStream != null){
				mfileOutputStream.close();
				// Nulling the stream makes later listOperator calls skip writing.
				mfileOutputStream = null;
			}
			if(mRunnableSecnond != null){
				mRunnableSecnond.suspend();
				mRunnableSecnond = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	@Override
	public void secondCallback() {
		mTime += 1;
		mITxtReplaySaveView.TimeRefrash(mTime);//录制总时间
	}

}
