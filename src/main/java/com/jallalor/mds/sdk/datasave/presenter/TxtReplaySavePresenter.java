/*
 * Drives up to three file writers from one Handler on the constructing thread's Looper. One
 * runnable, every 100 ms, takes the next item from the inherited mSaveDataToFile source and hands
 * it to each active writer. Another, every 1000 ms, advances each writer's second counter. deal
 * starts, stops or replaces a writer by type code and keeps the frozen writer's file name so it
 * can be deleted later. closeAll closes every writer and drops the handler so the runnables stop
 * rescheduling.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.os.Handler;

import com.jallalor.mds.sdk.datasave.DataSaveType;
import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.datasave.views.ITxtReplaySaveView;
import com.jallalor.mds.sdk.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class TxtReplaySavePresenter extends ListViewDealSave implements DataSaveType, ITxtReplayPresenter {
	
	private ITxtReplaySaveView mITxtReplaySaveView;
	private Handler mHandler;
	private Runnable mRunnableData;
	private Runnable mRunnableSecond; 
	private TxtReplayRecord mBaseTxtReplayDealRecord;//录制列表
	private BaseTxtReplayDeal mBaseTxtReplayDealSave;//保存
	private BaseTxtReplayDeal mBaseTxtReplayDealFrozen;//冻结
	private FileOutputStream mFileOutputStream;
	private String FileName;
	/**
	 * Polling intervals in milliseconds, for data items and for the second counter.
	 */
	private int nReadDataTime = 100;
	private int nReadDataSecond = 1000;
	
	public TxtReplaySavePresenter(ITxtReplaySaveView mITxtReplaySaveView) {
		this.mITxtReplaySaveView = mITxtReplaySaveView;
		mHandler = new Handler();
		mRunnableData = new Runnable() {
			@Override
			public void run() {
				getSaveDataFromDataStream();
				// Each run reposts itself; once closeAll nulls mHandler, the next run does its
				// work once and stops.
				if(mHandler != null)
					mHandler.postDelayed(mRunnableData, nReadDataTime);
			}
		};
		mRunnableSecond = new Runnable() {
			@Override
			public void run() {
				getSecondForDataSave(); 
				if(mHandler != null)
					mHandler.postDelayed(mRunnableSecond, nReadDataSecond);
			}
		};
		if(mHandler != null){
			mHandler.postDelayed(mRunnableData, nReadDataTime);
			mHandler.postDelayed(mRunnableSecond, nReadDataSecond);
		}
	}
	
	private void getSecondForDataSave(){
		if(mBaseTxtReplayDealRecord != null){
			mBaseTxtReplayDealRecord.setSecond();
		}
		if(mBaseTxtReplayDealSave != null){
			mBaseTxtReplayDealSave.setSecond();
		}
		if(mBaseTxtReplayDealFrozen != null){
			mBaseTxtReplayDealFrozen.setSecond();
		}
	}
	
	private void getSaveDataFromDataStream(){
		DataQueue dataQueue = mSaveDataToFile.getDataQueue();
		if(dataQueue != null){
			if(mBaseTxtReplayDealRecord != null){
				mBaseTxtReplayDealRecord.listOperator(dataQueue);
			}
			if(mBaseTxtReplayDealSave != null){
				// TxtReplaySave.listOperator returns true every time, so a save writer records
				// exactly one item, is closed, and the view gets finish with 101.
				if(mBaseTxtReplayDealSave.listOperator(dataQueue)){
					mBaseTxtReplayDealSave.closeFileStream();
					mBaseTxtReplayDealSave = null;
					mITxtReplaySaveView.finish(101);
				}
			}
			if(mBaseTxtReplayDealFrozen != null){
				mBaseTxtReplayDealFrozen.listOperator(dataQueue);
			}
		}
	}
	
	@Override
	public void deal(String folder, String fileName, int type) {
		// Type 103 toggles: the first call opens a new truncated file, and the next one closes the
		// recording and reports finish.
		if(type == 103){//录制历史
			if(mBaseTxtReplayDealRecord != null){
				mBaseTxtReplayDealRecord.closeFileStream();
				mBaseTxtReplayDealRecord = null;
				mITxtReplaySaveView.finish(103);
			}else{
				FileOutputStream fileOutputStream = this.getFileOutputStream(folder, fileName);
				mBaseTxtReplayDealRecord = new TxtReplayRecord(fileOutputStream);
				mBaseTxtReplayDealRecord.setITxtReplaySaveView(mITxtReplaySaveView);
			}
		}else if(type == 101){//保存历史
			if(mBaseTxtReplayDealSave != null){
				mBaseTxtReplayDealSave.closeFileStream();
				mBaseTxtReplayDealSave = null;
				mITxtReplaySaveView.finish(101);
			}
			// Type 101 always opens a new truncated file, after closing and reporting any save
			// still in progress.
			FileOutputStream fileOutputStream = this.getFileOutputStream(folder, fileName);
			mBaseTxtReplayDealSave = new TxtReplaySave(fileOutputStream);
		}else if(type == 104){//冻结状态
			// Type 104 records the new name before closing the old writer, so the old file is kept
			// and the new stream appends to the given file.
			this.FileName = folder + fileName;
			if(mBaseTxtReplayDealFrozen != null){
				mBaseTxtReplayDealFrozen.clearSecond();
				mBaseTxtReplayDealFrozen.closeFileStream();
				mFileOutputStream = null;
				mBaseTxtReplayDealFrozen = null;
				mITxtReplaySaveView.finish(104);
			}
			mFileOutputStream = this.getFileOutputStream(folder, fileName, true);
			mBaseTxtReplayDealFrozen = new TxtReplayFrozen(mFileOutputStream);
		}else if(type == 105){//完成冻结状态
			// Type 105 deletes the previously recorded file before storing the new name, then
			// starts a fresh truncated file. Example: after 104 with "dir/" and "a.txt", a 105
			// with "b.txt" deletes dir/a.txt and writes dir/b.txt.
			if(mBaseTxtReplayDealFrozen != null){
				mBaseTxtReplayDealFrozen.clearSecond();
				mBaseTxtReplayDealFrozen.closeFileStream();
				mFileOutputStream = null;
				mBaseTxtReplayDealFrozen = null;
				FileUtil.deleteFileSafely(new File(FileName));
			}
			this.FileName = folder + fileName;
			mFileOutputStream = this.getFileOutputStream(folder, fileName);
			mBaseTxtReplayDealFrozen = new TxtReplayFrozen(mFileOutputStream);
		}
	}
	
	private FileOutputStream getFileOutputStream(String folder, String fileName, boolean b){
		FileOutputStream fileOutputStream = null;
		try {
			// Folder and name are joined with no separator, so the folder must end with one; b
			// selects append mode. Returns null on failure, which the writers treat as nothing to
			// write.
			fileOutputStream = new FileOutputStream(new File(folder + fileName),b);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return fileOutputStream;
	}
	
	private FileOutputStream getFileOutputStream(String folder, String fileName){
		return this.getFileOutputStream(folder, fileName, false);
	}
	
	private void close(){
		if(mBaseTxtReplayDealRecord != null){
			mBaseTxtReplayDealRecord.closeFileStream();
			mBaseTxtReplayDealRecord = null;
		}
		if(mBaseTxtReplayDealSave != null){
			mBaseTxtReplayDealSave.closeFileStream();
			mBaseTxtReplayDealSave = null;
		}
		if(mBaseTxtReplayDealFrozen != null){
			mBaseTxtReplayDealFrozen.closeFileStream();
			mFileOutputStream = null;
			// Closing also deletes the frozen file, so it does not outlive the presenter.
			FileUtil.deleteFileSafely(new File(FileName));
			mBaseTxtReplayDealFrozen = null;
		}
	}
	
	@Override
	public void closeAll(){
		this.close();
		if(mHandler != null){
			mHandler = null;
		}
		if(mRunnableData != null){
			mRunnableData = null;
		}
		if(mRunnableSecond != null){
			mRunnableSecond = null;
		}
	}

	@Override
	public String getForzenFileName() {
		// Returns an empty string before any frozen writer has been started.
		return this.FileName == null ? "" : this.FileName;
	}

}
