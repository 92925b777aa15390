/*
 * Buffers batches of DataStreamInfo lists between code that saves them and code that reads them
 * later. One lazily created instance holds a bounded blocking queue, 100 slots unless initQueue is
 * called again. saveData takes one of two paths: for the diag view it replaces a single held
 * snapshot list, and otherwise it wraps the list in a DataQueue and enqueues it. The two getters
 * each dequeue one batch, or return null when nothing is waiting.
 */
package com.jallalor.mds.sdk.datasave;

import android.widget.ListView;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.utils.LogMds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SaveDataToFile {
    private String TAG = getClass().getSimpleName();
    private static SaveDataToFile saveDataToFile;
    private BlockingQueue<DataQueue> queue;
    /**
     * Copy of the queue capacity, so put can compare the current size against it.
     */
    private int nSize;
    /**
     * Snapshot for the diag view path; each call replaces its whole contents and nothing queues
     * it.
     */
    private List<DataStreamInfo> mDataStreamInfoList;
    private ListView mListView;

    private SaveDataToFile() {
        initQueue(100);
    }

    public static SaveDataToFile getInstance() {
        if (saveDataToFile == null) {
            saveDataToFile = new SaveDataToFile();
        }
        return saveDataToFile;
    }

    //初始化阻塞队列
    public void initQueue(int size) {
        this.nSize = size;
        queue = new LinkedBlockingQueue<DataQueue>(size);
    }

    //存入队列
    private void put(DataQueue bq) {
        try {
            LogMds.i(TAG,"----queue.size()---"+queue.size());
            // When the queue is full the batch is discarded instead of blocking the caller; with
            // the default 100, a 101st batch saved before any read is lost.
            if (queue.size() != nSize) {
                queue.put(bq);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //取队列
    private DataQueue get() {
        DataQueue bq = null;
        try {
            // Checking size first means take never waits on an empty queue, and null is returned
            // instead.
            if (queue.size() != 0) {
                bq = queue.take();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bq;
    }

    //清空队列
    public void clear() {
        queue.clear();
    }

    public void saveData(List<DataStreamInfo> objectList, boolean isDiagView) {
        if (isDiagView) {
            if (mDataStreamInfoList == null) {
                mDataStreamInfoList = new ArrayList<>();
            }
            // The held list is this class's own ArrayList, refilled from the caller's list, so it
            // is not the caller's list object.
            mDataStreamInfoList.clear();
            mDataStreamInfoList.addAll(objectList);
        } else {
            // Empty or null batches are never enqueued, so a null from get always means the queue
            // was empty.
            if (objectList == null || objectList.size() == 0) {
                return;
            }
            DataQueue dataQueue = new DataQueue();
            dataQueue.setObjects(objectList);
            put(dataQueue);
        }
    }

  public List<DataStreamInfo> getDataQueueList() {
        DataQueue data = get();
        if (data == null) {
            return null;
        } else {
            return data.getObjects();
        }
    }

    /**
     * Same dequeue as getDataQueueList, but returns the whole wrapper.
     */
    public DataQueue getDataQueue(){
        DataQueue data = get();
        if(data == null){
            return null;
        }else{
            return data;
        }
    }
    public void setListViewFromDiagView(ListView listview) {
        this.mListView = listview;
    }

    public ListView getListViewFromDiagView() {
        return mListView;
    }

    public List<DataStreamInfo> getDataStreamInfoList(){
        return mDataStreamInfoList;
    }

}
