/*
 * Checks under Robolectric that QrCodeGenerator puts a 250-pixel-wide bitmap into an ImageView,
 * with a white corner and a black finder pattern near the top-left, and that the app's SERVEL_URL
 * resource starts with the loopback address.
 */
package com.utils.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;

@RunWith(RobolectricTestRunner.class)
public class QrCodeGeneratorTest {

    @Test
    public void showsQrCodeInTheAppsResourceContext() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getString(R.string.SERVEL_URL).startsWith("http://127.0.0.1"));

        ImageView view = new ImageView(app);
        new QrCodeGenerator().showQrCode("https://example.org/item?itemId=7", view);

        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(250, bitmap.getWidth());
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0)); // quiet zone
        // Walks the diagonal from the corner to the first black pixel, which the top-left finder
        // pattern places just past the quiet zone.
        int firstDark = 0;
        while (bitmap.getPixel(firstDark, firstDark) != Color.BLACK) firstDark++;
        assertTrue(firstDark < 40); // the top-left finder pattern
    }
}
