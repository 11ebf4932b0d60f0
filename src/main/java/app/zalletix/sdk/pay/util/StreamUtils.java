/*
 * Reads a stream one byte at a time until read returns -1, then decodes all bytes with the
 * platform default charset; the stream stays open.
 */
package app.zalletix.sdk.pay.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static String readToString(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int read;

        while ((read = is.read()) != -1) {
            bos.write(read);
        }
        return bos.toString();
    }
}
