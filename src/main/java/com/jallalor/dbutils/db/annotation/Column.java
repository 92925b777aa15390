package com.jallalor.dbutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段对应的列，只有加了此注解的字段才会存入数据库
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String name();

    /**
     * 列定义的附加部分，如 "NOT NULL"
     */
    String property() default "";

    boolean isId() default false;

    /**
     * 整型主键是否自增
     */
    boolean autoGen() default true;
}
