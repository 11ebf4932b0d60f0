package app.zalletix.view.customizedView;

import android.content.Context;

import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.BannerByStyleEightHolder;

/**
 * Routes a tapped banner ad to its page (by advertisement type and link id). The context must be
 * a BaseActivity.
 */
public class BannerClickHandler {

    public static void handle(Context context, BannerAdBean bean) {
        BannerByStyleEightHolder.doBannerAdClickIntent(context, bean);
    }

    public static void handleClick(Context context, BannerAdBean bean) {
        BannerByStyleEightHolder.doBannerAdClickIntent(context, bean);
    }
}
