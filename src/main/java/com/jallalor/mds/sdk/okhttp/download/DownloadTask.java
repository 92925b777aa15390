/*
 * Downloads one URL into a file with resume support and keeps its state in a Progress object that
 * is saved to OkHttpDownloadDB and posted to one listener. Builder.build reuses a saved record for
 * the URL or makes a new one, and start() queues the task on a shared pool inside a
 * PriorityRunnable. run() works out a resume offset from currentSize and the file on disk, then
 * sends a GET with a Range header when the offset is above zero. It checks the response and
 * streams the body into a RandomAccessFile through download(). Caller threads and the worker share
 * progress.status, so pause() stops the copy by changing it. A finished zip with an unzipPath is
 * extracted, optionally copied to a second folder, marked with life-cycle and authentication
 * files, and then deleted.
 */
package com.jallalor.mds.sdk.okhttp.download;

import android.content.ContentValues;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.exception.HttpException;
import com.jallalor.mds.sdk.okhttp.exception.StorageException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.task.PriorityRunnable;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.okhttp.utils.JbtOkHttpLogger;
import com.jallalor.mds.sdk.utils.CryptoUitls;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.ZipEntry;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.tools.zip.ZipFile;

/**
 * The state of a task lives in progress. Pool threads run run(), while start, pause, restart and
 * remove are called from other threads, and they work together mainly through progress.status and
 * the executor queue.
 */
public class DownloadTask implements Runnable {

    /**
     * Shared mutable state of this download. Each post method writes it to OkHttpDownloadDB under
     * progress.tag, and initDownloadTask replaces it as a whole.
     */
    public Progress progress;
    /**
     * The last HTTP response stored by run(). It is null until the first request completes.
     */
    private Response response;
    private ProgressListener mProgressListener;
    /**
     * Chunk size for both the buffered input stream and the copy buffer in download, so one
     * progress update covers at most 8192 bytes.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * The wrapper that start submits to the executor. pause removes this same instance from the
     * queue, and start makes a new one each time.
     */
    private PriorityRunnable priorityRunnable;
    /**
     * Shared pool from DownloadThreadPool, assigned in initDownloadTask.
     */
    private ThreadPoolExecutor executor;
    private final String TAG = DownloadTask.class.getSimpleName();

    /**
     * Used by Builder.build when the database has no record for the URL. totalSize -1 marks a
     * length that is not known yet, and run fills it from the response.
     */
    public DownloadTask(Builder builder) {
        progress = new Progress();
        progress.tag = builder.mTag;
        progress.folder = builder.mSavePath;
        progress.url = builder.mUrl;
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.fileName = builder.mFileName;

        // unzipPath, fileSecret and fileVersion are copied only when an unzip path was given. A
        // secret or version set without an unzip path stays at Progress's default value.
        if (builder.unzipPath != null) {
            progress.unzipPath = builder.unzipPath;
        }

        if (builder.unzipPath != null) {
            progress.fileSecret = builder.fileSecret;
        }

        if (builder.unzipPath != null) {
            progress.fileVersion = builder.fileVersion;
        }
        // The Builder default is 1. Only the value 0 makes unzipFile write the life-cycle marker
        // file.
        progress.lifeCycle = builder.lifeCycle;

        initDownloadTask(progress, builder.mProgressListener);
    }

    /**
     * Resume path: takes a Progress restored from the database as it is, keeping its sizes, file
     * path and status.
     */
    public DownloadTask(Progress progress, ProgressListener listener) {
        initDownloadTask(progress, listener);
    }

    /**
     * Shared by both constructors. The null checks run against the Progress passed in, so a
     * restored record without a url, fileName or folder is caught here too.
     */
    private void initDownloadTask(Progress progress, ProgressListener listener) {
        HttpUtils.checkNotNull(progress.url, "progress.url == null");
        HttpUtils.checkNotNull(progress.fileName, "progress.fileName == null");
        HttpUtils.checkNotNull(progress.folder, "progress.folder == null");
        this.progress = progress;
        executor = DownloadThreadPool.getInstance().getExecutor();
        mProgressListener = listener;
    }


