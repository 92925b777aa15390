/*
 * Plain file helpers: a .ds name filter, copying a file into app storage, recursive listing,
 * recursive deletes, and zip extraction. delFolder and delAllFile recurse through each other down
 * the tree, and deleteFileSafely renames first and then removes the tree through deleteFileS.
 */
package com.jallalor.mds.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 待上传诊断数据文件（.ds）过滤器
     */
    public static class UploadDataFilter implements FilenameFilter {
        /**
         * Matches by a case-sensitive suffix only and ignores dir: "a.ds" passes, while "a.DS" and
         * "a.ds.bak" do not.
         */
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".ds");
        }
    }

    /**
     * 把文件复制到应用私有目录（files）下，文件名为 fileName
     */
    public static void assetToFile(Context context, String fileName, File srcFile)
            throws PackageManager.NameNotFoundException, IOException {
        // 确认应用包存在
        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The copy lands in getFilesDir under fileName and overwrites any existing file there;
        // despite the method name, the source is srcFile on disk.
        File outFile = new File(context.getFilesDir(), fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(srcFile));
            out = new BufferedOutputStream(new FileOutputStream(outFile));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }

    /**
     * 递归收集目录下所有文件的路径
     */
    public static void countFileS(List<String> listFile, String path) {
        // Paths are appended to the caller's list, which is never cleared, so repeated calls
        // collect duplicates.
        File file = new File(path);
        if (!file.exists()) return;
        if (file.isFile()) {
            listFile.add(file.getPath());
            return;
        }
        File[] files = file.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                countFileS(listFile, f.getPath());
            } else {
                listFile.add(f.getPath());
            }
        }
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留
     */
    public static boolean delAllFile(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) return false;
        // flag becomes true once any child is visited, whether or not its delete succeeded, so an
        // empty directory, a plain file or a missing path returns false.
        boolean flag = false;
        File[] files = file.listFiles();
        if (files == null) return false;
        for (File f : files) {
            if (f.isDirectory()) {
                delFolder(f.getPath());
            } else {
                f.delete();
            }
            flag = true;
        }
        return flag;
    }

    /**
     * 删除目录及其中所有内容
     */
    public static void delFolder(String folderPath) {
        // Emptying first is required because File.delete fails on a non-empty directory; failures
        // are not reported.
        delAllFile(folderPath);
        new File(folderPath).delete();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Only regular files are deleted; a directory path returns false and is left alone.
        return file.isFile() && file.delete();
    }

    /**
     * 删除文件或目录（含子内容）
     */
    public static void deleteFileS(File file) {
        if (file == null || !file.exists()) return;
        // Children are deleted first, depth first, because a non-empty directory cannot be
        // deleted.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFileS(f);
                }
            }
        }
        file.delete();
    }

    /**
     * 先改名再删除，避免删除后立即重建同名文件时出错
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) return false;
        // For example, log.txt at millisecond 1234 becomes log.txt.1234.del, which frees the
        // original name at once even if removing the tree is slow or partial.
        File tmp = new File(file.getParent(), file.getName() + "." + System.currentTimeMillis() + ".del");
        File target = file.renameTo(tmp) ? tmp : file;
        deleteFileS(target);
        // Success is judged by whether the target is gone, since deleteFileS returns nothing; if
        // the rename failed, the target is the original file.
        return !target.exists();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 解压 zip 文件到目录 folderPath
     */
    public static void upZipFile(String zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) folder.mkdirs();
        // The trailing separator makes the prefix check respect directory boundaries: with base
        // /data/out/, an entry resolving to /data/output/x is rejected.
        String base = folder.getCanonicalPath() + File.separator;
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                // Backslashes become slashes so they act as path separators rather than filename
                // characters.
                File out = new File(folder, entry.getName().replace('\\', '/'));
                // An entry such as ../x resolves outside the folder and aborts extraction with an
                // IOException; entries already extracted stay on disk.
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new IOException("invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because an archive may list files without separate directory
                // entries.
                out.getParentFile().mkdirs();
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    int len;
                    while ((len = zis.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            zis.close();
        }
    }
}
