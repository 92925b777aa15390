package com.jallalor.dbutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallalor.dbutils.db.annotation.Column;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 一个 @Column 字段与列的对应及类型转换
 */
public class ColumnEntity {
    private final String name;
    private final String property;
    private final boolean isId;
    private final boolean isAutoId;
    private final Field field;
    private final Class<?> type;

    ColumnEntity(Field field, Column column) {
        field.setAccessible(true);
        this.field = field;
        this.type = field.getType();
        this.name = column.name();
        this.property = column.property();
        this.isId = column.isId();
        this.isAutoId = isId && column.autoGen() && isIntegerType(type);
    }

    public String getName() {
        return name;
    }

    public boolean isId() {
        return isId;
    }

    public boolean isAutoId() {
        return isAutoId;
    }

    private static boolean isIntegerType(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    /**
     * 列在建表语句中的类型
     */
    public String getColumnDbType() {
        if (isIntegerType(type) || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    public String getProperty() {
        return property;
    }

    public Object getFieldValue(Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 自增主键未赋值（null 或 0）时返回 true
     */
    public boolean isAutoIdUnset(Object entity) {
        Object value = getFieldValue(entity);
        return value == null || ((Number) value).longValue() == 0;
    }

    public void setAutoIdValue(Object entity, long id) {
        try {
            if (type == int.class || type == Integer.class) {
                field.set(entity, (int) id);
            } else {
                field.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void putValue(ContentValues values, Object entity) {
        Object value = getFieldValue(entity);
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(name, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(name, ((Number) value).doubleValue());
        } else {
            values.put(name, value.toString());
        }
    }

    /**
     * 把查询条件中的值转成sql参数
     */
    public static Object toDbValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value;
    }

    public void setValueFromCursor(Object entity, Cursor cursor, int index) {
        try {
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            Object value;
            if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) == 1;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == byte[].class) {
                value = cursor.getBlob(index);
            } else if (type == Date.class) {
                value = new Date(cursor.getLong(index));
            } else {
                value = cursor.getString(index);
            }
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