    public void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    /**
     * A blank or whitespace-only folder is ignored with a warning, and the previous one is kept.
     * The change reaches the database only when save() is called.
     */
    public DownloadTask folder(String folder){
        if (folder == null || TextUtils.isEmpty(folder.trim())) {
            JbtOkHttpLogger.w("folder is null, ignored!");
        } else {
            progress.folder = folder;
        }
        return this;
    }

    /**
     * Same rule as folder: a blank name is ignored, and the change is not saved until save().
     */
    public DownloadTask fileName(String fileName){
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            JbtOkHttpLogger.w("fileName is null, ignored!");
        } else {
            progress.fileName = fileName;
        }
        return this;
    }

    /**
     * Builds filePath from folder and fileName when both are non-empty, then inserts or overwrites
     * the database record. For example, folder /sdcard/dl and fileName a.zip give filePath
     * /sdcard/dl/a.zip. Call it after folder or fileName so the stored path matches them.
     */
    public DownloadTask save() {
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        OkHttpDownloadDB.getInstance().replace(progress);
        return this;
    }

    /**
     * start reads this value when it builds the PriorityRunnable, so it only affects scheduling
     * for later start calls.
     */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }


    public DownloadTask unzipPath(String unzipPath) {
        progress.unzipPath = unzipPath;
        return this;
    }

    public DownloadTask fileSecret(String fileSecret) {
        progress.fileSecret = fileSecret;
        return this;
    }

    /**
     * The value goes into progress.fileVersion, the same field the Builder's setFileVersion fills.
     */
    public DownloadTask vehicleNum(String vehicleNum) {
        progress.fileVersion = vehicleNum;
        return this;
    }

    /**
     * Replaces any earlier listener, because the task holds one listener at a time.
     */
    public DownloadTask registerDownloadListner(ProgressListener listener) {
        mProgressListener = listener;
        return this;
    }

    /**
     * Clears the single listener. The argument is only checked for null.
     */
    public void unRegister(ProgressListener listener) {
        HttpUtils.checkNotNull(listener, "listener == null");
        mProgressListener = null;
    }

    /**
     * Clears the single listener. The tag is only checked for null.
     */
    public void unRegister(String tag) {
        HttpUtils.checkNotNull(tag, "tag == null");
        mProgressListener = null;
    }

    /**
     * NONE, PAUSE and ERROR tasks go through postOnStart and then postWaiting, so the listener
     * sees NONE, then WAITING, before run() sets LOADING. A FINISH task is checked against the
     * disk again. A file whose length equals totalSize goes straight to handlerDownloadFinish, and
     * anything else triggers restart. Any other status only logs a warning.
     */
    public DownloadTask start() {
        if (progress.status == Progress.NONE
                || progress.status == Progress.PAUSE
                || progress.status == Progress.ERROR) {
            postOnStart(progress);
            postWaiting(progress);
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            executor.execute(priorityRunnable);
        } else if (progress.status == Progress.FINISH) {
            File file;
            if (TextUtils.isEmpty(progress.filePath)) {
                file = new File(progress.folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
            } else {
                file = new File(progress.filePath);
            }
            // A finished file of the recorded length is processed again without a network request.
            // For a zip with an unzipPath, that runs the unzip step again.
            if (file.exists() && file.length() == progress.totalSize) {
                handlerDownloadFinish(progress, new File(progress.filePath));
            } else {
                restart();
            }
        } else {
            JbtOkHttpLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }
        return this;
    }

    /**
     * Pauses, deletes the old file, resets the counters and saves before calling start. run() then
     * sees currentSize 0 and fetches the whole file without a Range header. Status is set to NONE
     * first, so start always takes its queueing branch and cannot come back here through the
     * FINISH branch.
     */
    public void restart() {
        pause();
        IOUtils.delFileOrFolder(progress.filePath);
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        OkHttpDownloadDB.getInstance().replace(progress);
        start();
    }

    /**
     * Removing the queued wrapper means a WAITING task never runs. For LOADING, setting status to
     * PAUSE makes the loop in download stop after its current read, and run then posts the pause.
     * Other statuses are left unchanged.
     */
    public void pause() {
        executor.remove(priorityRunnable);
        if (progress.status == Progress.WAITING) {
            postPause(progress);
        } else if (progress.status == Progress.LOADING) {
            progress.speed = 0;
            progress.status = Progress.PAUSE;
            postPause(progress);
        } else {
            JbtOkHttpLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + progress.status);
        }
    }

    public void remove() {
        remove(false);
    }

    /**
     * Pauses first, then optionally deletes the file, drops the database record by tag and
     * detaches the listener.
     */
    public void remove(boolean isDeleteFile) {
        pause();

        if (isDeleteFile) {
            IOUtils.delFileOrFolder(progress.filePath);
        }

        OkHttpDownloadDB.getInstance().delete(progress.tag); //移除数据库保存的信息
        // postOnRemove clears the listener on the UI thread rather than at once.
        postOnRemove(progress);
    }


    /**
     * Body of the worker thread. The resume offset starts from currentSize, with negative values
     * raised to 0, and is then corrected against the file on disk. A missing file restarts from 0.
     * A file already at totalSize finishes with no request. Any other length becomes the offset:
     * for example, currentSize 5000 with a 4096-byte file resumes at 4096.
     */
    public void run() {
        long startPosition = progress.currentSize;
        if (startPosition < 0) {
            startPosition = 0;
        }
        if (startPosition > 0 && !TextUtils.isEmpty(progress.filePath)) {
            File file = new File(progress.filePath);
            if (!file.exists()) {
                startPosition = 0;
            } else {
                if (file.length() == progress.totalSize) {
                    progress.currentSize = progress.totalSize;
                    handlerDownloadFinish(progress, file);
                    return;
                } else if (file.length() != startPosition) {
                    startPosition = file.length();
                }
            }
        }

        try {
            // The Range header asks for the bytes from the offset to the end. An offset of 4096
            // sends bytes=4096-, and a fresh download sends no header.
            Request.Builder requestBuild = new Request.Builder();
            requestBuild.url(progress.url);
            if (startPosition > 0)
                requestBuild.header("RANGE", "bytes=" + startPosition + "-");

            requestBuild.get();

            progress.request = requestBuild.build();

            // The request runs synchronously on this pool thread. An IOException here ends run
            // before any file is touched.
            response = doRequest(progress.request); //开始请求
        } catch (IOException e){
            Log.i(TAG, "download doRequest:" + e.getMessage());
            // A failed host lookup with this message text pauses the task instead of failing it,
            // so start can queue it again later.
            if (e.getMessage() != null && e.getMessage().contains("No address associated with hostname")) { //暂停下载
                postPause(progress);
                return;
            }
            postOnError(progress, e);
            return;
        }

        int code = response.code();
        // Client and server error codes (4xx and 5xx) are errors here. Other codes fall through
        // and their body is written to the file.
        if (code >= 400) {
            Log.i(TAG, "download postOnError:" + response.code());
            response.close();
            postOnError(progress, HttpException.NET_ERROR());
        } else {
            ResponseBody body = response.body();

            if (body == null) {
                Log.i(TAG, "download postOnError:response body is null");
                postOnError(progress, new HttpException("response body is null"));
            } else {

                // If the server does not offer byte ranges, the body is the full file. Writing
                // restarts at offset 0, and the old file is deleted below.
                if (!isSupportRange(response)) {
                    startPosition = 0;
                }

                // totalSize is taken only when it is still -1, so a restored record keeps the full
                // size learned earlier, even though a ranged reply reports only the remaining
                // bytes. An unknown length from the server stays -1.
                if (progress.totalSize == -1) progress.totalSize = body.contentLength();

                // Only an empty, non-null name reaches this fallback, because initDownloadTask
                // already rejects null.
                String fileName = progress.fileName;
                if (TextUtils.isEmpty(fileName)) {
                    fileName = HttpUtils.getNetFileName(response, progress.url);
                    progress.fileName = fileName;
                }

                // A failure to create the folder is reported as storage not being available.
                if (!IOUtils.createFolder(progress.folder)) {
                    Log.i(TAG, "download postOnError:StorageException.NOT_AVAILABLE()");
                    body.close();
                    postOnError(progress, StorageException.NOT_AVAILABLE());
                    return;
                }

                File file;
                // A filePath set by save or by an earlier run takes priority over folder and
                // fileName.
                if (TextUtils.isEmpty(progress.filePath)) {
                    file = new File(progress.folder, fileName);
                    progress.filePath = file.getAbsolutePath();
                } else {
                    file = new File(progress.filePath);
                }

                if (startPosition > 0 && !file.exists()) {
                    Log.i(TAG, "download postOnError:AA，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                    body.close();
                    postOnError(progress, com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.BREAKPOINT_EXPIRED()); //存在部下部分，但是实际文件不存在
                    return;
                }

                if (progress.totalSize != -1 && startPosition > progress.totalSize) {
                    Log.i(TAG, "download postOnError:BB，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                    body.close();
                    postOnError(progress, com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.BREAKPOINT_EXPIRED());  //起点位置大于文件的总大小，异常
                    return;
                }

                // A fresh download starts from an empty file. Opening in rw mode does not
                // truncate, so bytes left beyond the new length would otherwise remain.
                if (startPosition == 0 && file.exists()) {
                    IOUtils.delFileOrFolder(file);
                }
                // The body is closed unread here, and the file length decides between finishing
                // and a breakpoint error.
                if (startPosition == progress.totalSize && startPosition > 0) {  //已经下载完成
                    body.close();
                    //try to check the file
                    if (file.exists() && startPosition == file.length())
                        handlerDownloadFinish(progress, file);
                    else {
                        Log.i(TAG, "download postOnError:CC，JbtOkHttpException.BREAKPOINT_EXPIRED()");
                        postOnError(progress, com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.BREAKPOINT_EXPIRED());
                    }
                } else {
                    RandomAccessFile randomAccessFile;
                    try {
                        // rw mode creates the file if it is missing and keeps existing bytes, so
                        // seeking to the offset writes after the part already downloaded.
                        randomAccessFile = new RandomAccessFile(file, "rw");
                        randomAccessFile.seek(startPosition);
                        // currentSize is reset to the real offset, so progress counts from what is
                        // actually on disk.
                        progress.currentSize = startPosition;
                    } catch (Exception e) {
                        Log.i(TAG, "download randomAccessFile.seek:" + e.getMessage());
                        body.close();
                        postOnError(progress, e);
                        return;
                    }

                    try {
                        // Saves the corrected offset, size and path before any bytes arrive.
                        OkHttpDownloadDB.getInstance().replace(progress);

                        download(body.byteStream(), randomAccessFile, progress);
                    } catch (IOException e) {

                        // An IOException with a message mostly pauses the task so it can be
                        // resumed. A connection abort posts NONE instead, which start also
                        // accepts. An exception without a message becomes ERROR.
                        if (e.getMessage() != null) {

                            Log.i(TAG, "download IOException:" + e.getMessage());

                            if (e.getMessage().contains("Connection timed out")) {
                                //网络连接超时，下载暂停
                                postPause(progress);
                            } else if (e.getMessage().contains("Software caused connection abort"))
                                postOnStart(progress); //再次下载
                            else
                                postPause(progress);
                        } else
                            postOnError(progress, e);
                        return;
                    }

                    // After the loop, status 3 means a pause. Status 2 means the stream ended, and
                    // only an unknown totalSize or an exact length match with it counts as finished.
                    if (progress.status == Progress.PAUSE) { //暂停下载
                        postPause(progress);
                    } else if (progress.status == Progress.LOADING) { //下载正常
                        if (progress.totalSize == -1 || file.length() == progress.totalSize) {
                            handlerDownloadFinish(progress, file);
                        } else {
                            Log.i(TAG, "download BREAKPOINT_EXPIRED");
                            postOnError(progress, com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.BREAKPOINT_EXPIRED()); //断点信息已过期
                        }
                    } else {
                        Log.i(TAG, "download UNKNOWN");
                        postOnError(progress, com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.UNKNOWN());
                    }
                }
            }
        }
    }

    /**
     * Copies until the stream ends or status leaves LOADING. The status check comes after each
     * read, so a chunk read after a pause is dropped and not written; resuming from currentSize
     * fetches it again. Each written chunk goes through Progress.changeProgress, whose callback
     * posts LOADING. All three streams are closed in finally, including the RandomAccessFile, so
     * the caller must not reuse it.
     */
    private void download(InputStream input, RandomAccessFile out, Progress progress) throws IOException {
        if (input == null || out == null) return;
        // The loop condition and run's check after the loop both depend on LOADING being set here.
        progress.status = Progress.LOADING;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        int len;
        try {
            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1 && progress.status == Progress.LOADING) {
                out.write(buffer, 0, len);
                Progress.changeProgress(progress, len, progress.totalSize, new Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        postLoading(progress);
                    }
                });
            }
        } finally {
            //关闭IO流
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(input);
        }
    }


    /**
     * Each post method changes status and persists it at once, then notifies on the UI thread. The
     * listener is read when the runnable runs; it gets a copy of the Progress taken when posted.
     */
    public void postOnStart(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.NONE;
        updateDatabase(progress);
        // The copy keeps the values as they were at post time, because the worker thread keeps
        // changing progress while the UI runnable waits.
        final Progress posted = progress.clone();
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(posted);
                }
            }
        });
    }

    public void postWaiting(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.WAITING;
        updateDatabase(progress);
        final Progress posted = progress.clone();
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(posted);
                }
            }
        });
    }

    public void postPause(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.PAUSE;
        updateDatabase(progress);
        final Progress posted = progress.clone();
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(posted);
                }
            }
        });
    }

    /**
     * Called once per written chunk from download, so every chunk also updates the database.
     * Unlike the other post methods, it does not reset speed.
     */
    public void postLoading(final Progress progress) {
        if(progress.status != Progress.LOADING)
            progress.status = Progress.LOADING;
        updateDatabase(progress);
        final Progress posted = progress.clone();
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(posted);
                }
            }
        });
    }

    /**
     * The throwable is stored in progress.exception before the copy is taken, so listeners can
     * read the cause.
     */
    public void postOnError(final Progress progress, Throwable throwable) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        updateDatabase(progress);
        final Progress posted = progress.clone();
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(posted);
                }
            }
        });
    }

    /**
     * fraction is set to 1.0 so listeners see completion even when totalSize was -1.
     */
    public void postOnFinish(final Progress progress, final File file) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        updateDatabase(progress);
        final Progress posted = progress.clone();
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(posted);
                }
            }
        });
    }

    /**
     * Unlike the other post methods, it does not change status or notify. It only writes progress
     * to the record and clears the listener on the UI thread.
     */
    private void postOnRemove(final Progress progress) {
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressListener = null;
            }
        });
    }

    /**
     * Updates the columns built by Progress.buildUpdateContentValues in the record matched by tag,
     * while save and run use replace for the whole record.
     */
    private void updateDatabase(Progress progress) {
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        OkHttpDownloadDB.getInstance().update(contentValues, progress.tag);
    }

    /**
     * 判断文件类型，针对zip解压处理
     */
    private void handlerDownloadFinish(Progress progress, File file) {//判断文件类型，针对zip解压处理
        // The extension is the text after the last dot, compared without regard to case. A name
        // with no dot uses the whole name: a.ZIP gives ZIP, and data gives data. A zip is
        // extracted only when unzipPath is set.
        String fileName = file.getName();
        String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (fileExtension.equalsIgnoreCase("zip") && progress.unzipPath != null) {
            unzipFile(progress, file);
        } else {
            postOnFinish(progress, file);
        }
    }

    /**
     * 文件正在解压
     */
    public void postUnzippingFile(final Progress progress) {
        // Status becomes the literal 6 with fraction 1.0, a value different from both LOADING and
        // FINISH.
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = 6;
        updateDatabase(progress);
        final Progress posted = progress.clone();
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(posted);
                }
            }
        });
    }

    /**
     * 文件解压
     */
    public void unzipFile(Progress progress, File file) {
        // Steps in order: report unzipping, then extract. When the target path contains OBDII,
        // also extract to the fixed folder. Write the life-cycle marker when lifeCycle is 0, and
        // delete the archive. If a secret was given, write the authentication file, then post
        // finish. An extraction failure posts ERROR and keeps the archive.
        postUnzippingFile(progress);
        String unzipTargetPath = progress.unzipPath.toString();
        // Backslashes in the configured path become the platform separator, so a\b becomes a/b on
        // Android.
        unzipTargetPath = unzipTargetPath.replaceAll("\\\\", File.separator);
        try {
            unzipFile(file, unzipTargetPath);
            // OBD特殊要求，OBD文件夹会复制到Function文件夹中一份
            if (unzipTargetPath.contains("OBDII")) {
                FileUtil.delAllFile(getScanObdFilePath());
                unzipFile(file, getScanObdFilePath());
            }
        } catch (com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException e) {
            e.printStackTrace();
            postOnError(progress, e);
            return;
        }
        if (progress.lifeCycle == 0) { //0 永久生效
            createLifeCycleFile(unzipTargetPath);
            if (unzipTargetPath.contains("OBDII")) {
                createLifeCycleFile(getScanObdFilePath());
            }
        }
        // After this the downloaded zip is gone, so a later start on this record finds no file and
        // downloads it again.
        IOUtils.delFileOrFolder(progress.filePath);
        if(progress.fileSecret == null) {
            postOnFinish(progress, file);
        } else {
            // The authentication file for the copy folder is also written, but its result does not
            // affect whether finish or error is posted.
            if (createAuthenticationFile(unzipTargetPath, progress.fileSecret.toString())) {
                if (unzipTargetPath.contains("OBDII"))
                    createAuthenticationFile(getScanObdFilePath(), progress.fileSecret.toString());
                postOnFinish(progress, file);
            } else {
                postOnError(progress, com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.UNZIP_FAILED("创建 Authentication.txt 文件失败!"));
            }
        }
    }

    /**
     * Fixed folder under external storage that receives a second copy of any package whose target
     * path contains OBDII.
     */
    private String getScanObdFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "MDS"
                + File.separator + "HJG" + File.separator + "DiagnosisProgram"
                + File.separator + "DIAGNOSIS" + File.separator + "Function"
                + File.separator + "China"
                + File.separator + "OBDII";
    }

    /**
     * Clears and recreates the target folder, then extracts every entry using Apache Ant's ZipFile
     * with UTF-8 entry names. Each entry path is changed to forward slashes and must resolve
     * inside the target before anything is written. The first bad entry or IO failure closes the
     * archive and throws UNZIP_FAILED, and entries written before it stay on disk.
     */
    public void unzipFile(final File file, String unzipTargetPath) throws com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException {
        //删除原文件中所有的
        try {
            File oldfile = new File(unzipTargetPath);
            if (oldfile.exists()) {
                FileUtil.deleteFileS(oldfile);
            }
            // Makes sure the target folder exists before extraction starts.
            if (!oldfile.exists()) {
                oldfile.mkdirs();
            }
        } catch (Exception e) {
            throw com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.UNZIP_FAILED("删除旧文件出错!");
        }
        //然后再解压
        ZipFile zipfile;
        try {
            zipfile = new ZipFile(file, "UTF-8");
        } catch (IOException e) {
            throw com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.UNZIP_FAILED("解压文件提取失败!");
        }
        Enumeration enumeration = zipfile.getEntries();
        // 解压缩
        while (enumeration.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
            String entryName = zipEntry.getName();
            // Backslashes in entry names become slashes, so archives made on Windows keep their
            // folder structure: dir\a.txt becomes dir/a.txt.
            entryName = entryName.replaceAll("\\\\", "/");

            String path = unzipTargetPath + "/" + entryName;

            boolean insideTarget;
            try {
                // Canonical paths resolve .. segments, so an entry such as ../x resolves outside
                // the target and is refused.
                insideTarget = isInsideFolder(new File(unzipTargetPath), new File(path));
            } catch (IOException e) {
                closeZipQuietly(zipfile);
                throw com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.UNZIP_FAILED(e.toString());
            }
            if (!insideTarget) {
                closeZipQuietly(zipfile);
                throw com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.UNZIP_FAILED("解压文件路径无效: " + entryName);
            }

            if (zipEntry.isDirectory()) {
                //创建文件夹
                File decompressDirFile = new File(path);
                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }
            } else {
                // File entries get their parent folders created because a zip need not list
                // directory entries before their files. path always contains the slash added
                // above, so lastIndexOf is never -1.
                String fileDir = path.substring(0, path.lastIndexOf("/"));
                File fileDirFile = new File(fileDir);
                if (!fileDirFile.exists()) {
                    fileDirFile.mkdirs();
                }
                BufferedOutputStream bufferedOutputStream = null;
                BufferedInputStream bufferedInputStream = null;
                try {
                    // On Android File.separator is also a slash, so this opens the same location
                    // that passed the inside-target check.
                    FileOutputStream fileOutputStream = new FileOutputStream(unzipTargetPath + File.separator + entryName);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // The cast works because getEntries yields Ant ZipEntry objects, which extend
                    // java.util.zip.ZipEntry.
                    bufferedInputStream = new BufferedInputStream(zipfile.getInputStream((org.apache.tools.zip.ZipEntry) zipEntry));
                    byte[] readContent = new byte[1024];
                    int readCount = bufferedInputStream.read(readContent);
                    while (readCount != -1) {
                        bufferedOutputStream.write(readContent, 0, readCount);
                        readCount = bufferedInputStream.read(readContent);
                    }
                    // Closed explicitly here so that a flush failure is caught and reported as
                    // UNZIP_FAILED, instead of being swallowed by the quiet close in finally.
                    bufferedOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    closeZipQuietly(zipfile);
                    throw com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.UNZIP_FAILED(e.toString());
                } finally {
                    IOUtils.closeQuietly(bufferedOutputStream);
                    IOUtils.closeQuietly(bufferedInputStream);
                }
            }
        }
        if (zipfile != null) {
            try {
                // A failure to close is also reported as UNZIP_FAILED, after all entries have been
                // written.
                zipfile.close();
            } catch (IOException e) {
                throw com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException.UNZIP_FAILED(e.toString());
            }
        }

    }

    /**
     * Used on error paths, so a close failure cannot replace the UNZIP_FAILED about to be thrown.
     */
    private static void closeZipQuietly(ZipFile zipfile) {
        try {
            zipfile.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Accepts the folder itself or anything under it. Adding the separator to the prefix stops
     * sibling names from matching: base /data/pkg with target /data/pkg2/a gives false, while
     * /data/pkg/sub/a gives true.
     */
    private static boolean isInsideFolder(File folder, File target) throws IOException {
        String base = folder.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * 创建授权文件
     */
    private boolean createAuthenticationFile(String unzipTargetPath, String fileSecret) {
        // Returns false when Car_Type_Num.txt is missing. Otherwise the third comma-separated
        // field of the first parsed line is joined with the secret and stored under the key auto.
        // For example, first line A,B,C and secret S give C,S.
        boolean createResult = false;
        File CarTypePath = new File(unzipTargetPath + File.separator + "Car_Type_Num.txt");
        if (CarTypePath.exists()) {

            List<String> SourceC = MapVehicleAnalysis.TxtFileParse(CarTypePath);
            String[] SplitC = SourceC.get(0).split(",");
            String strValue = SplitC[2] + "," + fileSecret;
            Map<String, String> mapKeysParam = new HashMap<>();
            mapKeysParam.put("auto", strValue);

            try {
                createResult = CryptoUitls.saveAuthenticationKeyData(unzipTargetPath, mapKeysParam);
            } catch (Exception e) {

            } finally {
                // Because the return sits in finally, any exception from saveAuthenticationKeyData
                // ends with createResult still false.
                return createResult;
            }
        } else {
            return false;
        }

    }

    //创建永久不过期生效文件
    private void createLifeCycleFile(String unzipTargetPath) {
        // Creates an empty life_cycle.txt in the folder. An existing file is left as it is, and a
        // creation failure is ignored.
        if (!TextUtils.isEmpty(unzipTargetPath)) {
            File file = new File(unzipTargetPath + File.separator + "life_cycle.txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * The response last stored by run, or null before the first request.
     */
    public Response getResponse(){
        return response;
    }


    /**
     * Blocking execute on the shared client from JbtOkHttp. It is protected, so a subclass can
     * override how the request is sent.
     */
    protected Response doRequest(Request build) throws IOException {
        OkHttpClient okHttpClient = JbtOkHttp.getInstance().getOkHttpClient();
        Call call = okHttpClient.newCall(build);
        return call.execute();
    }

    /**
     * Accept-Ranges decides when it is present, so Accept-Ranges: none returns false even when a
     * Content-Range is sent. Otherwise a Content-Range that mentions bytes, as in a 206 reply,
     * counts as support.
     */
    private static boolean isSupportRange(Response response) {
        if (response == null) return false;
        String ranges = response.header("Accept-Ranges");
        if (ranges != null) return ranges.contains("bytes");
        String range = response.header("Content-Range");
        return range != null && range.contains("bytes");

    }

    /**
     * 下载包构建器
     */
    public static class Builder {
        private String mSavePath;
        private String mTag;
        private String mFileName;
        private String mUrl;
        private String unzipPath;
        private String fileSecret; //文件加密参数
        private String fileVersion; //车型版本信息
        /**
         * Defaults to 1. setLifeCycle(0) turns on the marker file after unzipping.
         */
        private int lifeCycle = 1;
        private ProgressListener mProgressListener;


        public Builder() {

        }

        public Builder setSavePath(String savePath) {
            this.mSavePath = savePath;
            return this;
        }

        public Builder setTag(String tag) {
            this.mTag = tag;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.mFileName = fileName;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setUnzipPath(String unzipPath) {
            this.unzipPath = unzipPath;
            return this;
        }

        public Builder setFileSecret(String fileSecret) {
            this.fileSecret = fileSecret;
            return this;
        }

        public Builder setFileVersion(String fileVersion) {
            this.fileVersion = fileVersion;
            return this;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            this.mProgressListener = progressListener;
            return this;
        }

        /**
         * The tag defaults to the URL. A database record found by URL wins over every builder
         * value except the listener. Its WAITING, LOADING or PAUSE status is reset to NONE so
         * start will queue it. ERROR and FINISH records keep their status, so start either retries
         * them or checks them against the disk again.
         */
        public DownloadTask build() {
            if (TextUtils.isEmpty(mTag))
                mTag = mUrl;

            DownloadTask task;
            Progress progress = OkHttpDownloadDB.getInstance().get(mUrl);
            if (progress != null) {
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.PAUSE) {
                    progress.status = Progress.NONE;
                }
                task = new DownloadTask(progress, mProgressListener);
            } else {
                task = new DownloadTask(this);
            }

            return task;
        }

        public String getSavePath() {
            return mSavePath;
        }

        public String getFileName() {
            return mFileName;
        }

        public String getUrl() {
            return mUrl;
        }

        public ProgressListener getProgressListener() {
            return mProgressListener;
        }

        public String getTag() {
            return mTag;
        }

        public String getUnzipPath() {
            return unzipPath;
        }

        public String getFileSecret() {
            return fileSecret;
        }

        public String getFileVersion() {
            return fileVersion;
        }

        public int getLifeCycle() {
            return lifeCycle;
        }

        public Builder setLifeCycle(int lifeCycle) {
            this.lifeCycle = lifeCycle;
            return this;
        }

    }

}
