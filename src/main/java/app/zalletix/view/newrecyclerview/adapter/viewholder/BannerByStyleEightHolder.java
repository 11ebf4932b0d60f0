/*
 * Binds a three-image banner block: the list's first entry fills the large left image, and the
 * second and third fill the right-hand top and bottom images, each image opening its own banner on
 * click. doBannerAdClickIntent turns one BannerAdBean into a BaseModel and hands it to
 * PageNavigator.handleBannerLink. It is static, so it can be called with any context that is a
 * BaseActivity, without a holder.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

/**
 * function:自定义页面-
 */
public class BannerByStyleEightHolder extends RecyclerView.ViewHolder {


    private Context mContext;
    @Bind(R.id.banner_left_big_iv)
    ImageView leftBannerView;
    @Bind(R.id.banner_right_small_one_iv)
    ImageView rightTopBannerView;
    @Bind(R.id.banner_right_small_two_iv)
    ImageView rightBottomBannerView;
    private DisplayImageOptions options;

    public BannerByStyleEightHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // Built here with a default placeholder, while setData passes its own placeholder drawable
        // to each displayImage call.
        options = ImageOptionsFactory.create(R.drawable.ic_img_default);
    }

    public void setData(BaseDataBean<List<BannerAdBean>> dataBean) {
        // The list needs at least three entries: the get(0) to get(2) calls in the image loads
        // below throw otherwise, and each click handler reads from this same list when tapped.
        final List<BannerAdBean> bannerList = dataBean.getData();
        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doBannerAdClickIntent(mContext, bannerList.get(0));
            }
        });

        rightTopBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doBannerAdClickIntent(mContext, bannerList.get(1));
            }
        });

        rightBottomBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doBannerAdClickIntent(mContext, bannerList.get(2));
            }
        });
        // Index 0 goes to the large left image and indices 1 and 2 to the right top and bottom
        // images, matching the click handlers above.
        ImageLoader.getInstance().displayImage(bannerList.get(0).getBannerUrl(), R.drawable.list_loading_goods2, leftBannerView);
        ImageLoader.getInstance().displayImage(bannerList.get(1).getBannerUrl(), R.drawable.list_loading_goods2, rightTopBannerView);
        ImageLoader.getInstance().displayImage(bannerList.get(2).getBannerUrl(), R.drawable.list_loading_goods2, rightBottomBannerView);

    }

    /**
     * 广告点击事件
     */
    public static void doBannerAdClickIntent(Context context, BannerAdBean bannerAdBean) {  /*在现存的goods类中转换一次*/
        BaseModel goodsBean = new BaseModel();
        goodsBean.setContent(bannerAdBean.getContent());
        // Example: a link id containing http anywhere is sent as a URL; any other value, including
        // null or empty, is kept as a link id.
        if (!StringUtils2.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
            goodsBean.setUrl(bannerAdBean.getLinkId());
        } else {
            goodsBean.setLinkId(bannerAdBean.getLinkId());
        }
        goodsBean.setId(bannerAdBean.getAdvertisementId());
        goodsBean.setPrice(bannerAdBean.getPrice());
        goodsBean.setTitle(bannerAdBean.getTitle());
        goodsBean.setType(bannerAdBean.getAdvertisementType());
        goodsBean.setPicUrl(bannerAdBean.getBannerUrl());
        goodsBean.setStoreId(bannerAdBean.getStoreId());
        // Casts context to BaseActivity, so callers must pass one.
        PageNavigator.handleBannerLink((BaseActivity) context, goodsBean);
    }
}
