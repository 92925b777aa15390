package com.jallalor.dbutils.db.sqlite;

import com.jallalor.dbutils.db.table.ColumnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * where 条件，值都以 ? 参数传入
 */
public class WhereBuilder {
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append(where.length() == 0 ? null : "AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append(where.length() == 0 ? null : "OR", columnName, op, value);
    }

    private WhereBuilder append(String conj, String columnName, String op, Object value) {
        if (conj != null) {
            where.append(' ').append(conj).append(' ');
        }
        where.append('"').append(columnName).append('"');
        if (value == null) {
            // = null 与 != null 写成 IS NULL / IS NOT NULL
            where.append("!=".equals(op) || "<>".equals(op) ? " IS NOT NULL" : " IS NULL");
        } else {
            where.append(' ').append(op).append(" ?");
            args.add(ColumnEntity.toDbValue(value));
        }
        return this;
    }

    public int getWhereItemSize() {
        return args.size();
    }

    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return where.toString();
    }
}
