package cn.zy.sdk.util;

/** AES with the caller's key, as hex text. Null when it fails. */
public class Encryption {

	public static String encrypt(String plain, String key) {
		return new AES().getEncString(plain, key);
	}

	public static String decrypt(String cipher, String key) {
		return new AES().getDesString(cipher, key);
	}
}
