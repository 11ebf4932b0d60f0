/*
 * Fills a store-list module from a BaseDataBean wrapping a BrandStoreBean. bindData sets the
 * header title and icon, then shows either a horizontal strip of store cards (more than one store)
 * or a single banner image, and finally wires the header to open the full store list after a login
 * check. Cards are inflated fresh on each bind into a cleared container, each with an image click
 * that passes the store id to BusinessCommon.handleScanResult. The context taken from the item
 * view is cast to Activity and BaseActivity on click, so the holder must live inside such an
 * activity.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.LoginUtils;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;
import com.sylarix.module.util.ListUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AllBranceViewHolder {

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.container_ll)
    LinearLayout mContainerLl;
    @Bind(R.id.multitude_pic_hsv)
    HorizontalScrollView mMultitudePicHsv;
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    private Context context;
    /**
     * Built once from the item view's context and reused for every card inflated in bindData.
     */
    private LayoutInflater inflater;

    private BrandStoreBean brandStore;

    public AllBranceViewHolder(View itemView) {
        context = itemView.getContext();
        inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(BaseDataBean<BrandStoreBean> dataBean) {
        Logger.e("---BrandStoreBean---" + dataBean.toString());
        brandStore = dataBean.getData();
        // Clearing first keeps a rebind from stacking a second set of cards onto the previous
        // ones.
        mContainerLl.removeAllViews(); // 清除容器内容
        if (!StringUtils2.isEmpty(brandStore.getModularTitle()))
            mModuleTitleTv.setText(brandStore.getModularTitle());


        // Title and icon are written only when present, so a rebind with an empty value leaves the
        // previous module's text or image in place.
        if (!StringUtils2.isEmpty(brandStore.getModularIcon()))
            ImageLoader.getInstance().displayImage(brandStore.getModularIcon(), mModuleIconIv);

        // Example: two or more stores show the scrolling strip; exactly one store, or none, shows
        // the single image instead, loaded from the first store's banner when it has one.
        if (!ListUtil.isEmpty(brandStore.getModularDataList()) && brandStore.getModularDataList().size() > 1) { //门店多于1个才显示 多图
            mMultitudePicHsv.setVisibility(View.VISIBLE);
            mPicIv.setVisibility(View.GONE);
        }else{
            mPicIv.setVisibility(View.VISIBLE);
            mMultitudePicHsv.setVisibility(View.GONE);
            // The emptiness check guards get(0); with no stores the single image stays visible but
            // nothing new is loaded into it.
            if (!ListUtil.isEmpty(brandStore.getModularDataList()) && !StringUtils2.isEmpty(brandStore.getModularDataList().get(0).getBannerUrl()))
                ImageLoader.getInstance().displayImage(ImageUrlUtils.buildUrl(context, brandStore.getModularDataList().get(0).getBannerUrl(), 500), mPicIv);
        }



        // A null store list adds no cards.
        for (int i = 0; i < ListUtil.toList(brandStore.getModularDataList()).size(); i++) {
            // Inflated without a parent, so the layout root's own size attributes are dropped and
            // the explicit params set below decide the card size.
            RelativeLayout am = (RelativeLayout) inflater.inflate(R.layout.item_found_all_store, null);
            final BrandStoreBean.BrandStoreModular brandStoreModular = brandStore.getModularDataList().get(i);
            final TextView storeName = ButterKnife.findById(am, R.id.store_name_tv);
            final TextView recommenContent = ButterKnife.findById(am, R.id.store_distance_tv);
            final ImageView recommenImg = ButterKnife.findById(am, R.id.store_image_tv);

            // Of this copy, only the store id is read, by the image click handler.
            final SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
            subbranchInfo.setStoreId(brandStoreModular.getStoreId());
            subbranchInfo.setCity(brandStoreModular.getCity());
            subbranchInfo.setAddress(brandStoreModular.getAddress());
            subbranchInfo.setTmallShopId(brandStoreModular.getTmallShopId());
            subbranchInfo.setBannerUrl(brandStoreModular.getBannerUrl());
            subbranchInfo.setDistance(brandStoreModular.getDistance());
            subbranchInfo.setMobilePhone(brandStoreModular.getTelephone());
            subbranchInfo.setLat(brandStoreModular.getLat() + "");
            subbranchInfo.setLng(brandStoreModular.getLng() + "");
            subbranchInfo.setStoreName(brandStoreModular.getStoreName());

            recommenImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts context to Activity, so a non-Activity context fails here at click
                    // time.
                    BusinessCommon.handleScanResult((Activity) context, NumberUtils.formatId(subbranchInfo.getStoreId()));
                }
            });

            if (!StringUtils2.isEmpty(brandStoreModular.getStoreName()))
                storeName.setText(brandStoreModular.getStoreName());

            if (!StringUtils2.isEmpty("" + brandStoreModular.getDistance()))
                recommenContent.setText(DistanceFormatter.format(NumberUtils.toNumber(brandStoreModular.getDistance())));

            if (!StringUtils2.isEmpty(brandStoreModular.getBannerUrl()))
                ImageLoader.getInstance().displayImage(ImageUrlUtils.buildUrl(context, brandStoreModular.getBannerUrl(), 500), recommenImg, new ImageLoadingListener() {
                    @Override
                    public void onError(ImageView imageView, String imageUrl) {
                    }

                    @Override
                    public void onSuccess(ImageView imageView, String imageUrl) {
                    }
                });

            // Each card is 250 by 150 dp, while the margins on the next line are raw pixels, so
            // their on-screen size varies with screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context,250), DensityUtils.dpToPx(context,150));
            layoutParams.setMargins(10,20,10,20);
            am.setLayoutParams(layoutParams);
            mContainerLl.addView(am);
        }

        // Called on every bind, so the header click subscription is set up again each time.
        setHeadClickListener();
    }

    private void setHeadClickListener() {

        // throttleFirst passes the first click and drops any other within the following second, so
        // a quick double tap opens the store list once.
        RxView.clicks(mModuleHeadRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        // Only a logged-in user reaches MoreSubbranchActivity; the boolean second
                        // argument belongs to BaseActivity's own startActivity overload.
                        if (LoginUtils.checkLogin(BusinessCommon.getActivityFromContext(context))) {
                            ((BaseActivity) context).startActivity(new Intent(context, MoreSubbranchActivity.class), false);

                        }
                    }
                });
    }
}
