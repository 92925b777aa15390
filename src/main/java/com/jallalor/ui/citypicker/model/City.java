/*
 * Value holder for one city: name, pinyin and citysortregion are set once in the constructor and
 * only read afterwards, since the class has no setters.
 */
package com.jallalor.ui.citypicker.model;

/**
 * 城市：名称、拼音、地区编号（citysortregion，其下的区县以它为上级）
 */
public class City {
    private String name;
    private String pinyin;
    private String citysortregion;

    public City(String name, String pinyin, String citysortregion) {
        this.name = name;
        this.pinyin = pinyin;
        this.citysortregion = citysortregion;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCitysortregion() {
        return citysortregion;
    }
}
