/*
 * Keeps an in-memory registry of DownloadTask objects keyed by tag, held in a lazily created
 * singleton backed by a ConcurrentHashMap. The first construction loads the unfinished downloads
 * from OkHttpDownloadDB, turns any marked waiting, loading, paused or status 6 into paused, and
 * writes the whole list back. Tasks left over from a previous run are therefore stored as paused.
 * Callers add, look up and remove tasks by tag. pauseAll pauses every registered task in two
 * passes, doing the tasks that are loading last.
 */
package com.jallalor.mds.sdk.okhttp.download;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 下载管理，用来管理当前的下载任务
 *
 */
public class OkHttpDownloadManager {
    private static volatile OkHttpDownloadManager mInstance = null;

    private ConcurrentHashMap<String, DownloadTask> mDownloadTasks = new ConcurrentHashMap<>();

    private OkHttpDownloadDB mOkHttpDownloadDB = null;

    public static OkHttpDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpDownloadManager();
                }
            }
        }
        return mInstance;
    }

    private OkHttpDownloadManager() {
        mOkHttpDownloadDB = OkHttpDownloadDB.getInstance();

        // Runs only once per process, because the constructor is private and called only from
        // getInstance.
        List<Progress> taskList = mOkHttpDownloadDB.getDownloading();
        for (Progress progress : taskList) {
            // 状态为1、2、3、6的未完成任务统一改为状态3
            if (progress.status == Progress.WAITING
                    || progress.status == Progress.LOADING
                    || progress.status == Progress.PAUSE
                    || progress.status == 6) {
                progress.status = Progress.PAUSE;
            }
        }
        // Writes back every entry of the loaded list, including those whose status was not
        // changed.
        mOkHttpDownloadDB.replace(taskList);
    }

    public DownloadTask getDownloadTask(String tag) {
        return mDownloadTasks.get(tag);
    }

    public DownloadTask removeDownloadTask(String tag) {
        return mDownloadTasks.remove(tag);
    }

    public void addDownloadTask(String tag, DownloadTask downloadTask) {
        // put replaces any task already stored under the same tag, and the earlier task is dropped
        // from the registry.
        mDownloadTasks.put(tag, downloadTask);
    }

    /**
     * The map iterators are weakly consistent, so a task added or removed during either pass may
     * or may not be visited.
     */
    public void pauseAll() {
        // 第一遍循环暂停所有状态不为2的任务
        Set<Map.Entry<String, DownloadTask>> set = mDownloadTasks.entrySet();
        for (Map.Entry<String, DownloadTask> entry : set) {
            DownloadTask downloadTask = entry.getValue();
            if (downloadTask != null && downloadTask.progress.status != Progress.LOADING) {
                downloadTask.pause();
            }
        }

        // 第二遍循环暂停所有状态为2的任务
        Set<Map.Entry<String, DownloadTask>> set1 = mDownloadTasks.entrySet();
        for (Map.Entry<String, DownloadTask> entry : set1) {
            DownloadTask downloadTask = entry.getValue();
            // Status is read again here, so a task that has become LOADING since the first pass is
            // also paused.
            if (downloadTask != null && downloadTask.progress.status == Progress.LOADING) {
                downloadTask.pause();
            }
        }

    }

    public boolean isEmpty() {
        return mDownloadTasks.size() == 0;
    }

    public int getDownloadTaskSize() {
        return mDownloadTasks.size();
    }

    /**
     * Returns a copy, so later additions or removals in the registry do not change the list the
     * caller holds.
     */
    public List<DownloadTask> getDownLoadTaskList() {
        ArrayList<DownloadTask> downloadTaskArrayList = new ArrayList<>();
        downloadTaskArrayList.addAll(mDownloadTasks.values());
        return downloadTaskArrayList;
    }
}
