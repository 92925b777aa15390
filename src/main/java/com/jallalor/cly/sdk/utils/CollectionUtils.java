/*
 * Removes duplicates from a list in place.
 */
package com.jallalor.cly.sdk.utils;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * 按 equals 去掉重复元素，保留第一次出现的顺序，直接修改传入的列表
     */
    public static <T> void distinct(List<T> list) {
        // A null list or one with fewer than two elements cannot hold duplicates, so it is
        // returned unchanged.
        if (list == null || list.size() < 2) {
            return;
        }
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        // The list must accept clear and addAll. For example, [a, b, a, c] becomes [a, b, c].
        list.clear();
        list.addAll(set);
    }
}
