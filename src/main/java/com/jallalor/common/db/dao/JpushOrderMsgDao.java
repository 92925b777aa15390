/*
 * Maps JpushOrderMsg objects to the JPUSH_ORDER_MSG table. Static methods create and drop the
 * table, bindValues writes an entity into insert or update statements, and readKey and readEntity
 * rebuild entities from cursor rows. Columns sit at fixed positions: 0 for _id, 1 for PLAY_END and
 * 2 for STOP_TIME. The Properties ordinals, the cursor offsets and the one-based statement indexes
 * all depend on that order.
 */
package com.jallalor.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JPUSH_ORDER_MSG".
 */
public class JpushOrderMsgDao extends AbstractDao<JpushOrderMsg, Long> {

    public static final String TABLENAME = "JPUSH_ORDER_MSG";

    /**
     * Properties of entity JpushOrderMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinals must match the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlayEnd = new Property(1, int.class, "playEnd", false, "PLAY_END");
        public final static Property StopTime = new Property(2, long.class, "stopTime", false, "STOP_TIME");
    }


    public JpushOrderMsgDao(DaoConfig config) {
        super(config);
    }

    public JpushOrderMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so creating a table that already exists then fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JPUSH_ORDER_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAY_END\" INTEGER NOT NULL ," + // 1: playEnd
                "\"STOP_TIME\" INTEGER NOT NULL );"); // 2: stopTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JPUSH_ORDER_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JpushOrderMsg entity) {
        // Clears values left from the previous entity, because the statement may be reused and a
        // null id must stay unbound.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 null, so SQLite's AUTOINCREMENT assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlayEnd());
        stmt.bindLong(3, entity.getStopTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JpushOrderMsg entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlayEnd());
        stmt.bindLong(3, entity.getStopTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks this entity's first column in the cursor row; _id is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JpushOrderMsg readEntity(Cursor cursor, int offset) {
        // The two NOT NULL columns are read directly, while _id may be null and is checked first.
        JpushOrderMsg entity = new JpushOrderMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // playEnd
            cursor.getLong(offset + 2) // stopTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JpushOrderMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayEnd(cursor.getInt(offset + 1));
        entity.setStopTime(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(JpushOrderMsg entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JpushOrderMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JpushOrderMsg entity) {
        // Needs a non-null entity, whereas getKey returns null when given one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
