/*
 * Defines a two-column string table. The key column is the primary key and is supplied by the
 * caller, not generated, and each key has one value exposed read-only.
 */
package com.jallalor.common.utils.db;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

/**
 * 键值对存储表，key 为主键
 */
@Table(name = "KeyValue")
public class KeyValue {
    @Column(name = "key", isId = true, autoGen = false)
    private String key;
    @Column(name = "value")
    private String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
