/*
 * Plays back a recorded file one JSON line at a time. setFilePath opens the file read-only and
 * takes the total frames and seconds from its last line. startRead then starts a reader thread,
 * paced so the frames span the recorded time, and a timer thread that counts elapsed seconds. Each
 * line read, forward or backward, is parsed and pushed to the view along with the current and
 * total time and frame. Reaching the end closes both threads and the file, and pausing on the last
 * frame rewinds to the start.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.core.IRunnableReadDataCallback;
import com.jallalor.mds.sdk.datasave.core.IRunnableSecondCallback;
import com.jallalor.mds.sdk.datasave.core.RunnableBase;
import com.jallalor.mds.sdk.datasave.core.RunnableReadData;
import com.jallalor.mds.sdk.datasave.core.RunnableSecnond;
import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.datasave.views.ITxtReplayShowView;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.RandomAccessFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TxtReplayShowPresenter implements ITxtReplayShowPresenter, IRunnableSecondCallback, IRunnableReadDataCallback{
	
	private String TAG = getClass().getSimpleName();
	private String mPath;
	private File mFile;
	private RandomAccessFile mRandomAccessFile;
	private RunnableBase mRunnableSecond;
	private Thread mThreadSecond;
	private RunnableReadData mRunnableRead;
	private Thread mThreadRead;
	private StringBuffer mStringBuffer;
	private ITxtReplayShowView mITxtReplayShowView; 
	private int timeSum = 0;//是秒
	private int frameSum = 0;//总帧数
	private int timeCurrent = 0;//当前时间是秒
	private int frameCurrent = 0;//当前帧数
	private final int fframe = 500; 
	/**
	 * While true, secondCallback stops counting seconds; it is set when a pause rewinds to the
	 * start.
	 */
	private boolean bReset = false;
	
	public TxtReplayShowPresenter(ITxtReplayShowView mITxtReplayShowView) {
		this.mITxtReplayShowView = mITxtReplayShowView;
		initData();
	}
	
	private void initData(){
		mStringBuffer = new StringBuffer("");
	}
	
	private void readData(){
		this.readNextLine();
	}
	
	private void setDataToView(){
		// A null line is appended as the text "null" by StringBuffer.append. This check therefore
		// treats end of file, an empty line or a read error that left the buffer empty the same
		// way, and closes playback.
		if(!"null".equalsIgnoreCase(mStringBuffer.toString())
				 && !"".equals(mStringBuffer.toString())){
			LogMds.i(TAG, "---setDataToView---" + mStringBuffer.toString());
			// updateData receives the parsed object even when parsing yields null; the current
			// frame only moves when it is not null.
			DataQueue dataQueue = GsonUtils.fromJson(mStringBuffer.toString(), DataQueue.class);
			mITxtReplayShowView.updateData(dataQueue);
			if(dataQueue != null){
				frameCurrent = dataQueue.getFrame();
			}
			this.setArgs();
		}else{
			this.close();
		}
	}
	
	private boolean isFileExists(){
		mFile = new File(mPath);
		// True only for an existing, non-empty file.
		return mFile == null ? false : (!mFile.exists() || mFile.length() == 0 ? false : true);
	}

	@Override
	public boolean setFilePath(String path) {
		mPath = path;
		if(isFileExists()){
			try {
				mRandomAccessFile = new RandomAccessFile(mPath, "r");
				String last = RandomAccessFileUtils.readLastLine(mRandomAccessFile);
				// Reading the last line moves the file pointer, so it is rewound to play back from
				// the first line.
				mRandomAccessFile.seek(0);
				DataQueue dataQueue = GsonUtils.fromJson(last, DataQueue.class);
				if(dataQueue == null){
					return false;
				}
				frameSum = dataQueue.getFrame();
				timeSum = dataQueue.getTime();
				this.setArgs();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			// Returns true only when the totals were read.
			return true;
		}
		return false;
	}
	
	private void setArgs(){
		mITxtReplayShowView.setTime(timeCurrent, timeSum);
		// The frame display is skipped when the current frame runs past the total read from the
		// last line.
		if(frameCurrent <= frameSum)
			mITxtReplayShowView.setFram(frameCurrent, frameSum);
	}

	@Override
	public void startRead() {
		if(isFileExists()){
			mRunnableRead = new RunnableReadData(TxtReplayShowPresenter.this);
			// Per-frame sleep in milliseconds: a timeSum of 60 and a frameSum of 600 give 60000 /
			// 600 = 100 ms.
			mRunnableRead.setSleepTime(timeSum * 1000 / frameSum);
			mRunnableSecond = new RunnableSecnond(TxtReplayShowPresenter.this);
			mThreadRead = new Thread(mRunnableRead);
			mThreadSecond = new Thread(mRunnableSecond);
			mThreadRead.start();
			mThreadSecond.start();
		}
	}

	@Override
	public void readPrevLine() {
		mStringBuffer.setLength(0);
		try {
			String prev = RandomAccessFileUtils.readPrevLine(mRandomAccessFile);
			mStringBuffer.append(prev);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.setDataToView();
	}

	@Override
	public void readNextLine() {
		mStringBuffer.setLength(0);
		try {
			String next = RandomAccessFileUtils.readNextLine(mRandomAccessFile);
			mStringBuffer.append(next);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.setDataToView();
	}

	@Override
	public void close() {
		// Exceptions are swallowed, and each field is nulled once released, so close can be called
		// more than once.
		try {
			if(mRunnableRead != null){
				mRunnableRead.close();
				mRunnableRead = null;
				mThreadRead = null;
			}
			if(mRunnableSecond != null){
				mRunnableSecond.close();
				mRunnableSecond = null;
				mThreadSecond = null;
			}
			if(mRandomAccessFile != null){
				mRandomAccessFile.close();
				mRandomAccessFile = null;
			}
		}catch (Exception e) {
		}	
	}

	@Override
	public void suspend() {
		if(mRunnableRead != null){
			mRunnableRead.suspend();
		}
		if(mRunnableSecond != null){
			mRunnableSecond.suspend();
		}
		
		// Pausing exactly on the last frame rewinds to the first line and zeroes the counters, so
		// the next resume replays from the start.
		if(frameCurrent == frameSum){
			bReset = true;//这里置为true,不会激发时间增加
			this.setReset();
		}
	}

	@Override
	public synchronized void resume() {
		if(mRunnableRead != null){
			mRunnableRead.resume();
		}
		if(mRunnableSecond != null){
			mRunnableSecond.resume();
		}
		
		if(bReset){
			bReset = false;//这里置为false,可以在secondCallback中激发时间增加
		}
	}
	
	private void setReset(){
		try {
			if(mRandomAccessFile != null){
				mRandomAccessFile.seek(0);
			}
			timeCurrent = 0;
			frameCurrent = 0;
			// Runs after zeroing so the view at once shows 0 against the totals.
			this.setArgs();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void secondCallback() {
		// Called from the timer thread about once per second; skipped while a rewind is pending.
		if(!bReset){
			timeCurrent += 1;
		}
	}

	@Override
	public void readDataCallback() {
		// Called by the reader thread once per sleep interval; each call advances one line.
		this.readData();
	}

}
