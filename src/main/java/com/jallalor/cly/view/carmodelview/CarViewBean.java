/*
 * One list entry pairing a source object with its display name and index letter; the letter is set
 * by the caller, for example from createLetter.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.bid.sortlistview.CharacterParser;

/**
 * 品牌、车系、车型列表的一项：显示的名称、索引字母和原始数据
 */
public class CarViewBean<T> {

    private T data;
    private String name;
    private String letter;

    public CarViewBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * 名称拼音的大写首字母，不是字母时为 "#"
     */
    public String createLetter(String name) {
        String pinyin = name == null ? "" : CharacterParser.getInstance().getSelling(name);
        if (pinyin != null && pinyin.length() > 0) {
            String first = pinyin.substring(0, 1).toUpperCase();
            // Only A to Z is kept; a digit, symbol or empty spelling falls through to "#", the
            // last entry of SlideBar.LETTERS.
            if (first.matches("[A-Z]")) {
                return first;
            }
        }
        return "#";
    }
}
