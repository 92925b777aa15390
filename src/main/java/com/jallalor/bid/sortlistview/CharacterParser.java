/*
 * Eagerly created singleton that forwards each getSelling call unchanged to the mds SDK's
 * CharacterParser singleton; it keeps no state of its own.
 */
package com.jallalor.bid.sortlistview;

/**
 * 汉字转拼音，交给诊断模块的同名解析器完成（两处共用一份拼音表）。
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 词组转拼音，如 "宝马" 为 "baoma"，非汉字原样保留
     */
    public String getSelling(String chs) {
        return com.jallalor.mds.sdk.sort.CharacterParser.getInstance().getSelling(chs);
    }
}
