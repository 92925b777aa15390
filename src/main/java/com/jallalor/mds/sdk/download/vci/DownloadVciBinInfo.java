/*
 * Drives and sums up a batch of firmware bin downloads, each keyed by its BinInfo file name in
 * both OkHttpDownloadManager and OkHttpDownloadDB. startDownload finds a task for each bin in
 * memory, in the database or by building one, then starts or pauses it. getDownlaodProgress folds
 * every bin's state into one combined Progress. downFinishUpdateXML records a finished bin through
 * SetAndGetXML by matching the progress tag, which createBinInfoDownloadTask sets to the file
 * name.
 */
package com.jallalor.mds.sdk.download.vci;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.utils.SetAndGetXML;

import java.io.File;
import java.util.List;

public class DownloadVciBinInfo {
    /**
     * Calling this again on the same list toggles each bin. None or paused tasks start, waiting or
     * loading ones pause, errored ones are rebuilt, and finished ones keep their status but are
     * registered again.
     */
    public void startDownload(List<BinInfo> binInfoList, ProgressListener progressListener) {
        //先获取DownloadTask，方便直接设置监听，获取进度等
        OkHttpDownloadManager okHttpDownloadManager = OkHttpDownloadManager.getInstance();
        for (BinInfo binInfo : binInfoList) {
            DownloadTask downloadTask = okHttpDownloadManager.getDownloadTask(binInfo.getFileName());
            Progress progress = null;

            if (downloadTask != null) {
                progress = downloadTask.progress;
            } else {
                //从数据库获取下载进度
                progress = OkHttpDownloadDB.getInstance().get(binInfo.getFileName());
                if (progress != null) {
                    downloadTask = new DownloadTask(progress, progressListener);
                }
            }
            if(progress==null){
                //第一次直接开始下载
                downloadTask = createBinInfoDownloadTask(binInfo, progressListener);
            }else {
                // An errored bin is not resumed: its manager entry and database record are dropped
                // and a new task is built, so it downloads from the beginning. Any partly written
                // file is not touched here.
                if(downloadTask.progress.status==Progress.ERROR){
                    //清理失败的下载数据，TODO:文件是否需要删除？
                    okHttpDownloadManager.removeDownloadTask(binInfo.getFileName());
                    OkHttpDownloadDB.getInstance().delete(binInfo.getFileName());
                    downloadTask = createBinInfoDownloadTask(binInfo, progressListener);
                }else {
                    downloadTask.setProgressListener(progressListener);
                }
            }
            // Runs for every branch, including a task just rebuilt from a database record; that
            // task reaches the manager only through the addDownloadTask call that follows.
            changeToLoadingStatus(downloadTask);
            okHttpDownloadManager.addDownloadTask(binInfo.getFileName(), downloadTask);
        }
    }

