/*
 * Base for writers of replay text files. Subclasses open mfileOutputStream and fill mStringBuffer,
 * while this class keeps a frame counter and a seconds counter and provides line ending and
 * closing. closeFileStream nulls the stream after closing, so a second call does nothing.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseTxtReplayDeal {
    private String TAG = getClass().getSimpleName();
    protected FileOutputStream mfileOutputStream;

    private int mSecond = 1;
    private int mFrame = 1;
    protected StringBuffer mStringBuffer;

    public int getFrame() {
        LogMds.i(TAG, "-----TxtReplayRecord----frame=" + mFrame);
        // Post-increment: the first call logs and returns 1, the next returns 2, and so on.
        return mFrame++;
    }

    public boolean listOperator(DataQueue dataQueue) {
        return true;
    }

    public void closeFileStream() {
        try {
            if (null != mfileOutputStream) {
                mfileOutputStream.close();
                mfileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the current line with CRLF; the stream must be open, since it is null after
     * closeFileStream.
     */
    protected void flush() {
        try {
            mfileOutputStream.write("\r\n".getBytes());
            mfileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getSecond() {
        return mSecond;
    }

    public void setSecond() {
        mSecond++;
    }

    /**
     * Resets to 0, so the next setSecond makes getSecond return 1.
     */
    public void clearSecond() {
        mSecond = 0;
    }
}
