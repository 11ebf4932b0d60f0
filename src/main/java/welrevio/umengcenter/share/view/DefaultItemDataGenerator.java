/*
 * Turns an array of Platform values into share-panel items, one per element and in the same order,
 * each with a Chinese label from labelOf and a solid oval GradientDrawable coloured by colorOf. A
 * null array gives an empty list. The two switch helpers share the same case layout, and any
 * platform without its own case falls to the default branch in each.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;

/**
 * 每个平台一项：中文名称和一个纯色圆形图标。
 */
public class DefaultItemDataGenerator implements ItemDataGenerator {

    @Override
    public List<ShareItem> generate(Context context, Platform[] platforms) {
        List<ShareItem> items = new ArrayList<ShareItem>();
        if (platforms == null) {
            return items;
        }
        // 44 dp converted to pixels and truncated by the cast: density 3.0 gives 132, density 1.5
        // gives 66.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        for (Platform platform : platforms) {
            ShareItem item = new ShareItem();
            item.platform = platform;
            item.label = labelOf(platform);
            // A new drawable is made for each item, so no two items share drawable state.
            GradientDrawable icon = new GradientDrawable();
            icon.setShape(GradientDrawable.OVAL);
            icon.setColor(colorOf(platform));
            icon.setSize(size, size);
            item.drawable = icon;
            items.add(item);
        }
        return items;
    }

    private static String labelOf(Platform platform) {
        // Switching on a null element throws NullPointerException, so the array must not contain
        // nulls.
        switch (platform) {
            case WEIXIN: return "微信好友";
            case WEIXIN_CIRCLE: return "朋友圈";
            case QQ: return "QQ";
            case QZONE: return "QQ空间";
            case SINA: return "新浪微博";
            case SMS: return "短信";
            case COPY_LINK: return "复制链接";
            case QR_CODE: return "二维码";
            case POSTER: return "海报";
            default: return "多图分享";
        }
    }

    private static int colorOf(Platform platform) {
        switch (platform) {
            case WEIXIN: return 0xFF2DC100;
            case WEIXIN_CIRCLE: return 0xFF1AAD19;
            case QQ: return 0xFF12B7F5;
            case QZONE: return 0xFFFECE00;
            case SINA: return 0xFFE6162D;
            case SMS: return 0xFF4CAF50;
            case COPY_LINK: return 0xFF607D8B;
            case QR_CODE: return 0xFF333333;
            case POSTER: return 0xFFFF7043;
            default: return 0xFF7E57C2;
        }
    }
}
