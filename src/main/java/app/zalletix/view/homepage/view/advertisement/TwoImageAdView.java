/*
 * Shows the first two ads of a module side by side at equal height, each opening its ad's link
 * when tapped. getItemView inflates the layout once, sets the root to full width and wrapped
 * height, and attaches one shared click listener to both images. setModel sets their heights from
 * the module height, stores each ad as its image's tag and loads resized images. The listener
 * finds the ad only through that tag, so taps before the first full bind do nothing.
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
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.AdervertisementModel;
import app.zalletix.view.homepage.tradingAreaModel.BannerAdModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.utils.image.DisplayOptionsFactory;

import java.util.List;

public class TwoImageAdView implements IDynamicRecyleItemView {

    private Context context;
    private DisplayImageOptions imageOptions = DisplayOptionsFactory.create(R.drawable.ic_default_rectangle);

    /**
     * Starts at -1 so the first bind runs for any non-negative position.
     */
    private int lastPosition = -1;
    private LinearLayout rootView;
    private ImageView firstImage;
    private ImageView secondImage;
    private boolean isLoaded = true;
    private boolean isVisible = true;

    public TwoImageAdView(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView() {

        if (rootView == null) {
            rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.advertisement_style2_layout, null);

            // A view inflated with no parent has null layout params, so new ones are normally
            // created here.
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams == null) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootView.setLayoutParams(lp);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rootView.requestLayout();

            firstImage = (ImageView) rootView.findViewById(R.id.mFirstImage);
            secondImage = (ImageView) rootView.findViewById(R.id.mSecondImage);

            // clickListener is a field set during construction, so it is non-null by the time it
            // is attached here.
            firstImage.setOnClickListener(clickListener);
            secondImage.setOnClickListener(clickListener);
        }

        return rootView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean forceBind) {
        // Repeat binds for the same position are skipped unless forceBind is set.
        if (lastPosition != position || forceBind) {
            lastPosition = position;

            List<BannerAdModel> modelList = ((AdervertisementModel) model).getInnerModelList();
            // A null list or one with fewer than two ads hides the module, as indexes 0 and 1
            // are read.
            if (modelList == null || modelList.size() < 2) {
                // Returning early keeps any tags from an earlier bind on the now hidden images.
                rootView.setVisibility(View.GONE);
                return;
            }
            rootView.setVisibility(View.VISIBLE);

            //栏目高度(根据画布为750宽度)
            int modularHeight = model.getModularHeight();
            //图片对应实际高度length
            int imageHeight = scaleHeight(750, modularHeight);

            // Height from the 750-wide design: a 720 px screen with modular height 300 gives 720 *
            // 300 / 750 = 288 px, used for both images.
            ViewGroup.LayoutParams firstParams = firstImage.getLayoutParams();
            if (firstParams != null) {
                firstParams.height = imageHeight;
            }
            ViewGroup.LayoutParams secondParams = secondImage.getLayoutParams();
            if (secondParams != null) {
                secondParams.height = imageHeight;
            }
            rootView.requestLayout();

            //保存数据Model
            firstImage.setTag(modelList.get(0));
            // The tag carries the ad to the shared click listener; entries after index 1 are not
            // shown.
            secondImage.setTag(modelList.get(1));

            String firstImgUrl = modelList.get(0).getBannerUrl();
            firstImgUrl = ImageUrlUtils.getSizedUrl(firstImgUrl, 400);

            String secondImgUrl = modelList.get(1).getBannerUrl();
            secondImgUrl = ImageUrlUtils.getSizedUrl(secondImgUrl, 400);

            //加载该位置的图片
            ImageLoader.getInstance().displayImage(firstImgUrl, firstImage, imageOptions);
            ImageLoader.getInstance().displayImage(secondImgUrl, secondImage, imageOptions);

        }
    }

    /**
     * Converts a design height on a 750-unit width to pixels at the current screen width,
     * truncating the division.
     */
    private int scaleHeight(int designScale, int realHeight) {
        return DensityUtils.getScreenWidth(context) * realHeight / designScale;
    }

    /**
     * Reads the ad from the tapped view's tag; a null tag means no bind has set one yet.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            BannerAdModel modularModel = (BannerAdModel) v.getTag();

            if (modularModel != null) {

                BaseModel baseModel = new BaseModel();

                baseModel.setContent(modularModel.getContent());
                // A link containing http goes to the URL; otherwise linkId is set, with null,
                // empty or the text null turned into 0.
                if (!StringUtils2.isEmpty(modularModel.getLinkId()) && modularModel.getLinkId().contains("http")) {
                    baseModel.setUrl(modularModel.getLinkId());
                } else {
                    String linkID = modularModel.getLinkId();
                    if (TextUtils.isEmpty(linkID) || linkID.equals("null")) {
                        linkID = "0";
                    }
                    baseModel.setLinkId(linkID);
                }

                baseModel.setId(modularModel.getAdvertisementId());
                baseModel.setPrice(modularModel.getPrice());
                baseModel.setTitle(modularModel.getTitle());
                baseModel.setType(modularModel.getAdvertisementType());
                baseModel.setPicUrl(modularModel.getBannerUrl());
                baseModel.setStoreId(modularModel.getStoreId());

                // The cast requires the view to have been created with a BaseActivity context.
                PageNavigator.handleBannerLink((BaseActivity) context, baseModel);
            }
        }

    };
}
