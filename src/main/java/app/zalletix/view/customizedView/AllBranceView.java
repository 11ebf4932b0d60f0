/*
 * Renders a custom-page module: a header with title and icon, and a row of store cards built from
 * a BrandStoreBean. createView inflates the layout once and binds the fields. setData casts its
 * argument and calls bindData, which rebuilds the cards and wires the header click. Each card
 * copies its store's fields into a SubbranchInfoBean and opens SubbranchInfoActivity when its
 * image is tapped. The header opens MoreSubbranchActivity, and destoryView unbinds the fields.
 */
package app.zalletix.view.customizedView;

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
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.found.SubbranchInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;
import com.sylarix.module.util.ListUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AllBranceView implements ICustomPageView {

    private LayoutInflater layoutInflater;
    private Context context;
    private View rootView;

    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;

    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;

    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;

    //默认类型数据展示
    @Bind(R.id.container_ll)
    LinearLayout mContainerLl;

    //单张图片展示
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    //多张图片展示
    @Bind(R.id.multitude_pic_hsv)
    HorizontalScrollView mMultitudePicHsv;

    private BrandStoreBean brandStore;

    public AllBranceView(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View createView() {
        // The root is inflated only once, so repeated calls return the same view, but fields are
        // re-bound on every call.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.item_custom_page_all_branch, null);
        }

        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Requires createView to have run first so the bound views exist. A null store list adds no
     * cards.
     */
    public void bindData(BrandStoreBean brandStore) {
        // brandStore must not be null, because toString is called on it before anything else.
        Logger.e("---BrandStoreBean---"+brandStore.toString());
        this.brandStore = brandStore;
        // Old cards are cleared first, so binding again replaces the row instead of appending to
        // it.
        mContainerLl.removeAllViews();
        // An empty title or icon leaves whatever the views showed before.
        if (!StringUtils2.isEmpty(brandStore.getModularTitle())) {
            mModuleTitleTv.setText(brandStore.getModularTitle());
        }
        if (!StringUtils2.isEmpty(brandStore.getModularIcon())) {
            ImageLoader.getInstance().display(brandStore.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }
        //通过判断数据长度为1时展示单图，大于1时展示多个门店图片
        if (ListUtil.isEmpty(brandStore.getModularDataList()) || brandStore.getModularDataList().size() <= 1) {//单图展示
            // A null list is treated like a single entry: the single image shows and the scroll
            // view is hidden.
            mPicIv.setVisibility(View.VISIBLE);
            mMultitudePicHsv.setVisibility(View.GONE);

        } else {//多可展示
            mMultitudePicHsv.setVisibility(View.VISIBLE);
            mPicIv.setVisibility(View.GONE);
        }

        // The size comes from ListUtil.toList, but each element is read from the original list by
        // index.
        for (int i = 0; i < ListUtil.toList(brandStore.getModularDataList()).size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.item_found_all_store, null);

            final BrandStoreBean.BrandStoreModular brandStoreModular = brandStore.getModularDataList().get(i);

            TextView storeNameTv = ButterKnife.findById(relativeLayout, R.id.store_name_tv);
            TextView storeDistanceTv = ButterKnife.findById(relativeLayout, R.id.store_distance_tv);
            ImageView storeImageTv = ButterKnife.findById(relativeLayout, R.id.store_image_tv);

            // Built once per card and declared final so the click listener sends that card's own
            // store. Latitude and longitude are turned into strings by concatenation.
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

            storeImageTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, SubbranchInfoActivity.class);
                    // The bean goes under the key "subbranchInfo", which SubbranchInfoActivity has
                    // to read back.
                    intent.putExtra("subbranchInfo", subbranchInfo);
                    context.startActivity(intent);
                }
            });

            if (!StringUtils2.isEmpty(brandStoreModular.getStoreName())) {
                storeNameTv.setText(brandStoreModular.getStoreName());
            }

            if (!StringUtils2.isEmpty(brandStoreModular.getDistance()+"")) {
                storeDistanceTv.setText(DistanceFormatter.format(NumberUtils.toDouble(brandStoreModular.getDistance())));
            }

            if (!StringUtils2.isEmpty(brandStoreModular.getBannerUrl())) {
                // Asks ImageUrlUtils for a URL sized to 500 rather than loading the raw banner
                // URL.
                ImageLoader.getInstance().display(ImageUrlUtils.getSizedUrl(context, brandStoreModular.getBannerUrl(), 500), R.drawable.list_loading_special_banner, storeImageTv);
            }

            // The card size of 250 by 150 is converted from dp, but the margins are raw pixels and
            // so vary with screen density.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 250), DensityUtils.dp2px(context, 150));
            lp1.setMargins(10, 20, 10, 20);//4个参数按顺序分别是左上右下
            relativeLayout.setLayoutParams(lp1);

            mContainerLl.addView(relativeLayout);
        }

        // The header click is wired again on every bind.
        bindHeadClick();
    }

    @Override
    public void setData(Object data) {
        bindData((BrandStoreBean) data);
    }

    @Override
    public void setParams(Map params) {

    }

    private void bindHeadClick() {
        // throttleFirst accepts one tap and then drops further taps for one second, so a double
        // tap opens only one screen. The context must be a BaseActivity, or the cast fails when
        // the header is tapped.
        RxView.clicks(mModuleHeadRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((BaseActivity) context).startActivity(new Intent(context, MoreSubbranchActivity.class), false);
                    }
                });
    }

    @Override
    public void destoryView() {
        // Releases the bound views; bindData must not run after this call.
        ButterKnife.unbind(this);
    }

}
