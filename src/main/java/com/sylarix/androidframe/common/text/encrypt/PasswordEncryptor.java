/*
 * Turns text into Base64 ciphertext and back with AES. The key is the MD5 digest of the key text,
 * so the same key string must be used in both directions. Null arguments and any failure give "".
 */
package com.sylarix.androidframe.common.text.encrypt;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher keyed by a String: AES (key = MD5 of the key text), Base64 text.
 * mode 0 encrypts, mode 1 decrypts; "" on failure.
 */
public class PasswordEncryptor {

	public static final int ENCRYPT = 0;
	public static final int DECRYPT = 1;

	private PasswordEncryptor() {
	}

	public static String encrypt(String key, String text, int mode) {
		if (key == null || text == null) {
			return "";
		}
		try {
			// MD5 yields 16 bytes, which is exactly an AES-128 key length, so any key text gives a
			// usable key.
			SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// Only DECRYPT decrypts; every other mode value encrypts, not just ENCRYPT.
			if (mode == DECRYPT) {
				cipher.init(Cipher.DECRYPT_MODE, spec);
				// Bad Base64 or a padding failure throws into the catch and returns "".
				return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
			}
			cipher.init(Cipher.ENCRYPT_MODE, spec);
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String encryptPassword(String key, String text, int mode) {
		return encrypt(key, text, mode);
	}

	public static String transform(String key, String text, int mode) {
		return encrypt(key, text, mode);
	}
}
