/*
 * Extracts a zip archive on a background thread and reports progress to an IUnzipFileView through
 * a Handler. The codes are: 1 when work starts, 0 when the archive cannot be opened, 2 with the
 * exception text when an entry fails to write, and 3 at the end only if no entry failed. Entries
 * whose canonical path falls outside the target directory are skipped without any message.
 * startUnzipFile stores both paths in fields and starts a new thread that runs run().
 */
package com.jallalor.mds.sdk.zipfile;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;

import org.apache.tools.zip.ZipFile;

public class UnzipFilePresenter implements Runnable{

    private  IUnzipFileView mView;
    private  String         mZipfilePath;
    private  String         mTargetPath;
    /**
     * Only stored here; the thread is never joined or interrupted.
     */
    private  Thread         mUnzipThread;

    public UnzipFilePresenter(IUnzipFileView view){
        this.mView = view ;
    }

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the presenter, so the
	 * view callbacks run on that thread and not on the unzip thread.
	 */
	@SuppressLint("HandlerLeak")
	private  Handler mUpdateViewHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
                case 0:
                    mView.unzipFailed(0, null);
                    break;

                case 1:
                    mView.unzipping();
                    break;

                case 2:
                    // obj carries e.toString() from the failed entry in run.
                    mView.unzipFailed(2, msg.obj.toString());
                    break;

                case 3:
                    mView.unzipFinish();
                    break;

                default:
                    break;
	        }
	    }
	};

    /**
     * A second call while a thread is still running overwrites the paths that the running thread
     * reads.
     */
    public  void startUnzipFile(String zipfile , String targetPath){
        this.mZipfilePath = zipfile;
        this.mTargetPath = targetPath;
        mUnzipThread = new Thread(this);
        mUnzipThread.start();
    }

    // Guards against entries like "../x" escaping the target directory
    private boolean isInsideTarget(String path) {
        try {
            // Appending the separator stops a sibling directory from matching: with target
            // /data/out, /data/out2/a does not start with /data/out/.
            String base = new File(mTargetPath).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the target, so its entry is
            // skipped.
            return false;
        }
    }

    @Override
    public void run() {
        ZipFile zipfile = null;
        File    file    = new File(mZipfilePath);
        try {
            // Sent before the archive is opened, so a bad archive produces 1 followed by 0.
            mUpdateViewHandler.sendEmptyMessage(1);
            zipfile = new ZipFile(file, "UTF-8");
        } catch (IOException e) {
            mUpdateViewHandler.sendEmptyMessage(0);
            return;
        }
        boolean failed = false;
        Enumeration<?> entries = zipfile.getEntries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            // Backslashes become "/", so entry paths written with Windows separators turn into
            // nested directories, and the lastIndexOf("/") below finds the parent.
            String zipEntryName = entry.getName().replaceAll("\\\\", "/");
            String outPath = (mTargetPath + "/" + zipEntryName);
            if (!isInsideTarget(outPath)) {
                continue;
            }
            // 判断路径是否存在,不存在则创建文件路径
            if (entry.isDirectory()) {

                File decompressDirFile = new File(outPath);
                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }
                continue;
            }
            // outPath always contains the "/" added above, so lastIndexOf never returns -1 here.
            String fileDir = outPath.substring(0, outPath.lastIndexOf("/"));
            File filDirFile = new File(fileDir);
            if (!filDirFile.exists()) {
                filDirFile.mkdirs();
            }

            BufferedOutputStream bos = null;
            BufferedInputStream bufIn = null;
            try {
                FileOutputStream outputStream = new FileOutputStream(mTargetPath + File.separator + zipEntryName);
                bos = new BufferedOutputStream(outputStream);
                // Ant's getInputStream takes its own ZipEntry type, and the entries it enumerates
                // are of that type.
                bufIn = new BufferedInputStream(zipfile.getInputStream((org.apache.tools.zip.ZipEntry) entry));
                byte buffer[] = new byte[1024];
                int length = bufIn.read(buffer);

                while (length != -1) {
                    bos.write(buffer, 0, length);
                    length = bufIn.read(buffer);
                }

                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                Message msg = new Message();
                msg.what = 2;
                msg.obj = e.toString();
                mUpdateViewHandler.sendMessage(msg);
            } finally {
                if (bufIn != null) {
                    try {
                        bufIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (zipfile != null) {
            try {
                zipfile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Code 3 is sent only when every entry written reached the end without an exception.
        if (!failed) {
            mUpdateViewHandler.sendEmptyMessage(3);
        }
    }
}
