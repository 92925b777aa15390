/*
 * Reads and writes a named field by reflection. It searches the object's class and then each
 * superclass, and opens private fields for access.
 */
package com.jallalor.common.utils.reflect;

import java.lang.reflect.Field;

/**
 * 反射读写字段（包括父类的私有字段）
 */
public class FieldUtils {

    private static Field getField(Class<?> cls, String fieldName) {
        // The closest declaration wins, so a subclass field hides a superclass field with the same
        // name.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // 继续找父类
            }
        }
        // Reached only once the walk passes Object and finds no match.
        throw new IllegalArgumentException("Cannot locate field " + fieldName + " on " + cls);
    }

    public static Object readField(Object target, String fieldName) throws IllegalAccessException {
        return getField(target.getClass(), fieldName).get(target);
    }

    public static void writeField(Object target, String fieldName, Object value) throws IllegalAccessException {
        getField(target.getClass(), fieldName).set(target, value);
    }
}
