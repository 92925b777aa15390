/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, whose native library cannot load on the JVM:
 * the members the app calls, handed on to Android's own SQLite. The password is not applied (no encryption), and an
 * ATTACH with the empty key '' (SQLCipher's plain, unencrypted database) is attached as plain SQLite does.
 */
package net.sqlcipher.database;

import android.content.Context;

import java.io.File;

public class SQLiteDatabase {
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public void execSQL(String sql) {
        db.execSQL(sql.replaceFirst("(?i)^(\\s*attach\\s.*)\\s+key\\s+''\\s*;?\\s*$", "$1"));
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void close() {
        db.close();
    }
}
