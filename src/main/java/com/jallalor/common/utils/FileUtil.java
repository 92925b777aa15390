/*
 * Deletes a file by path and refuses null or empty paths.
 */
package com.jallalor.common.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除文件，路径为空或文件不存在时返回false
     */
    public static boolean delFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        // Directories, missing paths and failed deletes all return false.
        return file.isFile() && file.delete();
    }
}
