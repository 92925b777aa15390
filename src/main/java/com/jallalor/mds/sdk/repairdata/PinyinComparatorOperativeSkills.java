/*
 * Orders BaseBrand items by sort letter: "@" before all others, "#" after all others, the rest by
 * String.compareTo. Example: "@" vs "A" gives -1, "#" vs "A" gives 1. Both letters must be
 * non-null.
 */
package com.jallalor.mds.sdk.repairdata;

import com.jallalor.mds.sdk.repairdata.model.BaseBrand;

import java.util.Comparator;

/**
 * description：根据首字母来排序
 */
public class PinyinComparatorOperativeSkills<T extends BaseBrand> implements Comparator<T> {

	@Override
	public int compare(T o1, T o2) {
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
