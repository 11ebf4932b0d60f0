/*
 * Encrypts a string with AES in CBC mode using the class-wide static key and IV, and returns the
 * ciphertext as Base64 text. Any exception thrown along the way is printed and turned into a null
 * result.
 */
package com.utils.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesEncryptor {

	/**
	 * Shared by every call; encrypt reads the key and the IV fresh on each invocation.
	 */
	private static String key = "";
	private static byte[] iv = new byte[] {};

	public static String encrypt(String content) {
		try {
			Key mKey = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			byte[] byteContent = content.getBytes("utf-8");

			try {
				cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
			} catch (InvalidAlgorithmParameterException e) {
				e.printStackTrace();
			}

			// Padding fills the UTF-8 bytes out to whole 16-byte blocks, so 5 bytes give 16 bytes
			// of ciphertext and 16 bytes give 32.
			byte[] result = cipher.doFinal(byteContent);
			Base64 base64 = new Base64();
			byte[] bytes = base64.encode(result);
			return new String(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
