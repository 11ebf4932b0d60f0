/*
 * Thin wrapper over android.util.Base64: decode reads default-format input, and encode writes one
 * line with no wraps.
 */
package app.zalletix.sdk.pay;

import android.util.Base64;

/**
 * 支付宝签名用的 Base64 编解码。
 */
public class Base64Util {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
