package com.jallalor.dbutils.db.table;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;
import com.jallalor.dbutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

/**
 * 实体类对应的表结构：表名、列、主键
 */
public class TableEntity<T> {
    private final Class<T> entityType;
    private final String name;
    private final String onCreated;
    private final Constructor<T> constructor;
    private final LinkedHashMap<String, ColumnEntity> columnMap = new LinkedHashMap<>();
    private ColumnEntity id;

    public TableEntity(Class<T> entityType) throws DbException {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        // 没有 @Table 注解时用类名作表名
        this.name = table != null ? table.name() : entityType.getSimpleName();
        this.onCreated = table != null ? table.onCreated() : "";
        try {
            this.constructor = entityType.getDeclaredConstructor();
            this.constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new DbException(entityType.getName() + " has no default constructor", e);
        }
        addColumns(entityType);
        for (ColumnEntity column : columnMap.values()) {
            if (column.isId()) {
                id = column;
                break;
            }
        }
    }

    /**
     * 父类的列排在前面
     */
    private void addColumns(Class<?> type) {
        if (type == null || type == Object.class) {
            return;
        }
        addColumns(type.getSuperclass());
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                columnMap.put(column.name(), new ColumnEntity(field, column));
            }
        }
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public String getName() {
        return name;
    }

    public String getOnCreated() {
        return onCreated;
    }

    public ColumnEntity getId() {
        return id;
    }

    public LinkedHashMap<String, ColumnEntity> getColumnMap() {
        return columnMap;
    }

    public T createEntity() throws DbException {
        try {
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * CREATE TABLE 语句
     */
    public String buildCreateTableSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
        boolean first = true;
        for (ColumnEntity column : columnMap.values()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append('"').append(column.getName()).append("\" ");
            if (column.isAutoId()) {
                sb.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sb.append(column.getColumnDbType());
                if (column.isId()) {
                    sb.append(" PRIMARY KEY");
                }
            }
            if (column.getProperty().length() > 0) {
                sb.append(' ').append(column.getProperty());
            }
        }
        return sb.append(')').toString();
    }
}
