/*
 * Identifies the scanned system by its id and caption, both set through setters.
 */
package com.jallalor.mds.sdk.model.scan;

/**
 * 扫描的系统
 */
public class ScanSystemBean {
    private String id;
    private String caption;

    public void setId(String id) {
        this.id = id;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
