/*
 * Shows a horizontal progress dialog that runs one file download and reflects its state. download
 * builds a DownloadTask whose file name is taken from the URL, stores it in mDownloadTask and
 * starts it. The task's callbacks update the dialog's message and percentage, then pass each event
 * on to the caller's listener when one is given. The Cancel button dismisses the dialog and
 * removes the stored task.
 */
package com.jallalor.cly.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.jallalor.okhttp.download.DownloadTask;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.okhttp.model.Progress;

import java.io.File;

/**
 * 下载进度弹窗
 */
public class DownloadProgressDialog extends ProgressDialog {
    public DownloadProgressDialog(Context context) {
        super(context);
        init(context);
    }

    public DownloadProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Both constructors share this setup: the back key cancels the dialog but an outside touch
     * does not, and a max of 100 lets setProgress take a whole percentage.
     */
    private void init(Context context) {
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setMessage("正在下载...");
        setMax(100);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The task is null before download is first called and after a cancel has already
                // cleared it.
                if (mDownloadTask != null) {
                    mDownloadTask.remove();
                    mDownloadTask = null;
                }
            }
        });
    }

    private DownloadTask mDownloadTask;

    /**
     * Each call overwrites mDownloadTask, so the Cancel button only reaches the most recently
     * started task.
     */
    public void download(final String url, String saveDir, final ProgressListener<File> listener) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        builder.setFileName(getNameFromUrl(url));
        builder.setProgressListener(new ProgressListener<File>() {

            @Override
            public void onStart(Progress progress) {
                setMessage("正在下载...");
                if (listener != null) {
                    listener.onStart(progress);
                }
            }

            @Override
            public void onProgress(Progress progress) {
                // The percentage is computed in float, then truncated: 512 of 2048 bytes gives
                // 0.25 * 100 = 25.
                int pro = (int) ((progress.currentSize * 1.0f / progress.totalSize) * 100f);
                setProgress(pro);
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onError(Progress progress) {
                setMessage("下载失败！");
                if (listener != null) {
                    listener.onError(progress);
                }
            }

            @Override
            public void onFinish(File file, Progress progress) {
                setMessage("下载成功！");
                if (listener != null) {
                    listener.onFinish(file, progress);
                }
            }

            @Override
            public void onRemove(Progress progress) {
                dismiss();
                if (listener != null) {
                    listener.onRemove(progress);
                }
            }
        });
        builder.setSavePath(saveDir);
        builder.setUrl(url);
        DownloadTask task = builder.build();
        mDownloadTask = task;
        task.start();
    }

    @NonNull
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
