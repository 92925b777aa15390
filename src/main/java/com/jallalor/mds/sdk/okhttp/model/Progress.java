/*
 * Extends the shared Progress with a creation date, unzip path, file secret, file version and
 * lifeCycle, plus a transient speed and request. changeProgress adds written bytes and throttles
 * callbacks. buildContentValues and parseCursorToBean map the record to and from OkHttpDownloadDB
 * rows using the column-name constants. clone gives listeners a snapshot of the record.
 */
package com.jallalor.mds.sdk.okhttp.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.SystemClock;

import okhttp3.Request;

/**
 * 一个下载任务的进度记录，保存在 OkHttpDownloadDB 中。
 * status：0 开始，1 等待，2 下载中，3 暂停，4 出错，5 完成，6 解压中
 * 共有的字段见 com.jallalor.okhttp 的 Progress。
 */
public class Progress extends com.jallalor.okhttp.model.Progress implements Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * These are the column names in OkHttpDownloadDB. Renaming one changes the CREATE TABLE
     * statement, so existing databases need a DB_VERSION bump.
     */
    public static final String TAG = "tag";
    public static final String URL = "url";
    public static final String FOLDER = "folder";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_NAME = "fileName";
    public static final String FRACTION = "fraction";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String CURRENT_SIZE = "currentSize";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";
    public static final String DATE = "date";
    public static final String UNZIP_PATH = "unzipPath";
    public static final String FILE_SECRET = "fileSecret";
    public static final String FILE_VERSION = "fileVersion";
    public static final String LIFE_CYCLE = "lifeCycle";

    /**
     * Speed in bytes per second since the last refresh. It is transient and absent from the
     * content values, so it is lost in serialization and database reads.
     */
    public transient long speed;
    /**
     * Creation time in milliseconds since the epoch; OkHttpDownloadDB sorts rows by it.
     */
    public long date;
    public String unzipPath;        //解压路径
    public String fileSecret;       //文件加密参数
    public String fileVersion;      //车型版本信息
    public int lifeCycle = 1;       //0 永久生效
    /**
     * The OkHttp request for this task. It is transient and not part of the stored columns.
     */
    public transient Request request;

    private transient long tempSize;                        //每一小段时间间隔的网络流量
    private transient long lastRefreshTime;                 //最后一次刷新的时间
    private static final long REFRESH_TIME = 300;           //回调刷新时间（单位ms）

    public Progress() {
        // Starts the throttle clock at creation, so the first callback waits at least REFRESH_TIME
        // unless the download completes first.
        lastRefreshTime = SystemClock.elapsedRealtime();
        // -1 marks the size as unknown until changeProgress sets it.
        totalSize = -1;
        priority = 0;
        date = System.currentTimeMillis();
    }

    /**
     * Callback that changeProgress runs on each throttled refresh.
     */
    public interface Action {
        void call(Progress progress);
    }

    /**
     * 写入 writeSize 字节后更新进度，每隔 REFRESH_TIME 或完成时回调一次 action
     */
    public static Progress changeProgress(Progress progress, long writeSize, long totalSize, Action action) {
        // totalSize is overwritten on every call, so the last value passed wins.
        progress.totalSize = totalSize;
        progress.currentSize += writeSize;
        progress.tempSize += writeSize;

        long currentTime = SystemClock.elapsedRealtime();
        boolean isNotify = (currentTime - progress.lastRefreshTime) >= REFRESH_TIME;
        // Example: a totalSize of -1 (unknown) never equals currentSize, so only the 300 ms timer
        // triggers refreshes.
        if (isNotify || progress.currentSize == totalSize) {
            long diffTime = currentTime - progress.lastRefreshTime;
            // Avoids division by zero when the download completes in the same millisecond as the
            // last refresh.
            if (diffTime == 0) diffTime = 1;
            // Example: 512000 of 1024000 bytes gives a fraction of 0.5, and an unknown or zero
            // size gives 0.
            progress.fraction = totalSize > 0 ? progress.currentSize * 1.0f / totalSize : 0;
            // Example: 30000 bytes since a refresh 300 ms ago gives 30000*1000/300 = 100000 bytes
            // per second.
            progress.speed = progress.tempSize * 1000 / diffTime;
            progress.lastRefreshTime = currentTime;
            // Resetting tempSize here makes the next speed cover only the bytes written after this
            // refresh.
            progress.tempSize = 0;
            if (action != null) {
                action.call(progress);
            }
        }
        return progress;
    }

    public static ContentValues buildContentValues(Progress progress) {
        // Starts from the update columns, so both builders write status, sizes, fraction and
        // filePath the same way.
        ContentValues values = buildUpdateContentValues(progress);
        values.put(TAG, progress.tag);
        values.put(URL, progress.url);
        values.put(FOLDER, progress.folder);
        values.put(FILE_NAME, progress.fileName);
        values.put(PRIORITY, progress.priority);
        values.put(DATE, progress.date);
        values.put(UNZIP_PATH, progress.unzipPath);
        values.put(FILE_SECRET, progress.fileSecret);
        values.put(FILE_VERSION, progress.fileVersion);
        values.put(LIFE_CYCLE, progress.lifeCycle);
        return values;
    }

    /**
     * Holds only the fields that change during a download, for OkHttpDownloadDB.update by tag.
     */
    public static ContentValues buildUpdateContentValues(Progress progress) {
        ContentValues values = new ContentValues();
        values.put(FRACTION, progress.fraction);
        values.put(TOTAL_SIZE, progress.totalSize);
        values.put(CURRENT_SIZE, progress.currentSize);
        values.put(STATUS, progress.status);
        values.put(FILE_PATH, progress.filePath);
        return values;
    }

    public static Progress parseCursorToBean(Cursor cursor) {
        // The constructor's date, totalSize and priority are overwritten below. speed and request
        // stay unset, and the throttle clock starts at the time of parsing.
        Progress progress = new Progress();
        // getColumnIndex returns -1 for an absent column, so the cursor must hold every column
        // read here; OkHttpDownloadDB queries with a null projection, which returns them all.
        progress.tag = cursor.getString(cursor.getColumnIndex(TAG));
        progress.url = cursor.getString(cursor.getColumnIndex(URL));
        progress.folder = cursor.getString(cursor.getColumnIndex(FOLDER));
        progress.filePath = cursor.getString(cursor.getColumnIndex(FILE_PATH));
        progress.fileName = cursor.getString(cursor.getColumnIndex(FILE_NAME));
        progress.fraction = cursor.getFloat(cursor.getColumnIndex(FRACTION));
        progress.totalSize = cursor.getLong(cursor.getColumnIndex(TOTAL_SIZE));
        progress.currentSize = cursor.getLong(cursor.getColumnIndex(CURRENT_SIZE));
        progress.status = cursor.getInt(cursor.getColumnIndex(STATUS));
        progress.priority = cursor.getInt(cursor.getColumnIndex(PRIORITY));
        progress.date = cursor.getLong(cursor.getColumnIndex(DATE));
        progress.unzipPath = cursor.getString(cursor.getColumnIndex(UNZIP_PATH));
        progress.fileSecret = cursor.getString(cursor.getColumnIndex(FILE_SECRET));
        progress.fileVersion = cursor.getString(cursor.getColumnIndex(FILE_VERSION));
        progress.lifeCycle = cursor.getInt(cursor.getColumnIndex(LIFE_CYCLE));
        return progress;
    }

    /**
     * 字段的浅拷贝，回调拿到的是发出时的状态
     */
    @Override
    public Progress clone() {
        try {
            // The copy is shallow: request and the other object fields are shared with the
            // original.
            return (Progress) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // Leaves out date, unzipPath, fileSecret, fileVersion, lifeCycle and request.
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", status=" + status + ", priority=" + priority + ", folder=" + folder
                + ", filePath=" + filePath + ", fileName=" + fileName + ", tag=" + tag + ", url=" + url + '}';
    }
}
