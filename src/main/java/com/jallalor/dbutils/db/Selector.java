/*
 * Fluent query builder over one entity table. The where, and, orderBy, limit and offset calls
 * accumulate state, toString renders it as a SELECT, and findAll hands that SQL with the where
 * arguments to DbManagerImpl.query. findFirst reuses findAll with a temporary limit of 1.
 */
package com.jallalor.dbutils.db;

import com.jallalor.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.dbutils.db.table.TableEntity;
import com.jallalor.dbutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询：where/and/orderBy/limit/offset 后 findAll 或 findFirst
 */
public final class Selector<T> {
    private final DbManagerImpl db;
    private final TableEntity<T> table;
    private WhereBuilder whereBuilder;
    private final List<String> orderBy = new ArrayList<>();
    private int limit = 0;
    private int offset = 0;

    Selector(DbManagerImpl db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    /**
     * Replaces any earlier condition rather than combining with it.
     */
    public Selector<T> where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            // With no prior where, starts from an empty builder, so and works as the first
            // condition too.
            whereBuilder = WhereBuilder.b();
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        // Terms accumulate in call order with the column double-quoted; ascending unless desc.
        orderBy.add("\"" + columnName + "\"" + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * 表不存在时返回 null
     */
    public List<T> findAll() throws DbException {
        // A missing table yields null, whereas an existing empty table yields an empty list.
        if (!db.tableIsExist(table)) {
            return null;
        }
        List<Object> args = whereBuilder != null ? whereBuilder.getArgs() : new ArrayList<Object>();
        return db.query(table, toString(), args);
    }

    /**
     * 没有记录时返回 null
     */
    public T findFirst() throws DbException {
        int oldLimit = limit;
        // Limit is forced to 1 and restored in finally, so the selector keeps its own limit for
        // later calls even if the query throws.
        limit = 1;
        try {
            List<T> result = findAll();
            return result == null || result.isEmpty() ? null : result.get(0);
        } finally {
            limit = oldLimit;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SELECT * FROM \"").append(table.getName()).append('"');
        // An empty builder renders as an empty string and adds no WHERE clause.
        if (whereBuilder != null && whereBuilder.toString().length() > 0) {
            sb.append(" WHERE ").append(whereBuilder.toString());
        }
        if (!orderBy.isEmpty()) {
            sb.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(orderBy.get(i));
            }
        }
        if (limit > 0 || offset > 0) {
            // SQLite needs LIMIT before OFFSET, so an offset alone uses LIMIT -1, meaning no
            // limit. Example: offset 20 gives LIMIT -1 OFFSET 20, and limit 10 gives LIMIT 10
            // OFFSET 0.
            sb.append(" LIMIT ").append(limit > 0 ? limit : -1).append(" OFFSET ").append(offset);
        }
        return sb.toString();
    }
}
