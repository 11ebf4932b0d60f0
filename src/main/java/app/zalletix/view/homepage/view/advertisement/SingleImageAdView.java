/*
 * Shows the first ad of a module as one full-width image that opens the ad's link when tapped.
 * getItemView inflates and caches the layout and, through a post to the UI thread, widens the root
 * to the screen width. setModel then sizes the image from the module height, loads a resized URL
 * and installs a click listener for that ad. The listener builds a BaseModel and passes it to
 * PageNavigator.handleBannerLink.
 */
package app.zalletix.view.homepage.view.advertisement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.utils.ImageUrlUtils;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.AdervertisementModel;
import app.zalletix.view.homepage.tradingAreaModel.BannerAdModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.utils.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.utils.image.DisplayOptionsFactory;

public class SingleImageAdView implements IDynamicRecyleItemView {

    private Context context;

    /**
     * Starts at -1 so the first bind runs for any non-negative position.
     */
    private int lastPosition = -1;

    private LinearLayout rootView;
    private ImageView imageView;

    private DisplayImageOptions imageOptions = DisplayOptionsFactory.create(R.drawable.ic_default_rectangle);

    public SingleImageAdView(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView() {

        if (rootView == null) {
            rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.advertisement_style0_layout, null);
            imageView = (ImageView) rootView.findViewById(R.id.mSingleImage);

            // Runs later on the UI thread rather than during inflation. If the root still has no
            // layout params at that point, it gets new ones with screen width and full height;
            // otherwise only its width is changed.
            rootView.post(new Runnable() {
                @Override
                public void run() {

                    ScreenUtils.getInstance().init(context);
                    int screenWidth = ScreenUtils.getInstance().getScreenWidth();
                    if (rootView.getLayoutParams() == null) {
                        rootView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        rootView.getLayoutParams().width = screenWidth;
                    }
                    rootView.requestLayout();
                }
            });
        }

        return rootView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean forceBind) {

        // The same position without forceBind skips the whole bind, including the click listener.
        if (lastPosition != position || forceBind) {
            lastPosition = position;
            // Only the first entry is used. The click listener below captures it, so each bind
            // replaces the listener with one for its own ad.
            final BannerAdModel bannerAd = ((AdervertisementModel) model).getInnerModelList().get(0);

            //栏目高度(根据画布为750宽度)
            int modularHeight = model.getModularHeight();
            //图片对应实际高度length
            int imageHeight = scaleHeight(750, modularHeight);
            // Height from the 750-wide design: with a 720 px screen and a modular height of 250,
            // 720 * 250 / 750 = 240 px.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = imageHeight;
            }
            imageView.requestLayout();

            String modularUrl = bannerAd.getBannerUrl();
            modularUrl = ImageUrlUtils.getSizedUrl(modularUrl, 800);
            ImageLoader.getInstance().displayImage(modularUrl, imageView, imageOptions);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseModel baseModel = new BaseModel();

                    baseModel.setContent(bannerAd.getContent());
                    // A link containing http is kept as the URL; otherwise it becomes linkId,
                    // where null, empty or the text null turns into 0, so every tap sets one of
                    // the two.
                    if (!StringUtils2.isEmpty(bannerAd.getLinkId()) && bannerAd.getLinkId().contains("http")) {
                        baseModel.setUrl(bannerAd.getLinkId());
                    } else {
                        String linkID = bannerAd.getLinkId();
                        if (TextUtils.isEmpty(linkID) || linkID.equals("null")) {
                            linkID = "0";
                        }
                        baseModel.setLinkId(linkID);
                    }

                    baseModel.setId(bannerAd.getAdvertisementId());
                    baseModel.setPrice(bannerAd.getPrice());
                    baseModel.setTitle(bannerAd.getTitle());
                    baseModel.setType(bannerAd.getAdvertisementType());
                    baseModel.setPicUrl(bannerAd.getBannerUrl());
                    baseModel.setStoreId(bannerAd.getStoreId());
                    // The context is cast to MainActivity, so this view must be built with a
                    // MainActivity context or a tap throws ClassCastException.
                    PageNavigator.handleBannerLink((MainActivity) context, baseModel);
                }
            });
        }
    }

    private int scaleHeight(int designScale, int realHeight) {
        return DensityUtils.getScreenWidth(context) * realHeight / designScale;
    }

}
