/*
 * Encrypts a string with AES under a caller-supplied key and returns the ciphertext as uppercase
 * hex; getDesString reverses this by parsing the hex back to bytes and decrypting them. Both
 * methods print any exception and return null instead of throwing.
 */
package cn.zy.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {

	public String getDesString(String s, String key) {
		try {
			byte[] input = s.getBytes();
			// Each byte takes two hex characters, so an odd length cannot be valid; the exception
			// is caught below and yields null.
			if (input.length % 2 != 0)
				throw new IllegalArgumentException("非法数据异常!");
			byte[] b = new byte[input.length / 2];
			for (int i = 0; i < b.length; i++) {
				int begin = 2 * i;
				String subStr = new String(input, begin, 2);
				b[i] = (byte) (Integer.parseInt(subStr, 16));
			}
			Cipher cipher = Cipher.getInstance("AES");
			// The key's bytes are used directly, so their count must be a valid AES key length
			// such as 16, or init throws and null is returned.
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			input = cipher.doFinal(b);
			return new String(input);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}

	public String getEncString(String strMing, String key) {
		byte[] byteMi = null;
		byte[] byteMing = null;
		String strMi = "";

		try {
			Cipher cipher = Cipher.getInstance("AES");
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byteMing = strMing.getBytes();
			byteMi = cipher.doFinal(byteMing);
			String stmp = "";
			for (int n = 0; n < byteMi.length; n++) {
				// Masking with 0xFF maps negative bytes to 0..255, and a one-digit result such as
				// "a" is padded to "0a" so every byte takes exactly two characters.
				stmp = (java.lang.Integer.toHexString(byteMi[n] & 0XFF));

				if (stmp.length() == 1) {
					strMi = strMi + "0" + stmp;
				} else
					strMi = strMi + stmp;
			}
			return strMi.toUpperCase();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
