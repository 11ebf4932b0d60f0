/*
 * Encodes text as a CODE_128 barcode with ZXing and draws it into an ARGB_8888 bitmap. Set modules
 * are drawn opaque black and all others opaque white. encode and createBitmap return the same
 * result as createBarCode.
 */
package app.zalletix.view.order;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * CODE_128 条形码图片。
 */
public class BarCodeBitmapCreator {

    public static Bitmap createBarCode(String content, int width, int height) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height);
        // The bitmap takes the matrix's own width and height, and the pixel array is indexed by
        // them.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: in a matrix 200 wide, module (5, 2) lands at 2*200+5 = 405.
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static Bitmap encode(String content, int width, int height) throws WriterException {
        return createBarCode(content, width, height);
    }

    public static Bitmap createBitmap(String content, int width, int height) throws WriterException {
        return createBarCode(content, width, height);
    }
}
