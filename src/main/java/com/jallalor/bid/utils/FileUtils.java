package com.jallalor.bid.utils;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具：临时图片目录的清理与文件大小显示
 */
public class FileUtils {

    /**
     * 压缩、拍照等临时图片的保存目录
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_LJ/";

    /**
     * 删除目录下的所有文件和子目录，再删除目录本身
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDir(file.getAbsolutePath());
                }
            }
        }
        dir.delete();
    }

    /**
     * 字节数转可读大小，如 1536 为 "1.50KB"，2097152 为 "2.00MB"
     */
    public static String displayFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
