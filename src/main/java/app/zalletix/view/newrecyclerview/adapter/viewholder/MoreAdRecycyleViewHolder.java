/*
 * Binds a horizontal, scrollable strip of banner ads into an existing item view. bindAdList gives
 * the bound RecyclerView a horizontal LinearLayoutManager and a fresh inner adapter holding the ad
 * list and banner height. The adapter gives every image the same scaled height with a width in
 * proportion, and routes a tap through openBannerAd. openBannerAd copies the ad's fields into a
 * BaseModel and passes it to PageNavigator.handleBannerLink, treating the link id as either a URL
 * or an internal link.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class MoreAdRecycyleViewHolder {

    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private Context context;

    private DisplayImageOptions imageOptions = ImageOptionsFactory.createOptions(R.drawable.list_loading_banner);//加载图片option

    public MoreAdRecycyleViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        // The context is resolved to its activity because openBannerAd later casts it to
        // BaseActivity for navigation.
        context = BusinessCommon.getActivityFromContext(itemView.getContext());
    }

    public void bindAdList(BaseDataBean<List<BannerAdBean>> model, int bannerWidth, int bannerHeight) {
        // Every bind installs a new layout manager and adapter, so no list or scroll state is
        // carried over from the previous data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        RecycleAdViewAdapter adViewAdapter = new RecycleAdViewAdapter(model.getData(), bannerWidth, bannerHeight);
        mRecyclerView.setAdapter(adViewAdapter);
    }

    private class RecycleAdViewAdapter extends RecyclerView.Adapter{
        private List<BannerAdBean> list;
        private int bannerWidth;
        private int bannerHeight;
        public RecycleAdViewAdapter(List<BannerAdBean> list, int bannerWidth, int bannerHeight) {
            this.list = list;
            this.bannerWidth = bannerWidth;
            this.bannerHeight = bannerHeight;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Items are inflated with the application context and no parent, independent of the
            // strip's own context.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle,null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BannerRecycleViewHolder viewHolder = (BannerRecycleViewHolder) holder;
            // The extra right-hand view is shown only on the last banner, and it is hidden on all
            // others because holders are reused while scrolling.
            if (position == list.size() - 1){
                viewHolder.rightView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.rightView.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
            // All items share one height computed from a base width of 750 and the banner height.
            layoutParams.height = BannerFactory.getScaledHeight(context, 750, bannerHeight);
            // Width keeps the ad's proportions with integer division. For an ad width of 300, a
            // banner height of 200 and a scaled height of 100, the width is 300 * 100 / 200 = 150.
            layoutParams.width = list.get(position).getAdvertisementWidth() * layoutParams.height / bannerHeight;//等比缩放
            final BannerAdBean bannerAd = list.get(position);
            // The image is loaded only for a non-null entry, yet the click listener below is still
            // attached for every position.
            if (bannerAd != null) {
                ImageLoader.getInstance().displayImage(bannerAd.getBannerUrl(), ((BannerRecycleViewHolder)holder).imageView, imageOptions);//广告图
            }
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBannerAd(context, bannerAd);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private View rightView;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }
    }

    /**
     * Static so other screens can open an ad the same way. A link id that contains "http" is
     * stored as the model's URL. An empty link id or one without "http", such as a plain numeric
     * id, is kept as the link id.
     */
    public static void openBannerAd(Context context, BannerAdBean bannerAd) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerAd.getContent());

        //判断linkID中是否含有http链接，如果含有，则把linkId转化成Url
        if (StringUtils2.isEmpty(bannerAd.getLinkId()) || !bannerAd.getLinkId().contains("http")) {
            baseModel.setLinkId(bannerAd.getLinkId());
        } else {
            baseModel.setUrl(bannerAd.getLinkId());
        }

        baseModel.setId(bannerAd.getAdvertisementId());
        baseModel.setPrice(bannerAd.getPrice());
        baseModel.setTitle(bannerAd.getTitle());
        baseModel.setType(bannerAd.getAdvertisementType());
        baseModel.setPicUrl(bannerAd.getBannerUrl());
        baseModel.setStoreId(bannerAd.getStoreId());

        // The caller must pass a context that is a BaseActivity, because it is cast before
        // handling the link.
        PageNavigator.handleBannerLink((BaseActivity) context, baseModel);
    }
}
