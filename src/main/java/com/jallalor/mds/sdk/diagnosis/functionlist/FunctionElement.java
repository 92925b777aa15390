/*
 * Mutable function list entry whose fields all start null; function is the one value that can be
 * read back here.
 */
package com.jallalor.mds.sdk.diagnosis.functionlist;

/**
 * 功能列表的一项
 */
public class FunctionElement {
    private String id;
    private String caption;
    private String function;

    public void setId(String id) {
        this.id = id;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
