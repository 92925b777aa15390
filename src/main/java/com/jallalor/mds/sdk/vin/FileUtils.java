/*
 * File helpers for deleting, renaming and reading whole files.
 */
package com.jallalor.mds.sdk.vin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Only regular files are deleted; a directory or a missing path returns false.
     */
    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    public static boolean renameTo(String srcPath, String dstPath) {
        // Returns the result of File.renameTo, which is false on failure with no reason given;
        // behavior across file systems depends on the platform.
        return new File(srcPath).renameTo(new File(dstPath));
    }

    /**
     * 读取整个文件，失败返回null
     */
    public static byte[] getBytes(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The whole file is held in memory before it is returned.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A missing file also ends up here, because FileNotFoundException is an IOException.
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
