/*
 * Builds SortModel items that carry only a name and sort letters, then checks PinyinComparator
 * both through a full Collections.sort and through direct compare calls.
 */
package com.jallalor.bid.sortlistview;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 品牌按拼音首字母排序："@" 在最前，"#"（非字母开头）在最后，同一字母保持原顺序。
 */
public class PinyinComparatorTest {

    private static SortModel model(String name, String letters) {
        SortModel model = new SortModel();
        model.setName(name);
        model.setSortLetters(letters);
        return model;
    }

    /**
     * Joins the names with single spaces and trims the trailing one, so a whole sorted order
     * compares as one string.
     */
    private static String names(List<SortModel> list) {
        StringBuilder sb = new StringBuilder();
        for (SortModel model : list) {
            sb.append(model.getName()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void atFirstHashLastLettersInOrder() {
        List<SortModel> list = new ArrayList<>();
        list.add(model("3系", "#"));
        list.add(model("奔驰", "B"));
        list.add(model("奥迪", "A"));
        list.add(model("热门", "@"));
        list.add(model("宝马", "B"));
        list.add(model("7号车", "#"));

        // Collections.sort is stable, so the two B brands and the two # names keep their insertion
        // order only because equal letters compare as 0, as the next test checks directly.
        Collections.sort(list, new PinyinComparator());

        assertEquals("热门 奥迪 奔驰 宝马 3系 7号车", names(list));
    }

    @Test
    public void sameLetterComparesEqual() {
        PinyinComparator comparator = new PinyinComparator();
        assertEquals(0, comparator.compare(model("a", "#"), model("b", "#")));
        assertEquals(0, comparator.compare(model("a", "@"), model("b", "@")));
        assertEquals(0, comparator.compare(model("a", "C"), model("b", "C")));
    }
}
