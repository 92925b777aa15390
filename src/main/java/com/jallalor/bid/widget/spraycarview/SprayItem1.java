/*
 * Spray menu group: a title and the list of SprayItem2 parts under it.
 */
package com.jallalor.bid.widget.spraycarview;

import java.util.List;

/**
 * 喷漆菜单的一组部件（如“车左侧”）
 */
public class SprayItem1 {

    private String id;
    private String title;
    private List<SprayItem2> list;

    public String getTitle() {
        return title;
    }

    public List<SprayItem2> getList() {
        return list;
    }
}
