/*
 * A spray option with an id and a title, read through getters only.
 */
package com.jallalor.bid.widget.spraycarview;

/**
 * 一种喷漆方式（喷漆、钣金喷漆），id 在整个菜单中唯一
 */
public class SprayItem3 {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
