/*
 * Wraps an upload stream and, after each read that returns data, tells the listener the running
 * byte total together with the local file.
 */
package com.jallalor.mds.sdk.feedback;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上传时统计已读字节数并通知进度
 */
public class ProgressInputStream extends FilterInputStream {
    private final FTP.UploadProgressListener mListener;
    private final File mLocalFile;
    /**
     * Grows with every counted read and is never reset, so the reported value is the total since
     * this wrapper was created.
     */
    private long mTotalRead;

    public ProgressInputStream(InputStream in, FTP.UploadProgressListener listener, File localFile) {
        super(in);
        mListener = listener;
        mLocalFile = localFile;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // -1 marks the end of the stream and is not counted.
        if (b != -1) {
            notifyProgress(1);
        }
        return b;
    }

    /**
     * FilterInputStream.read(byte[]) delegates to this method, so both array forms are counted,
     * and counted once.
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = super.read(b, off, len);
        // Only positive counts are added, so 0 and -1 leave the total unchanged; e.g. reads of
        // 4096 then 1000 bytes report 4096, then 5096.
        if (count > 0) {
            notifyProgress(count);
        }
        return count;
    }

    private void notifyProgress(int count) {
        mTotalRead += count;
        if (mListener != null) {
            mListener.onUploadProgress("ftp文件正在上传", mTotalRead, mLocalFile);
        }
    }
}
