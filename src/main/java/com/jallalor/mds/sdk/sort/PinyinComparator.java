/*
 * Orders vehicle menu entries by sort letter: "@" comes first, "#" comes last and other letters
 * follow plain string order, for example "@" < "A" < "Z" < "#".
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.Comparator;

public class PinyinComparator implements Comparator<VehicleMenu> {
    @Override
    public int compare(VehicleMenu o1, VehicleMenu o2) {
        if (o1.getSortLetter().equals(o2.getSortLetter())) {
            return 0;
        } else if (o1.getSortLetter().equals("@") || o2.getSortLetter().equals("#")) {
            return -1;
        } else if (o1.getSortLetter().equals("#") || o2.getSortLetter().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetter().compareTo(o2.getSortLetter());
        }
    }
}
