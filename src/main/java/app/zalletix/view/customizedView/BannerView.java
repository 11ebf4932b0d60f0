package app.zalletix.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.homepage.BannerAdBean;

import java.util.List;

/**
 * Banner module of the old custom pages: style 1 a turning pager of the banners, styles 2 and 3
 * the first two or three banners side by side; heights scale from the module's.
 */
public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }

    public void setBannerData(Activity activity, int style, List<BannerAdBean> banners, int height) {
        removeAllViews();
        if (banners == null || banners.isEmpty()) {
            return;
        }
        if (style == 1) {
            addView(BannerFactory.createBanner(activity, height, banners));
            return;
        }
        LinearLayout row = new LinearLayout(activity);
        int count = Math.min(banners.size(), style);
        for (int i = 0; i < count; i++) {
            row.addView(BannerFactory.createBannerImage(activity, banners.get(i)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, BannerFactory.getBannerHeight(activity, 750, height)));
    }
}
