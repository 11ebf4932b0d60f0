// Stand-in for the legacy Apache HTTP EncodingUtils (org.apache.http.util, absent from android-all 15).
package org.apache.http.util;

import java.io.UnsupportedEncodingException;

public final class EncodingUtils {
    public static byte[] getBytes(String data, String charset) {
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return data.getBytes();
        }
    }
}
