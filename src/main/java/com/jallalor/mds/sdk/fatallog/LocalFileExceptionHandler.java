/*
 * Handles a thrown exception by showing a long Toast and appending its stack trace to a
 * timestamped text file in a "crashlog" folder under the cache directory. handleException returns
 * false for a null throwable; otherwise it starts the Toast thread, writes the log through
 * saveLog, and returns true. getDiskCacheDir prefers the external cache directory and falls back
 * to the internal one.
 */
package com.jallalor.mds.sdk.fatallog;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述:用于记录FC异常信息到本地文件中
 */
public class LocalFileExceptionHandler extends AbsExceptionHandler {


    public LocalFileExceptionHandler(Application application) {
        super(application);
    }

    @Override
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // A Toast needs a Looper, so a new thread prepares one and then blocks in Looper.loop so
        // the message can be shown.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(getApplication(), "很抱歉，程序出现异常", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();

        //保存异常信息
        saveLog(getApplication(), ex);
        return true;
    }


    public void saveLog(Context context, Throwable ex) {
        try {
            File path = new File(getDiskCacheDir(context) + "/crashlog");

            if (!path.exists()) {
                path.mkdirs();
            }
            // Hyphens replace colons in the time, giving names like crash_<yyyy-MM-dd>
            // <HH-mm-ss>.txt; two crashes in the same second share one file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            String time = sdf.format(new Date());
            File errorFile = new File(path + "/crash_" + time + ".txt");
            if (!errorFile.exists()) {
                errorFile.createNewFile();
            }

            // Append mode adds to an existing file from the same second rather than overwriting
            // it.
            OutputStream out = new FileOutputStream(errorFile, true);
            PrintStream stream = new PrintStream(out);
            ex.printStackTrace(stream);
            stream.flush();
            out.flush();
            stream.close();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存目录路径
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // The external cache is used when external storage is mounted or is not emulated.
        // getExternalCacheDir may return null; in that case the internal cache is used.
        File externalCacheDir = null;
        // External cache is requested when storage is mounted or when it is not emulated.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageEmulated()) {
            externalCacheDir = context.getExternalCacheDir();
        }
        if (externalCacheDir != null) {
            cachePath = externalCacheDir.getAbsolutePath();
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        System.out.println("#####CrashDir:" + cachePath);

        return cachePath;
    }

}
