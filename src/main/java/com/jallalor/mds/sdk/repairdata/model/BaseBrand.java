/*
 * Holds only a read-only sort letter with no setter, so parsing must fill it.
 */
package com.jallalor.mds.sdk.repairdata.model;

/**
 * 维修资料的品牌，按拼音首字母排序
 */
public class BaseBrand {
    private String sortLetter;

    public String getSortLetter() {
        return sortLetter;
    }
}
