/*
 * Turns a string or a byte array into the lowercase hex text of a MessageDigest digest, with two
 * characters for each digest byte. The two overloads build the hex in different ways. The string
 * overload returns whatever is in its buffer, which is empty if the lookup or the encoding fails.
 * The byte overload returns null on any exception.
 */
package com.utils.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang.StringUtils;

public class Md5Util {
	
	public static String md5(String param) {
		
		// 32 is only the starting capacity; the buffer grows if the digest is longer.
		StringBuffer buffer = new StringBuffer(32);
		String temp = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("");
			byte[] digest = messageDigest.digest(param.getBytes(""));
			for (int index = 0; index < digest.length; index++) {
				// Masking undoes sign extension: byte -1 becomes 255, giving "ff" rather than
				// "ffffffff".
				int i = digest[index] & 0x000000FF;
				temp = Integer.toHexString(i);
				// Values below 16 give a single hex digit, so padding keeps two characters per
				// byte: 10 gives "a" and then "0a".
				buffer.append(StringUtils.leftPad(temp, 2, '0'));
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return buffer.toString();
	}
	
	 /**
     * 获得一个字节串的十六进制摘要值
     *
     * @param bytes 输入的字节数组
     * @return 输入字节数组的十六进制摘要值
     */
    public static String md5(byte[] bytes) {
        // Indexed by a 4-bit value from 0 to 15 to pick its hex character.
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        String result = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("");
            messagedigest.update(bytes);
            byte[] bt = messagedigest.digest();
            int len = bt.length;
            char str[] = new char[len * 2];
            int k = 0;
            for (int i = 0; i < len; i++) {
                byte byte0 = bt[i];
                // The byte is sign-extended to an int; >>> binds before &, so the mask keeps the
                // high nibble, e.g. byte -1 gives 0x0FFFFFFF & 0xf = 15, which is 'f'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
        }
        return result;
    }
	

}
