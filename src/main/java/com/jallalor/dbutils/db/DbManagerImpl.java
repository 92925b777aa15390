/*
 * Implements DbManager over SQLCipher, with one instance per absolute file path, each holding one
 * open connection and caching entity metadata and known table names. Writes look up the entity's
 * TableEntity, create its table on first use and then insert or replace; reads go through
 * Selector, which builds SQL and calls back into tableIsExist and query. On open, the stored
 * schema version is compared with the configured one. For an existing file, either the upgrade
 * listener runs or all tables are dropped.
 */
package com.jallalor.dbutils.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.db.table.ColumnEntity;
import com.jallalor.dbutils.db.table.TableEntity;
import com.jallalor.dbutils.ex.DbException;
import com.jallalor.dbutils.x;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * DbManager 的实现，基于 SQLCipher（密码为 DaoConfig 的密码，空密码即不加密）；同一个数据库文件只打开一次
 */
public final class DbManagerImpl implements DbManager {
    /**
     * Keyed by absolute file path and guarded by its own monitor in getInstance and close.
     */
    private static final HashMap<String, DbManagerImpl> INSTANCES = new HashMap<>();

    private DaoConfig daoConfig;
    private final String path;
    private final SQLiteDatabase database;
    private final HashMap<Class<?>, TableEntity<?>> tableMap = new HashMap<>();
    /**
     * Names confirmed to exist; only positive results are cached, and dropAllTables clears it.
     */
    private final HashSet<String> existTables = new HashSet<>();

