/*
 * Database access contract plus its configuration object. DaoConfig collects directory, file name,
 * schema version, password and two listeners through chained setters. Its getDbFile turns
 * directory and name into the file that DbManagerImpl.getInstance uses as its cache key.
 * DbUpgradeListener is consulted when an existing file's stored version differs from the
 * configured one, and TableCreateListener after a table is first created for an entity.
 */
package com.jallalor.dbutils;

import com.jallalor.dbutils.db.Selector;
import com.jallalor.dbutils.db.table.TableEntity;
import com.jallalor.dbutils.ex.DbException;

import java.io.Closeable;
import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据库访问接口，实体类用 @Table/@Column 注解描述
 */
public interface DbManager extends Closeable {

    DaoConfig getDaoConfig();

    /**
     * 插入实体，entity 可为实体或实体的List；自增主键会回写到实体
     */
    void save(Object entity) throws DbException;

    /**
     * 主键存在则替换，否则插入；entity 可为实体或实体的List
     */
    void saveOrUpdate(Object entity) throws DbException;

    /**
     * 删除表中所有记录
     */
    void delete(Class<?> entityType) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    /**
     * 以 SQLCipher 打开同一个数据库文件（密码为 DaoConfig 的密码）
     */
    SQLiteDatabase getDatabase();

    /**
     * Receives the stored and the configured version; when no listener is set, a version change
     * drops every table instead.
     */
    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    class DaoConfig {
        private File dbDir;
        /**
         * Kept when setDbName gets null or an empty string, which it ignores.
         */
        private String dbName = "jbt.db";
        /**
         * Compared with the version stored in the file on open; a newly created SQLite file stores
         * 0, so it just takes this value.
         */
        private int dbVersion = 1;
        private String password = "";
        private DbUpgradeListener dbUpgradeListener;
        private TableCreateListener tableCreateListener;

        public File getDbDir() {
            return dbDir;
        }

        public DaoConfig setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public DaoConfig setDbName(String dbName) {
            if (dbName != null && dbName.length() > 0) {
                this.dbName = dbName;
            }
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public DaoConfig setPassword(String password) {
            this.password = password;
            return this;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public TableCreateListener getTableCreateListener() {
            return tableCreateListener;
        }

        public DaoConfig setTableCreateListener(TableCreateListener tableCreateListener) {
            this.tableCreateListener = tableCreateListener;
            return this;
        }

        /**
         * 数据库文件，未设置目录时放在应用的数据库目录
         */
        public File getDbFile() {
            // Recomputed on every call, so changing directory or name after a manager exists
            // points later getInstance calls at a different file.
            return dbDir != null ? new File(dbDir, dbName) : x.app().getDatabasePath(dbName);
        }
    }
}
