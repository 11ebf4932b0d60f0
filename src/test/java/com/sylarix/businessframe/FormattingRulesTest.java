/*
 * Pins the text that screens build for thumbnail URLs, distances and file sizes. Robolectric runs
 * at xhdpi, so the density used in URL sizing is 2, and the requested size is mapped to a fixed
 * size bucket.
 */
package com.sylarix.businessframe;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sylarix.androidframe.common.file.FileSizeFormatter;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.businessframe.util.distance.DistanceFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "xhdpi")
public class FormattingRulesTest {

    @Test
    public void thumbnailUrlsAskForTheBucketOfTheLongSide() {
        Context context = RuntimeEnvironment.getApplication();
        // the size is halved after scaling by density (2 on xhdpi): 200 asks for the 200 bucket
        assertEquals("http://img.test/a.jpg_200200.jpg", ImageUrlUtils.getSizedUrl(context, "http://img.test/a.jpg", 200));
        // On this host the size is added as an @ suffix instead of a _WH.jpg suffix; a request for
        // 40 gets the 100 bucket.
        assertEquals("http://x.alimmdn.com/b.png@100100", ImageUrlUtils.buildUrl(context, "http://x.alimmdn.com/b.png", 40));
        // A request for 1000 gets the 960 bucket.
        assertEquals("http://img.test/c.jpg_960960.jpg", ImageUrlUtils.getResizedUrl(context, "http://img.test/c.jpg", 1000));
        // A gif URL is returned unchanged, and a null URL gives an empty string.
        assertEquals("http://img.test/d.gif", ImageUrlUtils.resize(context, "http://img.test/d.gif", 200));
        assertEquals("", ImageUrlUtils.convert(context, null, 200));
    }

    @Test
    public void distancesAndSizesReadAsTheScreensShowThem() {
        // 999.9 is cut down to 999m and not rounded up to 1.0km; text is parsed, so "1500" becomes
        // 1.5km, and text that isn't a number gives "".
        assertEquals("999m", DistanceFormatter.format(999.9));
        assertEquals("1.5km", DistanceFormatter.format("1500"));
        assertEquals("", DistanceFormatter.format("far"));
        // Sizes step by 1024, and KB and MB are shown with one decimal.
        assertEquals("512B", FileSizeFormatter.formatSize(512));
        assertEquals("1.5KB", FileSizeFormatter.formatSize(1536));
        assertEquals("2.0MB", FileSizeFormatter.formatSize(2 * 1024 * 1024));
    }
}