    private DbManagerImpl(DaoConfig daoConfig, File dbFile) {
        this.daoConfig = daoConfig;
        this.path = dbFile.getAbsolutePath();
        File dir = dbFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        SQLiteDatabase.loadLibs(x.app());
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, daoConfig.getPassword(), null);
        int oldVersion = database.getVersion();
        int newVersion = daoConfig.getDbVersion();
        if (oldVersion != newVersion) {
            // A stored version of 0 marks a new file, which simply takes the configured version.
            // Example: stored 1, configured 2, no listener: all tables are dropped and later
            // writes recreate them.
            if (oldVersion != 0) {
                DbUpgradeListener upgradeListener = daoConfig.getDbUpgradeListener();
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade(this, oldVersion, newVersion);
                } else {
                    dropAllTables();
                }
            }
            // Set after the upgrade listener returns, so the listener still sees the file at its
            // old version.
            database.setVersion(newVersion);
        }
    }

    public static DbManager getInstance(DaoConfig daoConfig) {
        if (daoConfig == null) {
            daoConfig = new DaoConfig();
        }
        File dbFile = daoConfig.getDbFile();
        synchronized (INSTANCES) {
            // Only the first config for a path opens the file; later configs replace daoConfig
            // without reopening, so a changed password or version does not affect this connection.
            DbManagerImpl dao = INSTANCES.get(dbFile.getAbsolutePath());
            if (dao == null) {
                dao = new DbManagerImpl(daoConfig, dbFile);
                INSTANCES.put(dao.path, dao);
            } else {
                dao.daoConfig = daoConfig;
            }
            return dao;
        }
    }

    @Override
    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public net.sqlcipher.database.SQLiteDatabase getDatabase() {
        // Opens a separate connection on each call with the current config's password; the cached
        // connection is left untouched.
        net.sqlcipher.database.SQLiteDatabase.loadLibs(x.app());
        return net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(new File(path), daoConfig.getPassword(), null);
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> TableEntity<T> getTable(Class<T> entityType) throws DbException {
        TableEntity<T> table = (TableEntity<T>) tableMap.get(entityType);
        if (table == null) {
            table = new TableEntity<T>(entityType);
            tableMap.put(entityType, table);
        }
        return table;
    }

    synchronized boolean tableIsExist(TableEntity<?> table) {
        if (existTables.contains(table.getName())) {
            return true;
        }
        // Parameterised lookup in sqlite_master; a miss is not cached, so a table created later is
        // found on a later call.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table.getName()});
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                existTables.add(table.getName());
                return true;
            }
        } finally {
            cursor.close();
        }
        return false;
    }

    private synchronized void createTableIfNotExist(TableEntity<?> table) throws DbException {
        if (tableIsExist(table)) {
            return;
        }
        try {
            database.execSQL(table.buildCreateTableSql());
            // Optional extra SQL from the table metadata, run only when non-empty, right after the
            // CREATE statement.
            if (table.getOnCreated().length() > 0) {
                database.execSQL(table.getOnCreated());
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        // Recorded only after both statements succeed; on failure DbException is thrown and the
        // listener is not called.
        existTables.add(table.getName());
        TableCreateListener listener = daoConfig.getTableCreateListener();
        if (listener != null) {
            listener.onTableCreated(this, table);
        }
    }

    private void dropAllTables() {
        List<String> names = new ArrayList<>();
        // SQLite's sqlite_sequence and Android's android_metadata are left out, and names are
        // collected first so the cursor is closed before any DROP runs.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence' AND name<>'android_metadata'", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : names) {
            database.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
        }
        // Without clearing, later writes would skip creating the dropped tables.
        existTables.clear();
    }

    @Override
    public void save(Object entity) throws DbException {
        write(entity, false);
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, true);
    }

    /**
     * List 在一个事务中写入
     */
    private synchronized void write(Object entity, boolean replace) throws DbException {
        if (entity instanceof List) {
            List<?> entities = (List<?>) entity;
            if (entities.isEmpty()) {
                return;
            }
            database.beginTransaction();
            try {
                for (Object item : entities) {
                    writeOne(item, replace);
                }
                // Reached only if every item was written; if any writeOne throws, endTransaction
                // rolls the whole list back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } else {
            writeOne(entity, replace);
        }
    }

    private void writeOne(Object entity, boolean replace) throws DbException {
        TableEntity<?> table = getTable(entity.getClass());
        createTableIfNotExist(table);
        ColumnEntity id = table.getId();
        boolean insertNew = !replace || id == null || (id.isAutoId() && id.isAutoIdUnset(entity));
        ContentValues values = new ContentValues();
        for (ColumnEntity column : table.getColumnMap().values()) {
            // On insert the auto id column is left out so SQLite assigns it; on replace it is kept
            // so the existing row is matched.
            if (insertNew && column.isAutoId()) {
                continue;
            }
            column.putValue(values, entity);
        }
        try {
            if (insertNew) {
                // Quoting lets table names that are SQL keywords work; the returned rowid is
                // written back into the auto id field.
                long rowId = database.insertOrThrow("\"" + table.getName() + "\"", null, values);
                if (id != null && id.isAutoId()) {
                    id.setAutoIdValue(entity, rowId);
                }
            } else {
                // INSERT OR REPLACE semantics: a row with the same key is deleted and the new one
                // inserted.
                database.replaceOrThrow("\"" + table.getName() + "\"", null, values);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public synchronized void delete(Class<?> entityType) throws DbException {
        TableEntity<?> table = getTable(entityType);
        // A table never created has nothing to delete, so this neither throws nor creates it.
        if (!tableIsExist(table)) {
            return;
        }
        try {
            database.execSQL("DELETE FROM \"" + table.getName() + "\"");
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<T>(this, getTable(entityType));
    }

    synchronized <T> List<T> query(TableEntity<T> table, String sql, List<Object> args) throws DbException {
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            // Every argument is bound as text, and a null argument becomes the string "null".
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        List<T> result = new ArrayList<>();
        Cursor cursor;
        try {
            cursor = database.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            throw new DbException(e);
        }
        try {
            while (cursor.moveToNext()) {
                T entity = table.createEntity();
                for (ColumnEntity column : table.getColumnMap().values()) {
                    // Columns are matched by name; entity fields with no matching result column
                    // keep whatever createEntity gave them.
                    int index = cursor.getColumnIndex(column.getName());
                    if (index >= 0) {
                        column.setValueFromCursor(entity, cursor, index);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public void close() throws IOException {
        synchronized (INSTANCES) {
            // Only the registered instance closes the connection, so a second close on this object
            // does nothing; the next getInstance for the path opens a fresh one.
            if (INSTANCES.get(path) == this) {
                INSTANCES.remove(path);
                database.close();
            }
        }
    }
}
