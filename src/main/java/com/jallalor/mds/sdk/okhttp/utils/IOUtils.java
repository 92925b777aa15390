/*
 * File helpers that accept null: quiet closing that logs through JbtOkHttpLogger, folder creation
 * that counts an existing folder as success, and recursive deletion.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import java.io.Closeable;
import java.io.File;

/**
 * 文件与流的工具
 */
public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            JbtOkHttpLogger.w(e.toString());
        }
    }

    public static boolean createFolder(String folderPath) {
        // A null or blank path returns false without touching the file system.
        if (folderPath == null || folderPath.trim().isEmpty()) return false;
        File folder = new File(folderPath);
        // another download may create the folder at the same time
        return folder.mkdirs() || folder.isDirectory();
    }

    public static boolean delFileOrFolder(String path) {
        if (path == null || path.trim().isEmpty()) return false;
        return delFileOrFolder(new File(path));
    }

    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) {
            // Children are deleted first because File.delete fails on a non-empty folder. Their
            // results are ignored, so the return value reports only this entry's delete; listFiles
            // gives null on an I/O error.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    delFileOrFolder(child);
                }
            }
        }
        return file.delete();
    }
}
