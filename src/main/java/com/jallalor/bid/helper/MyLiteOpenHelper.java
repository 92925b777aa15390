/*
 * Keeps one local SQLite file with a history_table of places and coordinates and a system_table of
 * ids and names, and runs raw SQL over one shared connection. The constructor opens that
 * connection at once, so table creation or upgrade happens during construction, and every later
 * query uses the public db field. Reads return a live Cursor, a row count, or rows copied into
 * maps; writes report success as a boolean. After destory closes the connection, the helper's
 * methods must not be used.
 */
package com.jallalor.bid.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jallalor.bid.utils.LogPrint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLite类
 */
public class MyLiteOpenHelper extends SQLiteOpenHelper {


    private static final String DBNAME = "history.db";
    private static final int VERSION = 1;

    /**
     * Only _id has a declared type, so SQLite keeps each other value in whatever storage class was
     * inserted, which is what cursorToList switches on.
     */
    private static final String TABLE_CONTENT = "CREATE TABLE history_table(_id INTEGER PRIMARY KEY AUTOINCREMENT ,id,place,lat,lon)";
	private static final String TABLE_CONTENT2 = "CREATE TABLE system_table(_id INTEGER PRIMARY KEY AUTOINCREMENT ,id,SYSTEMID,NAME)";
	public SQLiteDatabase db = null;

    public MyLiteOpenHelper(Context context) {
        super(context, DBNAME, null, VERSION);
        getConnection();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CONTENT);
		db.execSQL(TABLE_CONTENT2);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops both tables and recreates them, so stored rows are discarded
        // rather than migrated.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS history_table");
            db.execSQL("DROP TABLE IF EXISTS system_table");
            onCreate(db);
        }
    }

    /**
     * 创建或打开连接
     */
    private void getConnection() {
        db = getReadableDatabase();
    }

    /**
     * 执行查询语句,获取Cursor
     *
     * @param sql       sql语句
     * @param bindArgs  参数
     * @return	Cursor
     */
    public Cursor SelectCursor(String sql, String[] bindArgs) {
        // The cursor is returned open: selectData closes it, but direct callers must close it
        // themselves.
        return db.rawQuery(sql, bindArgs);
    }

    /**
     * 获取记录数
     *
     * @param sql      sql语句
     * @param bindArgs 绑定参数
     * @return 查询结果集的条数
     */
    public int selectCount(String sql, String[] bindArgs) {
        Cursor cursor = db.rawQuery(sql, bindArgs);
        int data = 0;
        if (cursor != null) {
            // Counts the rows of the result set itself, so pass a plain SELECT; a SELECT COUNT(*)
            // without grouping yields one row and therefore 1.
            data = cursor.getCount();
            cursor.close();
        }
        return data;
    }

    /**
     * 获取结果集
     *
     * @param sql      sql语句
     * @param bindArgs 绑定参数
     * @return List<Map<String, Object>> 返回数据列表
     */
    public List<Map<String, Object>> selectData(String sql, String[] bindArgs) {
        Cursor cursor = SelectCursor(sql, bindArgs);
        List<Map<String, Object>> dataList;
        try {
            dataList = cursorToList(cursor);
        } finally {
            cursor.close();
        }
        return dataList;
    }

    /**
     * 将游标转换成集合
     *
     * @param cursor
     * @return List<Map<String, Object>>
     */
    @SuppressLint("NewApi")
    public List<Map<String, Object>> cursorToList(Cursor cursor) {
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Each column name becomes a map key, so if a query selects two columns with the same
            // name, only the later value is kept.
            String[] arrColNames = cursor.getColumnNames();
            for (int i = 0; i < arrColNames.length; i++) {
                Object object = null;
                // The Java type follows each cell's stored type: INTEGER becomes an Integer via
                // getInt, FLOAT a Float, TEXT a String, BLOB a byte array, and NULL stays null but
                // is still put under its key.
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_NULL:
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        object = cursor.getInt(i);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        object = cursor.getFloat(i);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        object = cursor.getString(i);
                        if (LogPrint.printLog())
                            Log.i("===从数据库获取==","==="+"value====="+object);
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        object = cursor.getBlob(i);
                        break;
                }

                map.put(arrColNames[i], object);
            }
            dataList.add(map);
        }
        return dataList;
    }

    /**
     * 执行sql语句。
     *
     * @param sql      sql语句
     * @param bindArgs 参数
     * @return 更新结果
     */
    public boolean updateData(String sql, Object[] bindArgs) {
        boolean result = false;
        try {
            // Any exception from the statement is caught here, so callers learn of a failure only
            // through a false result.
            db.execSQL(sql, bindArgs);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    public void destory() {
        if (db != null) {
            db.close();
        }
    }
}
