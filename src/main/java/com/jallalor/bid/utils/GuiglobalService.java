package com.jallalor.bid.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面之间传递数据的全局存储，进程内有效
 */
public class GuiglobalService {

    private static final Map<String, Object> globalMap = new HashMap<String, Object>();

    public static synchronized void setGlobalGuiService(String key, Object value) {
        globalMap.put(key, value);
    }

    public static synchronized Object getGlobalGuiService(String key) {
        return globalMap.get(key);
    }
}
