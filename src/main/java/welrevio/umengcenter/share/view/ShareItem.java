/*
 * Mutable holder for one share-panel entry. DefaultItemDataGenerator sets platform, label and
 * drawable, and leaves iconRes at 0.
 */
package welrevio.umengcenter.share.view;

import android.graphics.drawable.Drawable;

import welrevio.umengcenter.share.Platform;

/**
 * 分享面板中的一项
 */
public class ShareItem {
    public Platform platform;
    public CharSequence label;
    public int iconRes;
    public Drawable drawable;
}
