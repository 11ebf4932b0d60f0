/*
 * Formats discount strings for display and cuts out text between two markers. Both methods return
 * an empty string instead of failing on null or unmatched input.
 */
package app.zalletix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 折扣文字：去掉多余的 0（"8.50" → "8.5"，"9.00" → "9"，"0" → "0"），非数字为空。
 */
public class DiscountUtils {

    public static String formatDiscount(String discount) {
        if (discount == null) {
            return "";
        }
        try {
            // Rounds half up to two places before stripping zeros, so "8.456" shows as "8.46".
            // Text that is not a number throws and gives an empty string.
            BigDecimal value = new BigDecimal(discount.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** text 中 start 与其后第一个 end 之间的文字，找不到为空 */
    public static String substringBetween(String start, String end, String text) {
        if (text == null) {
            return "";
        }
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }
}