    private DownloadTask createBinInfoDownloadTask(BinInfo binInfo, ProgressListener progressListener) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        // The save folder is URLVer cut just after its last separator, e.g. a/b/app.bin gives
        // a/b/. With no separator, lastIndexOf returns -1 and the folder becomes the empty string.
        // URLVer is also the path getDownlaodProgress checks for the finished file.
        String savePath = binInfo.getURLVer();
        savePath = savePath.substring(0, savePath.lastIndexOf(File.separator) + 1);
        builder.setFileName(binInfo.getFileName())
                .setTag(binInfo.getFileName())
                .setSavePath(savePath)
                .setUrl(binInfo.getDownloadurl())
                .setProgressListener(progressListener);
        return builder.build();
    }

    /**
     * Unlike the presenter's switch, WAITING is paused here as well, and FINISH has no case, so a
     * finished task is left as it is.
     */
    private void changeToLoadingStatus(DownloadTask downloadTask) {
        switch (downloadTask.progress.status) {
            case Progress.NONE: // none
            case Progress.PAUSE: // pause
                //starting
                downloadTask.start();
                break;
            case Progress.WAITING: // waiting
            case Progress.LOADING: // loading
                //pause
                downloadTask.pause();
                break;
            case Progress.ERROR: // error
                //restart
                downloadTask.restart();
                break;
        }
    }

    /**
     * Starts and stops nothing, with one exception. A finished bin whose URLVer file no longer
     * exists has its database record and manager task deleted, and it is then counted in
     * nullCount. Live tasks also get progressListener attached, so later updates reach the caller.
     */
    public static Progress getDownlaodProgress(List<BinInfo> binInfoList, ProgressListener progressListener) {
        OkHttpDownloadManager okHttpDownloadManager = OkHttpDownloadManager.getInstance();
        OkHttpDownloadDB okHttpDownloadDB = OkHttpDownloadDB.getInstance();
        int noneCount = 0,waitingCount = 0,loadingCount = 0,pauseCount = 0,errorCount = 0,finishCount = 0,unzipCount = 0;
        long currentSize = 0,speed = 0,totalSize = 0;
        Progress progress_total = new Progress();
        int nullCount = 0;
        for (BinInfo binInfo : binInfoList) {
            DownloadTask downloadTask = okHttpDownloadManager.getDownloadTask(binInfo.getFileName());
            Progress progress = null;
            if(downloadTask==null){
                progress = okHttpDownloadDB.get(binInfo.getFileName());
            }else{
                progress = downloadTask.progress;
                downloadTask.setProgressListener(progressListener);
            }
            // totalSize adds BinInfo.getFileLength for every bin, downloaded or not. currentSize
            // and speed are summed only over bins that have a progress record.
            totalSize += binInfo.getFileLength();
            if(progress!=null&&Progress.FINISH==progress.status){
                File binFile = new File(binInfo.getURLVer());
                if(!binFile.exists()){//如果文件被删除，把数据库的记录删除
                    okHttpDownloadDB.delete(binInfo.getFileName());
                    okHttpDownloadManager.removeDownloadTask(binInfo.getFileName());
                    progress = null;
                }
            }
            if(progress!=null){
                switch (progress.status) {
                    case Progress.NONE: // none
                        noneCount++;
                        break;
                    case Progress.WAITING: // waiting
                        waitingCount++;
                        break;
                    case Progress.LOADING: // loading
                        loadingCount++;
                        break;
                    case Progress.PAUSE: // pause
                        pauseCount++;
                        break;
                    case Progress.ERROR: // error
                        errorCount++;
                        break;
                    case Progress.FINISH: // finish
                        File binFile = new File(binInfo.getURLVer());
                        if(binFile.exists()){
                            finishCount++;
                        }else{
                            okHttpDownloadDB.delete(binInfo.getFileName());
                            okHttpDownloadManager.removeDownloadTask(binInfo.getFileName());
                            noneCount++;
                        }
                        break;
                    // Status 6 has no named constant; it is counted in unzipCount and ranks just
                    // below error in the combined status.
                    case 6: // unzipping
                        unzipCount++;
                        break;
                }
                currentSize += progress.currentSize;
                speed += progress.speed;
            }else{
                nullCount++;
            }
        }
        // The first rule that applies sets the status: any loading, any waiting, any paused, any
        // errored, any at status 6, all finished, all without a record (null is returned), else
        // NONE. For example, one loading bin and two finished ones give LOADING, and one finished
        // bin plus one without a record give NONE. An empty list gives FINISH, since finishCount 0
        // equals size 0.
        if(loadingCount>0){
            progress_total.status = Progress.LOADING;
        }else if(waitingCount>0){
            progress_total.status = Progress.WAITING;
        }else if(pauseCount>0){
            progress_total.status = Progress.PAUSE;
        }else if(errorCount>0){
            progress_total.status = Progress.ERROR;
        }else if(unzipCount>0){
            progress_total.status = 6;
        }else if(finishCount==binInfoList.size()){
            progress_total.status = Progress.FINISH;
        }else if(nullCount==binInfoList.size()){
            progress_total = null;
        }else{
            progress_total.status = Progress.NONE;
        }
        if(progress_total!=null){
            progress_total.speed = speed;
            // Example: bins of 100 and 300 bytes with 100 and 150 bytes done give a fraction of
            // 250/400 = 0.625.
            progress_total.fraction = currentSize*1f/totalSize;
            progress_total.totalSize = totalSize;
        }
        return progress_total;
    }


    /**
     * Acts only on a FINISH progress. The first bin whose file name equals progress.tag is passed
     * to SetAndGetXML.UpdateXML with the fixed name IMS_HJG. If no bin matches, nothing is
     * updated, and any Throwable is printed and swallowed.
     */
    public static void downFinishUpdateXML(Progress progress, List<BinInfo> lsBinInfos) {

        if (progress.status == Progress.FINISH) {
            BinInfo existBinInfo = null;
            try {
                for (BinInfo binInfo : lsBinInfos) {
                    if (binInfo.getFileName().equals(progress.tag)) {
                        existBinInfo = binInfo;
                        break;
                    }
                }
                if (existBinInfo != null) {
                    SetAndGetXML.UpdateXML(existBinInfo, "IMS_HJG");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
