/*
 * Response carrying the trip list as LIST, which has no setter.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 行程列表
 */
public class Tracks extends BaseBean {
    private List<Track> LIST;

    public List<Track> getLIST() {
        return LIST;
    }
}
