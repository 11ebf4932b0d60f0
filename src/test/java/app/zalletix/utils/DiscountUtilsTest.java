/*
 * Plain JUnit checks of DiscountUtils' discount label formatting and its cutting of text between
 * two markers, with no Android runtime.
 */
package app.zalletix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DiscountUtilsTest {

    @Test
    public void discountLabelDropsTrailingZerosAndKeepsZeroForHiding() {
        assertEquals("8.5", DiscountUtils.formatDiscount("8.50"));
        assertEquals("9", DiscountUtils.formatDiscount("9.00"));
        // Surrounding spaces are dropped and 7.254 comes out with two decimals, 7.25.
        assertEquals("7.25", DiscountUtils.formatDiscount(" 7.254 "));
        assertEquals("0", DiscountUtils.formatDiscount("0.00"));
        // Text that is not a number and null both give an empty label.
        assertEquals("", DiscountUtils.formatDiscount("无"));
        assertEquals("", DiscountUtils.formatDiscount(null));
    }

    @Test
    public void groupTipPartsAreCutBetweenMarkers() {
        String tips = "支付成功后邀请2人参团，人满发货";
        assertEquals("", DiscountUtils.substringBetween("支付成功后", "邀请", tips));
        assertEquals("2人", DiscountUtils.substringBetween("邀请", "参团", tips));
        // An end marker missing from the text gives an empty result.
        assertEquals("", DiscountUtils.substringBetween("邀请", "拼单", tips));
    }
}
