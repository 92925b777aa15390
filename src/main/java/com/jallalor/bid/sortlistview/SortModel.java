/*
 * Serializable bean for one sortable row, whose four fields are set on their own through setters.
 * PinyinComparator reads only sortLetters for ordering, and SortAdapter uses sortLetters to group
 * the rows and name as the row title.
 */
package com.jallalor.bid.sortlistview;

import java.io.Serializable;

/**
 * 按拼音首字母排序的列表项（车辆品牌）
 */
public class SortModel implements Serializable {

    /**
     * 显示的名称
     */
    private String name;
    /**
     * 编号
     */
    private String num;
    /**
     * 在原列表中的位置
     */
    private int position;
    /**
     * 拼音首字母（大写），非字母为 "#"
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
