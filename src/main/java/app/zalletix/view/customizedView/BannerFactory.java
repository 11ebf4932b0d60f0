/*
 * Sizes banners from a design size. A height given for a design width is multiplied by the screen
 * width and divided by that width, with 750 used when no positive width is given. createPager
 * builds a full-width ViewPager whose AdPagerAdapter receives the banners and the design size,
 * plus a Runnable that advances one page every four seconds while the pager is attached to a
 * window. createBannerImage builds one center-cropped picture whose tap goes to
 * BannerClickHandler. The other create methods choose a design width and call createPager, except
 * createSingleBanner, which sizes a single picture.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;

import java.util.List;

/**
 * Builds the banner module views of the custom pages: one image, or a pager of images that turns
 * every few seconds. Heights are given for a design width and scaled to the screen.
 */
public class BannerFactory {

    /**
     * Design width used when a caller passes none, or passes zero or a negative value.
     */
    private static final int DESIGN_WIDTH = 750;
    /**
     * Milliseconds between automatic page turns, and before the first turn after attaching.
     */
    private static final long PAGE_INTERVAL = 4000;
    private static BannerFactory instance;

    /**
     * Creates the shared instance on first use; synchronized so that concurrent first calls cannot
     * create two.
     */
    public static synchronized BannerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new BannerFactory();
        }
        return instance;
    }

    /** Height on this screen of a banner designed at designWidth x designHeight, full width. */
    public static int getBannerHeight(Context context, int designWidth, int designHeight) {
        // Multiplies before dividing to keep integer precision: a 1080 px screen and a 750 x 300
        // design give 1080 * 300 / 750 = 432. A designWidth of 0 or less falls back to 750, which
        // avoids a division by zero.
        if (designWidth <= 0) {
            designWidth = DESIGN_WIDTH;
        }
        return DensityUtils.getScreenWidth(context) * designHeight / designWidth;
    }

    public static int getScaledHeight(Context context, int designWidth, int designHeight) {
        return getBannerHeight(context, designWidth, designHeight);
    }

    public static void handleClick(Context context, BannerAdBean bean) {
        BannerClickHandler.handleClick(context, bean);
    }

    public static void openBanner(Context context, BannerAdBean bean) {
        BannerClickHandler.handleClick(context, bean);
    }

    public static View createBanner(Context context, int height, List<BannerAdBean> list) {
        return createPager(context, DESIGN_WIDTH, height, list);
    }

    public static View createSizedStyledBanner(Context context, int width, int height, List<BannerAdBean> list, int style) {
        return createPager(context, width, height, list);
    }

    public View createSingleBanner(Context context, int height, BannerAdBean bean) {
        ImageView imageView = createBannerImage(context, bean);
        // This height is always scaled against the 750 design width.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getBannerHeight(context, DESIGN_WIDTH, height)));
        return imageView;
    }

    /** One banner picture that opens its banner when tapped. */
    public static ImageView createBannerImage(final Context context, final BannerAdBean bean) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default image shows until the banner URL loads.
        ImageLoader.getInstance().display(bean.getBannerUrl(), R.drawable.ic_img_default, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(context, bean);
            }
        });
        return imageView;
    }

    public View createWidthBanner(Context context, int height, int width, List<BannerAdBean> list) {
        return createPager(context, width, height, list);
    }

    public View createStyledBanner(Context context, int height, List<BannerAdBean> list, int style) {
        return createPager(context, DESIGN_WIDTH, height, list);
    }

    public View createSizedBanner(Context context, int width, int height, List<BannerAdBean> list) {
        return createPager(context, width, height, list);
    }

    static View createPager(Context context, int width, int height, List<BannerAdBean> list) {
        final ViewPager pager = new ViewPager(context);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getBannerHeight(context, width, height)));
        pager.setAdapter(new AdPagerAdapter(list, width, height, context));
        final Runnable turn = new Runnable() {
            @Override
            public void run() {
                // Reads the count on every run, so it follows adapter changes. The modulo wraps
                // from the last page to the first; for example, count 3 at page 2 goes to 0. With
                // one page or none, nothing turns, but the task keeps rescheduling.
                int count = pager.getAdapter().getCount();
                if (count > 1) {
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                }
                // Reposts itself, so the turn repeats until the callback is removed.
                pager.postDelayed(this, PAGE_INTERVAL);
            }
        };
        pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Starts turning only once the pager is in a window, after one full interval.
                pager.postDelayed(turn, PAGE_INTERVAL);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the callback on detach stops the repeating task; reattaching posts it
                // again.
                pager.removeCallbacks(turn);
            }
        });
        return pager;
    }
}
