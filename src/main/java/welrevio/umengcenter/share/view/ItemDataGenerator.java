/*
 * Contract for building share-panel items from platforms. DefaultItemDataGenerator implements it
 * with labels and coloured circles.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;

import java.util.List;

import welrevio.umengcenter.share.Platform;

/**
 * 把平台列表转成分享面板的各项
 */
public interface ItemDataGenerator {
    List<ShareItem> generate(Context context, Platform[] platforms);
}
