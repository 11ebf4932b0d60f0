/*
 * Converts text to and from the backslash-u escape form, four hex digits per UTF-16 char. encode
 * escapes every char of its input. decode splits its input at each backslash-u marker and turns
 * each run of hex digits back into a char. If decode fails to parse, it logs the input and returns
 * it unchanged.
 */
package app.zalletix.sociality.view.publishnote;

import com.sylarix.module.request.Logger;

public class UnicodeEscape {

	public static String encode(String str) {
		try {
			char[] chars = str.toCharArray();
			String unicodeBytes = "";
			for (int i = 0; i < chars.length; i++) {
				String hexB = Integer.toHexString(chars[i]);
				// Pads short hex to four digits, so 'A' (0x41) becomes "0041" and is written out
				// as backslash-u 0041.
				while (hexB.length() < 4) {
					hexB = "0" + hexB;
				}
				unicodeBytes = unicodeBytes + "\\u" + hexB;
			}
			str = unicodeBytes;
			System.out.println("unicodeBytes is: " + unicodeBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String decode(String dataStr) {
		try {
			int start = 0;
			StringBuffer buffer = new StringBuffer();
			int end = 0;

			while (start > -1) {
				end = dataStr.indexOf("\\u", start + 2);
				String sub;
				if (end == -1) {
					sub = dataStr.substring(start + 2, dataStr.length());
				} else {
					sub = dataStr.substring(start + 2, end);
				}
				char letter = (char) Integer.parseInt(sub, 16);
				buffer.append(new Character(letter).toString());
				start = end;
			}
			dataStr = buffer.toString();
		} catch (NumberFormatException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			Logger.e("decodeUnicode error-dataStr:" + dataStr);
		}
		return dataStr;
	}

}
