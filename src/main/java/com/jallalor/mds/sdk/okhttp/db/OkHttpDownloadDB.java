/*
 * Stores download progress in SQLite, one row per task keyed by tag. Callers get the helper
 * through getInstance, which needs JbtOkHttp.init to have run. They write rows with replace or
 * update and read them back as Progress objects ordered by date. The public data methods are
 * synchronized on the instance, so writes and reads never interleave. Column names come from the
 * Progress constants, and rows convert through Progress.buildContentValues and
 * Progress.parseCursorToBean.
 */
package com.jallalor.mds.sdk.okhttp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录数据库，每个任务按 tag 保存一行 Progress
 */
public class OkHttpDownloadDB extends SQLiteOpenHelper {
    private static final String DB_NAME = "jbt_okhttp_download.db";
    /**
     * Raising this value triggers onUpgrade, which deletes every stored record.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_DOWNLOAD = "download";
    private static volatile OkHttpDownloadDB mInstance;
    /**
     * The Context this helper was opened with; getInstance compares it by reference.
     */
    private final Context mContext;

    private OkHttpDownloadDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * 数据库建在 JbtOkHttp 初始化时给定的 Context 下，换了 Context 则重新打开
     */
    public static OkHttpDownloadDB getInstance() {
        // Runs outside the lock and throws IllegalStateException when JbtOkHttp.init was never
        // called.
        Context context = JbtOkHttp.getInstance().getContext();
        synchronized (OkHttpDownloadDB.class) {
            // Any different Context object, even one from the same app, makes a new helper that
            // replaces the stored one.
            if (mInstance == null || mInstance.mContext != context) {
                mInstance = new OkHttpDownloadDB(context);
            }
            return mInstance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tag is the primary key, so replace overwrites the row of the same task. fraction is
        // stored as VARCHAR, while the sizes, status, priority, date and lifeCycle are INTEGER.
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD + "("
                + Progress.TAG + " VARCHAR PRIMARY KEY NOT NULL,"
                + Progress.URL + " VARCHAR,"
                + Progress.FOLDER + " VARCHAR,"
                + Progress.FILE_PATH + " VARCHAR,"
                + Progress.FILE_NAME + " VARCHAR,"
                + Progress.FRACTION + " VARCHAR,"
                + Progress.TOTAL_SIZE + " INTEGER,"
                + Progress.CURRENT_SIZE + " INTEGER,"
                + Progress.STATUS + " INTEGER,"
                + Progress.PRIORITY + " INTEGER,"
                + Progress.DATE + " INTEGER,"
                + Progress.UNZIP_PATH + " VARCHAR,"
                + Progress.FILE_SECRET + " VARCHAR,"
                + Progress.FILE_VERSION + " VARCHAR,"
                + Progress.LIFE_CYCLE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each schema change discards all download records and starts again with an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD);
        onCreate(db);
    }

    /**
     * 按 tag 插入或整行替换
     */
    public synchronized boolean replace(Progress progress) {
        // A null progress or a null tag returns false without touching the database.
        if (progress == null || progress.tag == null) return false;
        // SQLiteDatabase.replace returns -1 on failure, which becomes false.
        return getWritableDatabase().replace(TABLE_DOWNLOAD, null, Progress.buildContentValues(progress)) != -1;
    }

    public synchronized boolean replace(List<Progress> progressList) {
        if (progressList == null) return false;
        SQLiteDatabase db = getWritableDatabase();
        // One transaction commits the whole batch at once instead of once per row.
        db.beginTransaction();
        try {
            for (Progress progress : progressList) {
                // Entries with a null tag are skipped, and the method still returns true.
                if (progress.tag != null) {
                    db.replace(TABLE_DOWNLOAD, null, Progress.buildContentValues(progress));
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception thrown
            // mid-loop rolls back the whole batch.
            db.endTransaction();
        }
    }

    public synchronized boolean update(ContentValues contentValues, String tag) {
        if (tag == null) return false;
        // Changes only the columns present in contentValues, for example those from
        // buildUpdateContentValues. Returns true only when a row with this tag existed.
        return getWritableDatabase().update(TABLE_DOWNLOAD, contentValues, Progress.TAG + "=?", new String[]{tag}) > 0;
    }

    public synchronized void delete(String tag) {
        if (tag == null) return;
        getWritableDatabase().delete(TABLE_DOWNLOAD, Progress.TAG + "=?", new String[]{tag});
    }

    public synchronized Progress get(String tag) {
        if (tag == null) return null;
        List<Progress> list = query(Progress.TAG + "=?", new String[]{tag});
        // tag is the primary key, so at most one row can match.
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<Progress> getAll() {
        return query(null, null);
    }

    /**
     * 所有未完成（状态不为5）的任务
     */
    public synchronized List<Progress> getDownloading() {
        // Status 5 means finished in Progress. Every other status, including paused, error and
        // unzipping, counts as unfinished here.
        return query(Progress.STATUS + "<>?", new String[]{"5"});
    }

    /**
     * Returns the matching rows with the oldest date first, or an empty list, never null, when
     * nothing matches.
     */
    private List<Progress> query(String selection, String[] selectionArgs) {
        List<Progress> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_DOWNLOAD, null, selection, selectionArgs,
                null, null, Progress.DATE + " ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(Progress.parseCursorToBean(cursor));
            }
        } finally {
            // The cursor is closed even if parsing a row throws.
            cursor.close();
        }
        return list;
    }
}
