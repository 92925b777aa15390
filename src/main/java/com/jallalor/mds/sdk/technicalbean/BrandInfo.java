/*
 * Holds brand names; getContent returns the stored list itself, or null if it was never set.
 */
package com.jallalor.mds.sdk.technicalbean;

import java.util.List;

/**
 * 可选的品牌列表
 */
public class BrandInfo {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }
}
