/*
 * Opens password-protected databases through DbManager, copies a database file when both sides
 * share a password, and tests whether a table exists in a SQLCipher database. getManager builds
 * its config from a single path, copyDataBase works on raw files, and isTableExist works on an
 * already open SQLiteDatabase.
 */
package com.jallalor.mds.sdk.vin;

import android.util.Log;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.x;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 激活路径数据库的打开、复制和表检查
 */
public class DBUtils {
    private static final String TAG = DBUtils.class.getSimpleName();

    /**
     * 打开（不存在则创建）dbPath 处的数据库
     */
    public static DbManager getManager(String dbPath, String pwd) {
        File dbFile = new File(dbPath);
        // The path is split into parent directory and file name because the config takes them
        // separately.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbDir(dbFile.getParentFile())
                .setDbName(dbFile.getName())
                .setPassword(pwd);
        return x.getDb(daoConfig);
    }

    /**
     * 把 srcPath 的数据库复制为 dstPath。两边密码相同时按文件复制；本版本不做换密码的导出，返回 false。
     */
    public static boolean copyDataBase(String srcPath, String srcPwd, String dstPath, String dstPwd) {
        // String.valueOf maps null to "null", so two null passwords count as equal and go on to a
        // plain copy.
        if (!String.valueOf(srcPwd).equals(String.valueOf(dstPwd))) {
            Log.w(TAG, "copyDataBase: re-keying a database is not supported");
            return false;
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        // An existing dst is overwritten, and its parent directories are created first.
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 表是否存在于主库（不算附加的库）：对不存在的表执行查询会出错
     */
    public static boolean isTableExist(SQLiteDatabase db, String tableName) {
        try {
            // Quotes inside the name are doubled, so my"t becomes "my""t"; LIMIT 0 fetches no
            // rows, and a null name throws inside the try and gives false.
            db.execSQL("SELECT * FROM main.\"" + tableName.replace("\"", "\"\"") + "\" LIMIT 0");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
