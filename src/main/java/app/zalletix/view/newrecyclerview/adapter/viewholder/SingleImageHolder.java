/*
 * Shows one full-width banner image in a RecyclerView row, using the first `BannerAdBean` of the
 * bound list. The public `setPosition` hides the row when the list is empty. Otherwise it sizes
 * the image to the screen width and a height from `BannerFactory`, then loads the URL with
 * Universal Image Loader. Tapping the image forwards that first ad to `BannerClickHandler`. A
 * private overload does the same sizing for a single bean and loads it with Glide instead.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerClickHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.adapter.listener.SingleViewClick;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;

import java.util.List;

public class SingleImageHolder extends RecyclerView.ViewHolder {
    ImageView img;
    SingleViewClick listener;
    BaseDataBean<List<BannerAdBean>> mBean;
    /**
     * Built once in the constructor with the banner placeholder drawable and reused on every bind.
     */
    DisplayImageOptions displayImageOptions ;


    public SingleImageHolder(View itemView, SingleViewClick handler) {
        super(itemView);
        displayImageOptions= ImageOptionsFactory.create(R.drawable.list_loading_banner);
        listener = handler;
        img = (ImageView) itemView.findViewById(R.id.img);
        // Clicks stay disabled until `setPosition` installs a listener for bound data.
        img.setOnClickListener(null);
    }

    /**
     * `postion` is the adapter position and is captured by the click listener below.
     */
    public void setPosition(Context context, BaseDataBean<List<BannerAdBean>> bean, int postion) {

        // An empty or null list collapses the row with GONE instead of showing a blank image.
        if (bean.getData() == null || bean.getData() == null || bean.getData().size() == 0) {
            itemView.setVisibility(View.GONE);

        } else {
            itemView.setVisibility(View.VISIBLE);
            mBean = bean;
            // Each bind replaces the previous listener, and the listener reads `mBean` at click
            // time.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only handle the click if the bound data still belongs to this position
                    if (mBean != null && mBean.getData() != null && mBean.getData().size() != 0) {
                        if (mBean.getPosition() == postion) {
                            BannerClickHandler.handleClick(context, mBean.getData().get(0));
                        }
                    }
                }
            });

            ViewGroup.LayoutParams lp = img.getLayoutParams();
            int width = DensityUtils.getScreenWidth(context);
            // The height comes from `BannerFactory`, given a 750 reference width and the module's
            // configured height.
            int height = BannerFactory.getBannerHeight(context, 750, bean.getModularHeight());
            lp.width = width;
            lp.height = height;
            img.setLayoutParams(lp);
            img.requestLayout();

            // Only the first ad in the list is displayed, requested at size 800.
            String imageUrl = ImageUrlUtils.buildUrl(context, bean.getData().get(0).getBannerUrl(), 800);
            ImageLoader.getInstance().displayImage(imageUrl, img, displayImageOptions);
        }
    }

    /**
     * Tags the image with its index and matches the sizing above. It skips loading when the URL is
     * empty, which leaves whatever image was there before.
     */
    private void setPosition(Context _this, BaseDataBean<BannerAdBean> bean, int index, boolean isRefresh) {
        img.setTag(R.id.indexTag, index);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        lp.width = DensityUtils.getScreenWidth(_this);

        int height = BannerFactory.getBannerHeight(_this, 750, bean.getModularHeight());

        lp.height = height;
        img.setLayoutParams(lp);
        img.requestLayout();

        if (!bean.getData().getBannerUrl().isEmpty()) {
            String imageUrl = ImageUrlUtils.buildUrl(_this, bean.getData().getBannerUrl(), 800);
            Glide.with(_this)
                    .load(imageUrl)
                    .fitCenter()
                    .into(img);
        }
    }
}
