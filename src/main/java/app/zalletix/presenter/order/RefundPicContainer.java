/*
 * Keeps bitmaps in an ordered list addressed by position; remove shifts later entries down, so
 * indices held by callers change after a removal.
 */
package app.zalletix.presenter.order;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款凭证图片，按位置存放；删除后后面的图片前移。
 */
public class RefundPicContainer {

    private final List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * An index at or past the end appends instead of placing at that index, so put(5, b) on a
     * two-item list stores b at index 2.
     */
    public void put(int index, Bitmap bitmap) {
        if (index < bitmaps.size()) {
            bitmaps.set(index, bitmap);
        } else {
            bitmaps.add(bitmap);
        }
    }

    public Bitmap get(int index) {
        return bitmaps.get(index);
    }

    public void remove(int index) {
        bitmaps.remove(index);
    }

    public int size() {
        return bitmaps.size();
    }
}
