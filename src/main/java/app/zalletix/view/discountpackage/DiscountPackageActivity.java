/*
 * Shows one or more discount packages as pages of a ViewPager, with a shared bottom bar for the
 * total, savings, quantity and buy button. initView binds the views, creates the presenter and
 * reads itemId, storeId and packageId from the launching intent. initData then either builds a
 * single page from packageId or asks the presenter for the item's package list, which
 * showTitleData turns into tabs. Each page's fragment reports its DiscountBottomBean through
 * setDiscountBottomBean, and the bean of the visible page becomes the shared state used by the
 * quantity control, the buy button, sharing and goOrderCheck.
 */
package app.zalletix.view.discountpackage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.center.ViewStyler;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;
import app.zalletix.model.javabean.discountpackage.PackageItemInfoBean;
import app.zalletix.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.presenter.discountpackage.DiscountPackageContract;
import app.zalletix.presenter.discountpackage.DiscountPackagePresenter;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.EditNumEditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ListUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.ContainerShareUi;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**优惠套餐，聚合页或单页*/

public class DiscountPackageActivity extends RealBaseActivity implements DiscountPackageContract.ActivityView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    PagerSlidingTabStrip mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @Bind(R.id.buy_btn)
    TextView mBuyBtn;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;
    @Bind(R.id.right_btn_iv)
    ImageView mRightBtn;
    @Bind(R.id.discount_package_content_ll)
    LinearLayout contentLl;
    @Bind(R.id.discount_package_empty_view)
    View emptyView;
    @Bind(R.id.empty_view_text_tv)
    TextView emptyTv;
    @Bind(R.id.right_text_ctv)
    CheckedTextView rightCtv;
    @Bind(R.id.goods_num_eet)
    EditNumEditText editNumEditText;
    @Bind(R.id.discount_bottom_ll)
    LinearLayout bottomLl;

    /**
     * Identifiers taken from the intent extras; an empty mItemId selects single-package mode in
     * initData.
     */
    private String mStoreId,mPackageId,mItemId;
    private DiscountPackageContract.Presenter mPresenter;
    /**
     * Parallel to mFragmentList: entry i is the tab title for the fragment at page i, and
     * getPageTitle reads it by position.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<DiscountPackageFragment> mFragmentList = new ArrayList<DiscountPackageFragment>();
    /**
     * Bottom-bar state of the currently visible page. It stays null until a fragment first reports
     * through setDiscountBottomBean, so the buy and share handlers check it for null before use.
     */
    private DiscountBottomBean discountBottomBean;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this screen's layout to the base class's three-argument onCreate.
        onCreate(savedInstanceState,R.layout.activity_discount_package,0);
    }

    @Override
    public void initView() {
        // Binding has to come first, because every step below reads the bound view fields.
        ButterKnife.bind(this);
        // The presenter is created here, before initData, which skips loading entirely while
        // mPresenter is still null.
        mPresenter = new DiscountPackagePresenter(this);
        Intent extras = getIntent();
        mItemId = extras.getStringExtra("itemId");
        mStoreId=extras.getStringExtra("storeId");
        mPackageId=extras.getStringExtra("packageId");
        rightCtv.setVisibility(View.GONE);
        // Keeps up to three pages on each side of the visible one alive instead of destroying
        // them.
        mViewPager.setOffscreenPageLimit(3);

        initToolbar();
        bindEvent();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the user moves to another page, the bottom bar is rebuilt from that page's
                // own bean. Because position is now the current item, setDiscountBottomBean
                // accepts it.
                DiscountPackageFragment fragment = mFragmentList.get(position);
                DiscountBottomBean bottom = fragment.getDiscountBottomBean();
                setDiscountBottomBean(position,bottom);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        editNumEditText.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText view, int num) {
                // A quantity change is written into the shared bean, and then the visible page's
                // fragment is asked to loadData again.
                discountBottomBean.setCurrentNum(num);
                DiscountPackageFragment fragment = mFragmentList.get(mViewPager.getCurrentItem());
                fragment.loadData();
            }

            @Override
            public void onIncreaseNumClick(EditText view, int num) {
                discountBottomBean.setCurrentNum(num);
                DiscountPackageFragment fragment = mFragmentList.get(mViewPager.getCurrentItem());
                fragment.loadData();
            }

            @Override
            public void onDisInCrease(boolean isHit) {
                // Records the increase flag on the shared bean, then explains why the increase was
                // refused: first a missing SKU choice, otherwise a stock shortage. In the stock
                // case, the current bean is reapplied to refresh the bottom bar.
                discountBottomBean.setDisIncrease(isHit);
                if (discountBottomBean.hasNoSelectedSku()){
                    ToastUtil.show(DiscountPackageActivity.this,"请选择商品属性~");
                }else if (discountBottomBean.hasItemLack()){
                    ToastUtil.show(DiscountPackageActivity.this,"部分商品库存不足~");
                    setDiscountBottomBean(mViewPager.getCurrentItem(),discountBottomBean);
                }
            }

            @Override
            public void onDisReduce(boolean isHit) {
            }
        });
    }

    /**1s防抖*/
    private void bindEvent() {
        // throttleFirst lets only the first buy tap in each one-second window through. The
        // remaining taps in that window are dropped.
        RxView.clicks(mBuyBtn).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The purchase needs a reported bean, a SKU chosen for every item, a non-empty SKU
                // list and a package. Any missing piece ends the tap silently, except the missing
                // SKU choice, which shows a toast.
                if (discountBottomBean == null)
                    return;
                if (discountBottomBean.hasNoSelectedSku()){
                    ToastUtil.show(DiscountPackageActivity.this,"请选择商品属性~");
                    return ;
                }

                List<PackageItemSkuBean> skuBeen = discountBottomBean.getSkuBeen();

                if (skuBeen == null || skuBeen.size() == 0
                        || discountBottomBean.getDiscountPackageBean() == null)
                    return;

                // The chosen SKUs are wrapped in a PackageItemInfoBean and sent as pretty-printed
                // fastjson. They go along with the package ID, the store ID and the current
                // quantity as text.
                PackageItemInfoBean body = new PackageItemInfoBean();
                body.setItemInfo(skuBeen);

                if (mPresenter != null) {
                    mPresenter.submitBuyPackageItem(discountBottomBean.getDiscountPackageBean().getPackageId(),mStoreId,String.valueOf(discountBottomBean.getCurrentNum()),JSON.toJSONString(body, true));
                }
            }
        });


        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void initTabs(DiscountPackageTitleBean bean) {
        // One fragment and one title are added per package, in list order, so tab i, fragment i
        // and title i refer to the same package.
        int count = bean.getPackageList().size();
        for (int i = 0; i < count; i++) {
            DiscountPackageTitleBean.DiscountPackageTitle title = bean.getPackageList().get(i);
            mFragmentList.add(DiscountPackageFragment.newInstance(i, title.getPackageId(),mStoreId));
            mTitleList.add(title.getPackageName());
        }

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // Tabs stretch to fill the strip only when there are at most four packages. For example, 3
        // packages expand to fill the strip, while 6 do not and are laid out at four per strip
        // width through setTabSum(4).
        mTabLayout.setShouldExpand(mFragmentList.size() <=4);
        mTabLayout.setTabSum(4);
        mTabLayout.setViewPager(mViewPager);
    }

    private void initOneTab(){
        // Single-package mode: the strip is hidden but still attached to the pager. An empty title
        // is added so that getPageTitle has an entry for position 0.
        mTabLayout.setVisibility(View.GONE);
        mFragmentList.add(DiscountPackageFragment.newInstance(0, mPackageId,mStoreId));
        mTitleList.add("");
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's own title is turned off above, and this TextView carries the heading
        // instead. setDiscountBottomBean later replaces its text with the package name.
        mToolbarTitleTv.setVisibility(View.VISIBLE);
        mToolbarTitleTv.setText("优惠套餐");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        mRightBtn.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        super.initData();

        if (mPresenter != null){
            // Without an itemId, the packageId from the intent is shown directly. Otherwise the
            // package list is requested using the customer ID, the intent's store ID or, when that
            // is empty, the guide's store ID, and the item ID.
            if(StringUtils2.isEmpty(mItemId)){
                initOneTab();
            }else {
                mPresenter.getItemPackageList(CustomerSession.customer.getCustomerId()+"",
                            StringUtils2.isEmpty(mStoreId) ? CustomerSession.customer.getGuideBean().getStoreId() : mStoreId,
                            mItemId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showTitleData(DiscountPackageTitleBean bean) {
        Logger.error(bean.toString());
        // An empty package list swaps the content for the empty view with a no-data message. A
        // single package hides the tab strip, and two or more show it.
        if (ListUtil.isEmpty(bean.getPackageList())) {
            contentLl.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyTv.setText("暂无数据");
        } else {
            contentLl.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (bean.getPackageList().size() <= 1)
                mTabLayout.setVisibility(View.GONE);
            else
                mTabLayout.setVisibility(View.VISIBLE);
        }
        initTabs(bean);
    }

    @Override
    public void showEmptyView(String statusCode, String message) {
        // Status codes 001 to 005 replace the content with the empty view showing the message. Any
        // other code only shows a toast, and 007 also reapplies the current bean to refresh the
        // bottom bar.
        if ("001".equals(statusCode) || "002".equals(statusCode) || "003".equals(statusCode)
                || "004".equals(statusCode) || "005".equals(statusCode)) {
            contentLl.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            StringUtils2.setText(emptyTv,message);
        } else {
            toast(message);
            if ("007".equals(statusCode)) {
                discountBottomBean.hasItemLack();
                setDiscountBottomBean(mViewPager.getCurrentItem(),discountBottomBean);
            }
        }
    }

    public void setEmptyNotify(boolean emptyNotify,String message){
        // With one page, an empty notice replaces the whole content. With several pages, only the
        // bottom bar is hidden, so the other tabs stay reachable. Passing false restores the
        // content and the bottom bar, and shows the strip only for more than one page.
        if (emptyNotify){
            if (mFragmentList.size() == 1){
                contentLl.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                StringUtils2.setText(emptyTv,message);
            }else {
                bottomLl.setVisibility(View.GONE);
            }
        }else {
            contentLl.setVisibility(View.VISIBLE);
            if (mFragmentList.size() == 1){
                mTabLayout.setVisibility(View.GONE);
            }else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            bottomLl.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setShare(boolean isShare){
        mRightBtn.setVisibility(isShare ? View.VISIBLE : View.GONE);
    }

    public void setDiscountBottomBean(int position,@NonNull DiscountBottomBean bean){
        // Beans from pages that are not visible are ignored. For example, a report from page 2
        // while page 0 is showing changes nothing, and it is applied later through onPageSelected
        // when page 2 is selected.
        if(position == mViewPager.getCurrentItem()){
            String format1 = "",format2 = "";
            if (bean.getDiscountPackageBean() != null){
                 mToolbarTitleTv.setText(bean.getDiscountPackageBean().getPackageName());
            }
            // From here on, the buy button, share and quantity handlers act on this page's bean.
            discountBottomBean = bean;
            if (bean.getDiscountPackageBean() != null){
                DecimalFormat df = new DecimalFormat("0.00");
                format1 = "合计：¥" + bean.getDiscountPackageBean().getTotalAmount();
                format2 = "立省：¥" + bean.getDiscountPackageBean().getSaveAmount();
            }else {
                format1 = "合计：¥0.00";
                format2 = "立省：¥0.00";
            }
            // The savings line is shown only when the saving parses above zero. For example,
            // "12.5" shows it as "立省：¥12.5", while "0" or a missing package hides it.
            if (bean.getDiscountPackageBean() != null && NumberUtils.parseDouble(bean.getDiscountPackageBean().getSaveAmount()) > 0){
                mSaveAmountTv.setVisibility(View.VISIBLE);
            }else {
                mSaveAmountTv.setVisibility(View.GONE);
            }

            // The argument 3 equals the length of the total label before the currency sign.
            mTotalAmountTv.setText(SpanUtil.colorFrom(format1,getResources().getColor(R.color.main_color),3));
            mSaveAmountTv.setText(format2);
            setShare(bean.getDiscountPackageBean() != null);
            if (bean.getDiscountPackageBean() != null){
                editNumEditText.setText(String.valueOf(bean.getCurrentNum()));
                // Reduce and increase are styled as enabled exactly when their disable flags are
                // false. The bean's max and min bounds are also passed to the quantity control.
                editNumEditText.setReduceEnableStyle(!bean.isDisReduce());
                editNumEditText.setIncreaseEnableStyle(bean.isDisIncrease() ? false :true);
                editNumEditText.setMaxNum(bean.getMaxNum());
                editNumEditText.setMinNum(bean.getMinNum());
                Logger.log("editNum","setMaxNum:" + bean.getMaxNum());
                Logger.log("editNum","setMinNum:" + bean.getMinNum());
            }
        }
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The adapter reads the activity's lists directly, so it reports zero pages when
            // mFragmentList is empty and otherwise returns the stored fragment instances by
            // position.
            if (ListUtil.isEmpty(mFragmentList)) {
                return 0;
            } else {
                return mFragmentList.size();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    public void share(){
        // Sharing requires a visible package and at least one tab title.
        if(discountBottomBean == null || discountBottomBean.getDiscountPackageBean() == null
                || ListUtil.isEmpty(mTitleList))
            return;

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(discountBottomBean.getDiscountPackageBean().getPackageName());
        shareContent.setContent(CustomerSession.customer.getGuideBean().getBusinessName());
        Logger.log("widthThanScreen:" + CustomerSession.customer.getGuideBean().getBusinessName());
        shareContent.setImageUrl(CustomerSession.customer.getGuideBean().getBusinessLogo());
        // The business logo is the share image, with the session's share image as fallback when
        // the logo is empty.
        if (StringUtils2.isEmpty(shareContent.getImageUrl())) {
            shareContent.setImageUrl(CustomerSession.getShareImageUrl());
        }
        // The link points to the H5 package page with the package's business ID, a store ID and
        // the package ID as the promotion. The store ID is the stored current store when that
        // value as text is non-empty, and otherwise the guide's store. The whole link is passed
        // through UrlParams.withShareAgent.
        shareContent.setTargetUrl(UrlParams.withShareAgent(CustomerSession.getH5HomeUrl()
                + "/easyPromotionItemPackage?"
                + "tmallShopId="+discountBottomBean.getDiscountPackageBean().getBusinessId()
                + "&storeId="  + (StringUtils2.isEmpty(AppPreferences.getCurrentStoreId(this) + "")
                                    ?   CustomerSession.customer.getGuideBean().getStoreId()
                                    :   AppPreferences.getCurrentStoreId(this) + "")
                + "&promotionId=" + discountBottomBean.getDiscountPackageBean().getPackageId()
        ));

        // The anonymous ContainerShareUi supplies resource IDs for the dialog background and for
        // the text, accent and base colours.
        ShareManager.getInstance().share(this, shareContent, ShareHelper.getPlatforms(shareContent), new ContainerShareUi(this){
            @Override
            public int getDialogBackground() {
                return R.drawable.share_dialog_bg;
            }


            @Override
            public int getTextColor() {
                return R.color.dark_text_color;
            }

            @Override
            public int getAccentColor() {
                return R.color.main_color;
            }

            @Override
            public int getBaseColor() {
                return R.color.white;
            }
        },null);
    }

    @Override
    public void goOrderCheck(ApiResponse response) {
        if (response.isSuccess()){
            // On success, an H5 query is built from the quantity, package and store, followed by
            // one indexed itemId and skuId pair per chosen SKU. For example, two SKUs at quantity
            // 2 give itemPackageNum=2 followed by itemPackageItems[0] and itemPackageItems[1]
            // entries.
            StringBuilder sb = new StringBuilder();
                sb.append("itemPackageNum="+discountBottomBean.getCurrentNum()).append("&itemPackageId=" + discountBottomBean.getDiscountPackageBean().getPackageId())
                    .append("&storeId=" + (StringUtils2.isEmpty(AppPreferences.getCurrentStoreId(this) + "")
                                            ?   CustomerSession.customer.getGuideBean().getStoreId()
                                            :   AppPreferences.getCurrentStoreId(this) + ""));
            for (int i = 0; i < discountBottomBean.getSkuBeen().size(); i++) {
                sb.append("&itemPackageItems["+i +"].itemId=").append(discountBottomBean.getSkuBeen().get(i).getItemId())
                .append("&itemPackageItems["+i +"].skuId=").append(discountBottomBean.getSkuBeen().get(i).getSkuId());
            }
            PageNavigator.openH5Action(this,sb.toString());
        }else {
            // Code 004 disables the buy button, gives it a 3dp grey border and caps the quantity
            // at 1. Every failure then shows the response message.
            if ("004".equals(response.getCode())){
                mBuyBtn.setClickable(false);
                ViewStyler.getInstance().applyCustomBorder(mBuyBtn, DensityUtils.dip2px(this,3.0F),Color.parseColor("#C9C9C9"));
                discountBottomBean.setMaxNum(1);
                editNumEditText.setMaxNum(discountBottomBean.getMaxNum());
            }
            toast(response.getMessage());
        }
    }
}
