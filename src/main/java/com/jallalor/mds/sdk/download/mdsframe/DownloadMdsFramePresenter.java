/*
 * Starts, toggles or clears one download keyed by its URL through the shared
 * OkHttpDownloadManager. It reuses an in-memory task, or a progress record saved in
 * OkHttpDownloadDB, before it builds a new one. The constructor only stores the names, paths, URL
 * and listener. startDownload resolves the task and remembers it, so cancelDownload can later
 * remove that same task and unregister its URL.
 */
package com.jallalor.mds.sdk.download.mdsframe;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

public class DownloadMdsFramePresenter {
    //下载图形库文件夹名称
    private String mSaveName;
    //下载图形库保存路径
    private String mSaveFolder;
    //下载图形库解压路径
    private String mUnzipTargetPath;
    private String mDownloadUrl;

    private OkHttpDownloadManager mOkHttpDownloadManager;

    private DownloadTask mDownloadTask;
    private ProgressListener mProgressListener;

    public DownloadMdsFramePresenter(String saveName, String saveFolder, String unzipTargetPath, String downloadUrl, ProgressListener listener) {
        mOkHttpDownloadManager = OkHttpDownloadManager.getInstance();

        this.mSaveName = saveName;
        this.mSaveFolder = saveFolder;
        this.mUnzipTargetPath = unzipTargetPath;
        this.mDownloadUrl = downloadUrl;
        this.mProgressListener = listener;
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // The URL is the key for both the manager map and the database record, so presenters built
        // with the same URL find the same entry.
        DownloadTask downloadTask = mOkHttpDownloadManager.getDownloadTask(mDownloadUrl);
        Progress progress = null;
        if (downloadTask != null) {
            progress = downloadTask.progress;
        } else {
            //从数据库获取下载进度
            progress = OkHttpDownloadDB.getInstance().get(mDownloadUrl);
            if (progress != null) {
                downloadTask = new DownloadTask(progress, mProgressListener);
                //加入集合统一管理
                mOkHttpDownloadManager.addDownloadTask(mDownloadUrl, downloadTask);
            }
        }

        // A null progress means neither memory nor the database knew this URL. Only this branch
        // uses the save folder, file name and unzip path; a reused task keeps whatever settings it
        // was created with.
        if (progress == null) {
            //第一次直接开始下载
            DownloadTask.Builder builder = new DownloadTask.Builder();
            downloadTask = builder.setUrl(mDownloadUrl).setSavePath(mSaveFolder).setFileName(mSaveName).setProgressListener(mProgressListener)
                    .setUnzipPath(mUnzipTargetPath).build();
            //加入集合统一管理
            mOkHttpDownloadManager.addDownloadTask(mDownloadUrl, downloadTask);
            //开始下载
            downloadTask.start();
        } else {
            // For a known task, repeated calls act as a toggle: a paused or NONE task starts, a
            // loading one pauses and an errored one restarts.
            changeDownloadStatus(downloadTask);
            //设置监听回调
            downloadTask.setProgressListener(mProgressListener);
        }
        mDownloadTask = downloadTask;
    }

    /**
     * 根据当前下载任务状态，做任务开始、暂停、重新下载、取消等操作
     *
     * @param downloadTask
     */
    private void changeDownloadStatus(DownloadTask downloadTask) {
        switch (downloadTask.progress.status) {
            case Progress.NONE: // none
            case Progress.PAUSE: // pause
                downloadTask.start();
                break;
            case Progress.LOADING: // loading
                downloadTask.pause();
                break;
            case Progress.ERROR: // error
                downloadTask.restart();
                break;
            case Progress.FINISH: // finish
                // A finished task is removed with true and dropped from the manager, then the
                // listener receives its progress once from here.
                downloadTask.remove(true);
                mOkHttpDownloadManager.removeDownloadTask(mDownloadUrl);
                mProgressListener.onProgress(downloadTask.progress);
                break;
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // Does nothing until startDownload has run; after that it removes the remembered task with
        // true and drops its URL from the manager.
        if (mDownloadTask != null) {
            mDownloadTask.remove(true);
            mOkHttpDownloadManager.removeDownloadTask(mDownloadUrl);
        }
    }

}
