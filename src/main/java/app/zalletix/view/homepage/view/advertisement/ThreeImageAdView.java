/*
 * Shows the first three ads of a module side by side as images of equal height, each opening its
 * ad's link when tapped. getItemView inflates the layout once, forces the root to full width with
 * wrapped height, and hooks one shared click listener to all three images. setModel then sets the
 * image heights from the module height, stores each ad as its image's tag and loads resized URLs.
 * The listener reads the ad back from the tag, so the two meet only through those tags.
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

public class ThreeImageAdView implements IDynamicRecyleItemView {

    private Context context;
    private DisplayImageOptions imageOptions = DisplayOptionsFactory.create(R.drawable.ic_default_rectangle);

    /**
     * Starts at -1 so the first bind runs for any non-negative position.
     */
    private int lastPosition = -1;
    private LinearLayout rootView;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;


    public ThreeImageAdView(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView() {

        if (rootView == null) {
            rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.advertisement_style3_layout, null);

            // A view inflated with a null parent has no layout params, so the first branch is the
            // usual one.
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams == null) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootView.setLayoutParams(lp);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rootView.requestLayout();

            // clickListener is a field set during construction, before this method can run, so it
            // is already non-null when attached below.
            firstImage = (ImageView) rootView.findViewById(R.id.mFirstImage);
            secondImage = (ImageView) rootView.findViewById(R.id.mSecondImage);
            thirdImage = (ImageView) rootView.findViewById(R.id.mThirdImage);

            //添加点击事件
            firstImage.setOnClickListener(clickListener);
            secondImage.setOnClickListener(clickListener);
            thirdImage.setOnClickListener(clickListener);
        }

        return rootView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean forceBind) {

        // A bind for the same position is skipped unless forceBind is set.
        if (lastPosition != position || forceBind) {
            lastPosition = position;

            List<BannerAdModel> modelList = ((AdervertisementModel) model).getInnerModelList();
            // A null list or one with fewer than three ads hides the module, since indexes 0 to 2
            // are read.
            if (modelList == null || modelList.size() < 3) {
                // Returning here leaves the tags from any earlier bind on the hidden images.
                rootView.setVisibility(View.GONE);
                return;
            }
            rootView.setVisibility(View.VISIBLE);

            //栏目高度(根据画布为750宽度)
            int modularHeight = model.getModularHeight();
            //图片对应实际高度length
            int imageHeight = scaleHeight(750, modularHeight);

            // Height from the 750-wide design: with a 1080 px screen and modular height 220, 1080
            // * 220 / 750 = 316 px after truncation, and all three images get it.
            ViewGroup.LayoutParams firstParams = firstImage.getLayoutParams();
            if (firstParams != null) {
                firstParams.height = imageHeight;
            }
            ViewGroup.LayoutParams secondParams = secondImage.getLayoutParams();
            if (secondParams != null) {
                secondParams.height = imageHeight;
            }
            ViewGroup.LayoutParams thirdParams = thirdImage.getLayoutParams();
            if (thirdParams != null) {
                thirdParams.height = imageHeight;
            }
            // One layout request covers all three height changes.
            rootView.requestLayout();

            //保存数据Model
            firstImage.setTag(modelList.get(0));
            // Each image's tag holds its ad, the only link between this bind and the shared click
            // listener; entries past index 2 are not shown.
            secondImage.setTag(modelList.get(1));
            thirdImage.setTag(modelList.get(2));

            String firstImgUrl = modelList.get(0).getBannerUrl();
            firstImgUrl = ImageUrlUtils.getSizedUrl(firstImgUrl, 400);

            String secondImgUrl = modelList.get(1).getBannerUrl();
            secondImgUrl = ImageUrlUtils.getSizedUrl(secondImgUrl, 400);

            String thirdImgUrl = modelList.get(2).getBannerUrl();
            thirdImgUrl = ImageUrlUtils.getSizedUrl(thirdImgUrl, 400);

            // 加载该位置的图片
            ImageLoader.getInstance().displayImage(firstImgUrl, firstImage, imageOptions);
            ImageLoader.getInstance().displayImage(secondImgUrl, secondImage, imageOptions);
            ImageLoader.getInstance().displayImage(thirdImgUrl, thirdImage, imageOptions);
        }
    }

    /**
     * Pixel height for a value on the 750-unit design width, scaled by the screen width with
     * integer division.
     */
    private int scaleHeight(int designScale, int realHeight) {
        return DensityUtils.getScreenWidth(context) * realHeight / designScale;
    }

    /**
     * Shared by all three images; a tap on an image with no ad tag, as before the first full bind,
     * does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            BannerAdModel modularModel = (BannerAdModel) v.getTag();

            if (modularModel != null) {

                BaseModel baseModel = new BaseModel();

                baseModel.setContent(modularModel.getContent());
                // A link containing http becomes the URL; anything else goes to linkId, with null,
                // empty or the text null mapped to 0.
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

                // The context is cast to BaseActivity, so the view must be created from such an
                // activity.
                PageNavigator.handleBannerLink((BaseActivity) context, baseModel);
            }
        }

    };
}
