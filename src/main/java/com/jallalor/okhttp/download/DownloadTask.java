/*
 * Downloads one URL into a file on a pool thread and reports each stage to a ProgressListener on
 * the main thread. start moves the shared Progress to WAITING and submits the task wrapped in a
 * PriorityRunnable. run streams the body in 8192-byte chunks and updates that same Progress object
 * after each chunk. remove dequeues the task, cancels the call and deletes an unfinished file. The
 * status field is the handshake between threads: run starts only from WAITING, reads only while
 * LOADING, and reports onError or onFinish only while still LOADING, so a task removed
 * mid-download gets onRemove alone.
 */
package com.jallalor.okhttp.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jallalor.okhttp.HttpConfig;
import com.jallalor.okhttp.exception.JbtOkHttpException;
import com.jallalor.okhttp.model.Progress;
import com.jallalor.okhttp.request.OkHttpRequest;
import com.jallalor.okhttp.task.PriorityRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一个文件下载任务：start 开始，remove 取消并删除未完成的文件。回调都在主线程。
 */
public class DownloadTask implements Runnable {
    private static final int BUFFER_SIZE = 8192;
    /**
     * Every listener callback goes through this main-looper Handler, so listeners run on the main
     * thread in the order the posts were made.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final Progress progress;
    private ProgressListener<File> mProgressListener;
    private PriorityRunnable priorityRunnable;
    /**
     * Written by the pool thread in run and read by remove on the caller's thread, hence volatile;
     * it stays null until the request is created.
     */
    private volatile Call call;

    /**
     * Progress.priority keeps its default of 0, so tasks built here share one priority and the
     * queue runs them in start order.
     */
    private DownloadTask(Builder builder) {
        progress = new Progress();
        progress.url = builder.mUrl;
        progress.tag = builder.mUrl;
        progress.folder = builder.mSavePath;
        progress.fileName = builder.mFileName;
        mProgressListener = builder.mProgressListener;
    }

    /**
     * 未开始、出错或已取消的任务才会开始
     */
    public DownloadTask start() {
        // PAUSE is the state remove leaves, so a removed task can start again from byte zero; a
        // call during WAITING, LOADING or FINISH returns the task unchanged.
        if (progress.status == Progress.NONE || progress.status == Progress.ERROR || progress.status == Progress.PAUSE) {
            progress.status = Progress.WAITING;
            progress.currentSize = 0;
            progress.fraction = 0;
            progress.exception = null;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressListener != null) {
                        mProgressListener.onStart(progress);
                    }
                }
            });
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            DownloadThreadPool.getInstance().execute(priorityRunnable);
        }
        return this;
    }

    /**
     * 取消下载，删除未下完的文件，回调 onRemove
     */
    public void remove() {
        DownloadThreadPool.getInstance().remove(priorityRunnable);
        // Cancelling makes a blocked execute or read throw an IOException in run; the handler
        // there drops it because the status set below is no longer LOADING.
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        // Read before overwriting, so a finished file is kept and only an unfinished one is
        // deleted; either way the status becomes PAUSE and start will download again.
        boolean finished = progress.status == Progress.FINISH;
        progress.status = Progress.PAUSE;
        if (!finished && !TextUtils.isEmpty(progress.filePath)) {
            new File(progress.filePath).delete();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onRemove(progress);
                }
            }
        });
    }

    @Override
    public void run() {
        // A task removed while still queued arrives here as PAUSE and exits without sending a
        // request.
        if (progress.status != Progress.WAITING) {
            return;
        }
        progress.status = Progress.LOADING;
        File folder = new File(progress.folder);
        if (!folder.exists() && !folder.mkdirs()) {
            postError(new IOException("cannot create folder " + progress.folder));
            return;
        }
        File file = new File(folder, progress.fileName);
        // Recorded before the request so that remove can delete the partial file while the
        // download is running.
        progress.filePath = file.getAbsolutePath();
        Request request = new Request.Builder().url(HttpConfig.resolve(progress.url)).get().build();
        Response response = null;
        try {
            call = OkHttpRequest.getInstance().getOkHttpClient().newCall(request);
            response = call.execute();
            ResponseBody body = response.body();
            // A non-2xx code or a missing body is reported as onError with the code, and nothing
            // is written.
            if (!response.isSuccessful() || body == null) {
                postError(new JbtOkHttpException("http code " + response.code()));
                return;
            }
            // OkHttp gives -1 when the length is unknown; fraction then stays 0 until the finish
            // step sets it to 1.
            progress.totalSize = body.contentLength();
            InputStream in = body.byteStream();
            // Opening the stream truncates any earlier file, so a restart never appends to old
            // bytes.
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while (progress.status == Progress.LOADING && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    progress.currentSize += len;
                    if (progress.totalSize > 0) {
                        // For example, 3 chunks of 8192 bytes out of 49152 give 24576 / 49152 =
                        // 0.5.
                        progress.fraction = progress.currentSize * 1.0f / progress.totalSize;
                    }
                    // One post per chunk; the listener gets the shared Progress, so it sees
                    // whatever values are current when the post runs.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressListener != null) {
                                mProgressListener.onProgress(progress);
                            }
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
            // The loop stopped because remove changed the status, not because the stream ended, so
            // neither onFinish nor onError is sent.
            if (progress.status != Progress.LOADING) {
                // 已被 remove
                return;
            }
            progress.status = Progress.FINISH;
            progress.fraction = 1.0f;
            final File result = file;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressListener != null) {
                        mProgressListener.onFinish(result, progress);
                    }
                }
            });
        } catch (IOException e) {
            // Failures after remove come from the cancelled call and are dropped; only an active
            // download reports them.
            if (progress.status == Progress.LOADING) {
                postError(e);
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void postError(Throwable throwable) {
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        post(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onError(progress);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static class Builder {
        private String mSavePath;
        private String mFileName;
        private String mUrl;
        private ProgressListener<File> mProgressListener;

        public Builder setSavePath(String savePath) {
            this.mSavePath = savePath;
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

        public Builder setProgressListener(ProgressListener<File> progressListener) {
            this.mProgressListener = progressListener;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
