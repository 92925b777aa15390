/*
 * Builds short random codes: four random characters followed by the current time in milliseconds.
 */
package com.jallalor.mds.sdk.utils;

import java.util.Random;

public class RandomCodeUtil {

	public static String getRandomCode() {
		String str = String.valueOf(System.currentTimeMillis());
		String prefix = "";
		// Each of the four letters is an uppercase A to Z drawn from Math.random.
		for (int i = 0; i < 4; i++) {
			prefix += (char) (Math.random() * 26 + 'A');
		}
		return prefix + str;
		
	}
	public static String getRandom() {
		String str = String.valueOf(System.currentTimeMillis());
		// Default-seeded, so calls in the same millisecond still get different letters.
		final Random rand = new Random();
		int cnt = 59;
		final char[] s = new char[4];
		for (int i = 0; i < s.length; i++) {
			// 随机抽取一个大于等于0小于cnt的整数
			final int v = rand.nextInt(cnt);
			// v spans 0 to 58: 0 to 9 give digits, 10 to 35 give A to Z, and 36 to 58 give a to w,
			// so v = 40 gives 'e'.
			if (v < 10) {
				s[i] = (char) ('0' + v);
			} else if (v < 36) {
				s[i] = (char) ('A' + v - 10);
			} else {
				s[i] = (char) ('a' + v - 36);
			}
		}
		return new String(s)+str;
	}
}
