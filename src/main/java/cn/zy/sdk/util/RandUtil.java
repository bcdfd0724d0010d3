/*
 * Produces 10-character random strings: randStr draws from a 36-symbol table of digits and
 * lowercase letters via java.util.Random, and ranNumber builds ten decimal digits from
 * Math.random.
 */
package cn.zy.sdk.util;

import java.util.Random;

public class RandUtil {

	public static String randStr() {
		String randNum = "";
		try {

			char str[] = { '0', 'a', 'q', '1', 'b', 's', '2', 'r', 'c', '3',
					't', 'd', '4', 'u', 'e', '5', 'g', 'v', '6', 'f', 'p', '7',
					'h', 'w', '8', 'o', 'x', '9', 'i', 'j', 'k', 'l', 'm', 'n',
					'y', 'z' };

			System.out.println("\u6570\u5b57\u957f\u5ea6:" + str.length);

			Random rd = new Random();

			while (randNum.length() < 10) {
				randNum += str[rd.nextInt(str.length)];
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return randNum;

	}

	public static String ranNumber() {
		String num= "";
		for (int i=0;i<10;i++) {
			// Each digit is 0–9 and leading zeros are kept, for example "0372915846", so treat the
			// result as text.
			int now = (int) (Math.random() * 10);
			num =num + now;
		}
		return num;
	}
}
