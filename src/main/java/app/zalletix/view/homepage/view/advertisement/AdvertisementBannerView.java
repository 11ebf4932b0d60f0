/*
 * Shows a module's ads as a swipeable banner with a dot indicator in the home-page list.
 * getItemView inflates and caches the layout once. setModel then converts each BannerAdModel into
 * a BaseModel and hides the row when there are none; otherwise it sizes the pager from the module
 * height and installs a fresh BannerAdapter. getItemView must run before setModel, since setModel
 * uses rootView and the pager.
 */
package app.zalletix.view.homepage.view.advertisement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.AdervertisementModel;
import app.zalletix.view.homepage.tradingAreaModel.BannerAdModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.utils.image.DisplayOptionsFactory;
import com.viewpagerindicator.CirclePageIndicator;
import com.sylarix.androidframe.customView.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementBannerView implements IDynamicRecyleItemView {

    private Context context;

    private RelativeLayout rootView;

    private BannerViewPager bannerPager;

    private CirclePageIndicator pageIndicator;

    private DisplayImageOptions imageOptions = DisplayOptionsFactory.create(R.drawable.ic_default_rectangle);

    /**
     * Converted ads for the current bind; the same list is reused across binds and cleared at the
     * start of each one.
     */
    private List<BaseModel> models = new ArrayList<>();

    /**
     * Starts at -1, which differs from any non-negative position, so the first bind always runs.
     */
    private int lastPosition = -1;

    public AdvertisementBannerView(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView() {

        if (rootView == null) {
            rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.advertisement_style1_layout, null);
            bannerPager = (BannerViewPager) rootView.findViewById(R.id.mBannerViewPager);
            pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.mCirclePageIndicator);
        }

        return rootView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean forceBind) {
        // A repeat call for the same position is skipped unless forceBind is set, so the adapter
        // is not rebuilt on every rebind.
        if (lastPosition != position || forceBind) {
            lastPosition = position;
            bindModels((AdervertisementModel) model);
            if (models.size() == 0) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
                applyBannerHeight(model.getModularHeight());
            }
        }
    }


    /**
     * Rebuilds models from the module's parsed list. A null or empty list leaves models empty,
     * which setModel turns into a hidden row.
     */
    private void bindModels(AdervertisementModel model){

        if (models.size() > 0) {
            models.clear();
        }

        List<BannerAdModel> mModels = model.getInnerModelList();
        if (mModels != null && mModels.size() > 0) {

            for (BannerAdModel adModel : mModels) {

                BaseModel baseModel = new BaseModel();

                baseModel.setPicUrl(adModel.getBannerUrl());
                baseModel.setType(adModel.getAdvertisementType());
                baseModel.setTitle(adModel.getTitle());
                baseModel.setContent(adModel.getContent());
                baseModel.setStoreId(adModel.getStoreId());

                // A link containing http becomes the URL; any other non-empty link is stored as
                // linkId, with the literal text null replaced by 0. An empty link sets neither
                // field.
                if (!StringUtils2.isEmpty(adModel.getLinkId())) {
                    if (adModel.getLinkId().contains("http")) {
                        baseModel.setUrl(adModel.getLinkId());
                    } else {
                        String linkID = adModel.getLinkId();
                        if (TextUtils.isEmpty(linkID) || linkID.equals("null")) {
                            linkID = "0";
                        }
                        baseModel.setLinkId(linkID);
                    }
                }

                baseModel.setId(adModel.getAdvertisementId());
                models.add(baseModel);
            }
        }
    }

    /**
     * The height is scaled from the 750-unit design width: a 1080 px wide screen and a modular
     * height of 300 give 1080 * 300 / 750 = 432 px. A new adapter holding the current models is
     * built on each bind.
     */
    private void applyBannerHeight(int modularHeight) {
        //首页Banner高度
        int bannerHeight = scaleHeight(750,modularHeight);
        BannerAdapter bannerAdapter = new BannerAdapter(context, bannerHeight);
        ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = bannerHeight;
            bannerPager.requestLayout();
        }
        bannerAdapter.setBanners(models);
        bannerPager.setAdapter(bannerAdapter);
        // Attached after setAdapter so the indicator reads the pager's new pages.
        pageIndicator.setViewPager(bannerPager);
        // The dots show only for more than one page; INVISIBLE still keeps their space in the
        // layout.
        if (bannerAdapter.getCount() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a height given on a 750-unit design width to pixels at the screen's width; the integer
     * division truncates.
     */
    private int scaleHeight(int designScale, int realHeight) {
        return DensityUtils.getScreenWidth(context) * realHeight / designScale;
    }

}
