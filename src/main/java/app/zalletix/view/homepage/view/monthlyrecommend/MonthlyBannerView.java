/*
 * Shows a monthly recommended-stores module as a swipeable banner in which each page is one store
 * card with logo, name, slogan, a follow toggle and up to three product thumbnails. getItemView
 * inflates the layout once and wires a MyBannerAdapter whose onShow callback calls createItemView,
 * so every page view is built eagerly when setModel hands the adapter its data. setModel must run
 * after getItemView because it writes to the views created there; it caps the banner at six stores
 * and hides the page indicator for a single store. Follow state lives in the follow button's
 * background drawable level, 0 meaning not followed and 1 followed: it is seeded from the model
 * when a card is bound and read on each tap to decide which request to send.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.EventHelper;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.store.StoreListPresenterImpl;
import app.zalletix.utils.ImageUrlUtils;
import app.zalletix.view.attention.PopCancelAttention;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.sylarix.module.base.BaseActivity;
import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.remote.RequestParams;
import com.utils.DebouncedClickListener;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.utils.ListUtils;
import com.utils.image.DisplayOptionsFactory;
import com.viewpagerindicator.LinePageIndicator;
import com.sylarix.androidframe.customView.BannerViewPager;

import java.util.List;
import java.util.Map;

public class MonthlyBannerView implements View.OnClickListener, IDynamicRecyleItemView {
    private LinearLayout container;
    private TextView titleView;
    private TextView moreView;
    private BannerViewPager bannerPager;
    private LinePageIndicator pageIndicator;

    private MyBannerAdapter bannerAdapter;

    /**
     * Placeholder display options reused for every logo and product image this view loads.
     */
    private DisplayImageOptions defaultOption = DisplayOptionsFactory.createDisplayOptions(R.drawable.ic_default_rectangle);
    /**
     * Callback the adapter calls once per store to build that store's page; it is created in the
     * constructor so it exists before getItemView builds the adapter.
     */
    private MyBannerAdapter.OnShowItemViewListener showListener;

    private MonthlyRecommendModel model;
    private Activity activity;
    private List<SalerModel> salers;
    /**
     * Starts at -1 so the first setModel call always binds; a repeated position is skipped unless
     * forceUpdate is set.
     */
    private int currentPosition = -1;
    /**
     * Sends the follow and unfollow requests issued from the cards.
     */
    private StoreListPresenterImpl storeService;

    public MonthlyBannerView(Activity activity) {
        this.showListener = new MyBannerAdapter.OnShowItemViewListener() {
            @Override
            public View onShow(SalerModel bannerInfo1) {
                return createItemView(bannerInfo1);
            }
        };
        this.activity = activity;
        storeService=new StoreListPresenterImpl(this.activity);

    }

    @Override
    public View getItemView() {
        if (container == null) {
            container = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.monthly_bannerpager_layout, null);
            bannerPager = (BannerViewPager) container.findViewById(R.id.bvp_trading_area_banner);
            // The adapter starts with an empty list; no pages exist until setModel calls setDatas.
            bannerAdapter = new MyBannerAdapter(362, showListener);
            bannerPager.setAdapter(bannerAdapter);
            titleView = (TextView) container.findViewById(R.id.mTvRecommendSalerTitle);
            moreView = (TextView) container.findViewById(R.id.mTvMoreSaler);
            moreView.setOnClickListener(this);
            pageIndicator = (LinePageIndicator) container.findViewById(R.id.monthly_recommend_pageindeicator);
            // Links the indicator to the pager so it follows the current page.
            pageIndicator.setViewPager(bannerPager);
        }

        return container;
    }

    @Override
    public void setModel(TradingAreaBaseModel tradingAreaBaseModel, int position, boolean forceUpdate) {
        if (currentPosition != position || forceUpdate) {
            currentPosition = position;
            // A null model or an empty store list hides the whole module; the inner views keep
            // whatever they showed before.
            if (tradingAreaBaseModel == null || tradingAreaBaseModel.getInnerModelList().size() == 0) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
                model = (MonthlyRecommendModel) tradingAreaBaseModel;
                titleView.setText(model.getModularTitle());
                // Only the value 1 shows the "more" link; any other value, including the model's
                // default -1, makes it INVISIBLE, which keeps its layout space.
                if (model.getIsShowMore()==1){
                    moreView.setVisibility(View.VISIBLE);
                }else {
                    moreView.setVisibility(View.INVISIBLE);
                }
                salers = model.getInnerModelList();
                // A single page, or none, gets no indicator.
                if (salers.size() <= 1) {
                    pageIndicator.setVisibility(View.INVISIBLE);
                } else {
                    pageIndicator.setVisibility(View.VISIBLE);
                }
                // Caps the banner at six pages: 10 stores give subList(0, 6), stores 0 to 5.
                // setDatas copies the entries into the adapter's own list, so the subList view is
                // not kept.
                if (salers.size() > 6) {
                    List<SalerModel> newList = salers.subList(0, 6);
                    bannerAdapter.setDatas(newList);
                } else {
                    bannerAdapter.setDatas(salers);
                }
                // Returns to the first page after every rebind.
                bannerPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Inflated without a parent; MyBannerAdapter.instantiateItem adds it to the pager later.
     */
    private View createItemView(SalerModel model) {
        View view = LayoutInflater.from(activity).inflate(R.layout.monthly_recommend_saler_linear_item, null);
        bindSaler(view, model);
        return view;
    }

    /**
     * Fills one store card; the picture container must hold at least as many RelativeLayout
     * children as products shown (up to three), because children are fetched by index and cast
     * directly.
     */
    private void bindSaler(View itemView, final SalerModel saler) {
        ImageView logoView = (ImageView) itemView
                .findViewById(R.id.mIvMonthlyRecommendStoreLogo);
        TextView titleText = (TextView) itemView
                .findViewById(R.id.mTvMonthlyRecommendStoreTitle);// 商户title

        ((ViewGroup) logoView.getParent()).setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // Tapping the logo's parent opens the store dialog; here the string store
                        // id goes through Integer.parseInt, while the follow requests below use
                        // NumberUtils.toInt.
                        BusinessCommon.showOpenStoreDialog(activity, Integer.parseInt(saler.getStoreId()));
                    }
                });
        final ImageView followView = (ImageView) itemView
                .findViewById(R.id.mTvMonthlyRecommendStoreFollowed); // 商户关注

        TextView sloganText = (TextView) itemView
                .findViewById(R.id.mTvMonthlyRecommendStoreSlogan);// 商户简介
        LinearLayout pictureLayout = (LinearLayout) itemView.findViewById(R.id.mLlytMonthlyRecommendStorePictureContent);// 商户图片信息的容器

        // 关注操作后界面的刷新的，状态的更新
        followView.getBackground().setLevel(saler.getFollowStatus());

        // 关注事件的操作
        followView.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onSingleClick(View v) {
                // State is read from the drawable level rather than the model, so a successful
                // follow or unfollow since binding decides what the next tap does.
                int level = followView.getBackground().getLevel();
                if (level == 0) {
                    // Level 0 follows immediately with AttentionStatus 1; on success the level
                    // becomes 1, so the next tap takes the unfollow branch, and on failure the
                    // level is left unchanged.
                    storeService.setIsAttentionStoreAction(
                            buildAttentionParams(NumberUtils.toInt(saler.getStoreId()), 1),
                            new BaseCallBack.SubmitCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showToast(activity, "");
                                    EventHelper.postDismiss();
                                    followView.getBackground().setLevel(1);
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                } else if (level == 1) {
                    // Level 1 unfollows only after the user confirms in PopCancelAttention; it
                    // then sends AttentionStatus 0, and on success shows the cancel message and
                    // drops the level back to 0.
                    PopCancelAttention.show(activity, v, new PopCancelAttention.OnItemBtClick() {
                        @Override
                        public void setNotAttention() {
                            storeService.setIsAttentionStoreAction(buildAttentionParams(NumberUtils.toInt(saler.getStoreId()), 0), new BaseCallBack.SubmitCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showMessage(activity, "已经取消关注");
                                    EventHelper.postDismiss();
                                    followView.getBackground().setLevel(0);
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                        }
                    });
                }
            }
        });

        // 商户名称
        String title = saler.getStoreName();
        // An empty value, null or the literal text "null" all render as blank; a store name of
        // "null" from the server shows nothing.
        titleText.setText(TextUtils.isEmpty(title) ? "" : title.equals("null")
                ? "" : title);

        // 商户Logo
        String logoUrl = saler.getStoreLogo();
        // The logo is requested at size 100 and product pictures at size 200 through
        // ImageUrlUtils.
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(logoUrl, 100), logoView, defaultOption);

        // 商户简介摘要
        String summary = saler.getStoreSign();
        sloganText.setText(TextUtils.isEmpty(summary) ? "" : summary
                .equals("null") ? "" : summary);

        List recommendSalerProdList = ListUtils.sizeOf(saler
                .getProductList());
        if (recommendSalerProdList != null
                && recommendSalerProdList.size() > 0) {
            // At most three products are shown: with 5 products, children 0 to 2 are filled, and
            // with fewer, the unused child slots keep their freshly inflated layout content.
            for (int i = 0; i < Math.min(3, recommendSalerProdList.size()); i++) {
                ModularData salerProd = (ModularData) recommendSalerProdList.get(i);
                RelativeLayout relativeLayout = (RelativeLayout) pictureLayout.getChildAt(i);
                // The product is stored in the tag so the click listener reads it back at click
                // time instead of capturing it.
                relativeLayout.setTag(salerProd);

                relativeLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        if (view.getTag() != null && view.getTag() instanceof ModularData) {
                            ModularData data = (ModularData) view.getTag();
                            PageNavigator.openProductInStore(activity,data.getLocalItemId()+"",data.getStoreId()+"");
                        }
                    }
                });

                // 商品价格
                TextView salerProdPrice = (TextView) relativeLayout.findViewById(R.id.tv_price);
                // The member price is shown as its plain string form, with no currency formatting.
                salerProdPrice.setText("" + salerProd.getMemberPrice());
                // 商品图片
                ImageView salerProdImgBack = (ImageView) relativeLayout.findViewById(R.id.imageview_back);
                String url = salerProd.getPicUrl();
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(url, 200), salerProdImgBack, defaultOption);
            }
        }
    }

    /**
     * Builds the follow request body; with no logged-in customer both CustomerId and StoreId are
     * sent as "0". For example, customer 42 following store 7 gives CustomerId "42", StoreId "7",
     * AttentionStatus "1".
     */
    private RequestParams buildAttentionParams(int storeId, int status) {
        RequestParams requestParams = new RequestParams();
        Map<String, String> map = new ArrayMap<>();
        map.put("CustomerId", CustomerSession.hasCustomer() ? String.valueOf(CustomerSession.getCurrentCustomerId()) : "0");
        map.put("StoreId", CustomerSession.hasCustomer() ? String.valueOf(storeId) : "0");
        map.put("AttentionStatus", String.valueOf(status));
        requestParams.setParams(map);
        return requestParams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvMoreSaler:
                // Opens the full list for this module using the model from the last setModel; the
                // activity is cast to BaseActivity.
                PageNavigator.openStorePreferentialCompat((BaseActivity)activity,model.getModularId(),model.getModularTitle());
                break;
        }
    }
}
