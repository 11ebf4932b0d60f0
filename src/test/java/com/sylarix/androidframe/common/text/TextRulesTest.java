/*
 * Pins lenient number parsing, empty-text checks and hashing helpers from the shared utilities,
 * using fixed inputs and plain assertions. The two-argument parsers take the default first and the
 * text second, and return that default when the text can't be read.
 */
package com.sylarix.androidframe.common.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.text.encrypt.PasswordEncryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextRulesTest {

    @Test
    public void numbersParseLenientlyWithTheDefaultFirst() {
        // "12.0" reads as 12; the literal "null" gives 0, and blank or invalid text gives the
        // default that was passed.
        assertEquals(12, NumberUtils.toInt("12.0"));
        assertEquals(0, NumberUtils.toInt("null"));
        assertEquals(7, NumberUtils.toInt(7, " "));
        assertEquals(-1, NumberUtils.parseIntOrDefault(-1, "abc"));
        assertEquals(2.5, NumberUtils.toDouble(" 2.5 "), 0);
        assertEquals(1.5, NumberUtils.parseDouble(1.5, null), 0);
        assertEquals(9L, NumberUtils.toLongOrDefault(9L, "x"));
    }

    @Test
    public void serverNullCountsAsEmpty() {
        // The text "null" counts as empty, while "0" does not.
        assertTrue(StringUtils2.isEmpty("null"));
        assertTrue(StringUtils2.isBlank("  "));
        assertFalse(StringUtils2.isEmpty("0"));
    }

    @Test
    public void passwordsHashAlikeAndPaySettingsDecryptOnlyWithTheirKey() {
        // hash, encrypt and md5 must all return the same 32-hex-character digest for the same
        // input.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", HashUtil.hash("123456"));
        assertEquals(HashUtil.hash("123456"), HashUtil.encrypt("123456"));
        assertEquals(HashUtil.hash("123456"), HashUtil.md5("123456"));

        // With key 1001 the value round-trips, but decrypting with key 1002 must not restore it.
        String sealed = PasswordEncryptor.encrypt("1001", "wx-app-id", PasswordEncryptor.ENCRYPT);
        assertNotEquals("wx-app-id", sealed);
        assertEquals("wx-app-id", PasswordEncryptor.encrypt("1001", sealed, PasswordEncryptor.DECRYPT));
        assertNotEquals("wx-app-id", PasswordEncryptor.encrypt("1002", sealed, PasswordEncryptor.DECRYPT));
    }
}
