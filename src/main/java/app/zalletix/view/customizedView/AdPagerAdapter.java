/*
 * Pages one banner image per BannerAdBean, inflating each page when the pager asks for it. Each
 * image is given a height from BannerFactory, based on the module width and banner height, and a
 * width of the screen width minus 80. A tap on a page hands its bean to BannerFactory.openBanner.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BannerAdBean> list;
    private int bannerHeight;
    private int modularWidth;

    private LayoutInflater mLayoutInflater;

    public AdPagerAdapter(List<BannerAdBean> list, int modularWidth, int bannerHeight, Context context) {
        this.list = list;
        this.context = context;
        this.bannerHeight = bannerHeight;
        this.modularWidth = modularWidth;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a plain identity
        // check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is created on first use from the container's context and then reused for
        // every later page.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(container.getContext());
        }
        final BannerAdBean bannerAd = list.get(position);
        View itemView = mLayoutInflater.inflate(R.layout.pager, container, false);
        PorterShapeImageView porterShapeImageView = (PorterShapeImageView) itemView.findViewById(R.id.vp_banner_iv);

        ViewGroup.LayoutParams layoutParams = porterShapeImageView.getLayoutParams();
        layoutParams.height = BannerFactory.getBannerHeight(context, modularWidth, bannerHeight);
        // The width is the screen width less 80 pixels, whatever the module width is.
        layoutParams.width = DensityUtils.getScreenWidth(context) - 80;

        porterShapeImageView.setLayoutParams(layoutParams);
        porterShapeImageView.postInvalidate();

        ImageLoader.getInstance().display(bannerAd.getBannerUrl(), R.drawable.ic_img_default, porterShapeImageView);

        // The page must already be attached to the container before it is returned, or the pager
        // shows nothing.
        container.addView(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bannerAd is captured per page, so each page opens its own banner.
                BannerFactory.openBanner(context, bannerAd);
            }
        });
        return itemView;
    }

}
