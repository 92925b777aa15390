/*
 * Orders list entries by index letter, treating a null letter as "#" and a null name as empty
 * text.
 */
package com.jallalor.cly.view.carmodelview;

import java.util.Comparator;

/**
 * 按索引字母排序，"#" 排在最后，同一字母按名称排序
 */
public class CarViewBeanComparator implements Comparator<CarViewBean> {

    @Override
    public int compare(CarViewBean o1, CarViewBean o2) {
        String l1 = o1.getLetter() == null ? "#" : o1.getLetter();
        String l2 = o2.getLetter() == null ? "#" : o2.getLetter();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                // Example: "#" against "A" returns 1, so "#" entries end up after every letter,
                // matching the SlideBar order.
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        String n1 = o1.getName() == null ? "" : o1.getName();
        String n2 = o2.getName() == null ? "" : o2.getName();
        return n1.compareTo(n2);
    }
}
