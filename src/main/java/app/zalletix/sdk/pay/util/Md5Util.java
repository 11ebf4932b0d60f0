/*
 * Computes MD5 digests and renders bytes as uppercase hex: md5Hex encodes the string with the
 * platform default charset, hashes it with md5 and formats the 16-byte digest with toHexString,
 * giving 32 characters.
 */
package app.zalletix.sdk.pay.util;

import java.security.MessageDigest;

public class Md5Util {

	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4",
			"5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

	// 返回形式为数字跟字符串
	private static String byteToHex(byte bByte) {
		// Maps a signed byte to 0..255, then splits it into high and low nibble, e.g. -1 becomes
		// 255, giving 15 and 15, so "FF".
		int iRet = bByte;
		if (iRet < 0) {
			iRet += 256;
		}
		int iD1 = iRet / 16;
		int iD2 = iRet % 16;
		return HEX_DIGITS[iD1] + HEX_DIGITS[iD2];
	}

	// 将字节数组转换为字符串
	public static String toHexString(byte[] data) {
		StringBuffer sBuffer = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			sBuffer.append(byteToHex(data[i]));
		}

		return sBuffer.toString();
	}

	// 返回MD5加密后的字节数组
	public static byte[] md5(byte[] str) throws Exception {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.reset();
		messageDigest.update(str);
		return messageDigest.digest();
	}

	// 返回MD5加密的字符串
	public static String md5Hex(String str) throws Exception {
		return toHexString(md5(str.getBytes()));
	}
}
