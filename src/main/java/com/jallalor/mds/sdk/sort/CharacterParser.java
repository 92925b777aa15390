/*
 * Turns Chinese text into lowercase toneless pinyin through one lazily created, shared ICU
 * Transliterator, for sorting by first letter.
 */
package com.jallalor.mds.sdk.sort;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（用于按首字母排序）
 */
public class CharacterParser {
    private static CharacterParser mInstance;
    private final Transliterator mTransliterator;

    private CharacterParser() {
        // Han-Latin gives pinyin, Latin-ASCII drops the tone marks and Lower lowercases
        // everything, so existing letters change too: "ABC" becomes "abc".
        mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static synchronized CharacterParser getInstance() {
        if (mInstance == null) {
            mInstance = new CharacterParser();
        }
        return mInstance;
    }

    /**
     * 把字符串中的汉字转为拼音（不带声调、小写），其他字符不变；null 返回 ""
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return mTransliterator.transliterate(chs);
    }
}
