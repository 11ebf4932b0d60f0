package com.sylarix.androidframe.common.text.crypto;

import java.security.MessageDigest;

/**
 * Password digest: register, login and password change must all send the same value.
 */
public class HashUtil {

	private HashUtil() {
	}

	/** MD5 of the UTF-8 bytes as 32 lowercase hex digits ("" for null). */
	public static String hash(String text) {
		if (text == null) {
			return "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String md5(String text) {
		return hash(text);
	}

	public static String encrypt(String text) {
		return hash(text);
	}
}
