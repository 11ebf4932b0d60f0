/*
 * Builds a monthly-recommendation module as a vertical stack of store rows, each with a logo,
 * name, slogan, follow toggle and up to three product thumbnails. bindData hides the whole item
 * when there is nothing to show; otherwise it clears old rows and inflates at most six new ones
 * through createStoreItem and bindStoreItem. The follow toggle keeps its state in the level of its
 * background drawable and calls the store presenter to follow or unfollow, using
 * buildAttentionParams for the request. The optional more button opens the store preferential page
 * for the bound module.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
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
import app.zalletix.store.StoreContract;
import app.zalletix.store.StoreListPresenterImpl;
import app.zalletix.utils.ImageUrlUtils;
import app.zalletix.view.attention.PopCancelAttention;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.remote.RequestParams;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.utils.DebouncedClickListener;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.utils.ListUtils;
import com.utils.image.DisplayOptionsFactory;

import java.util.List;
import java.util.Map;

public class MonthlyLinearDynamicViewHolder implements View.OnClickListener{
    @Bind(R.id.mTvRecommendSalerTitle)
    TextView mTvRecommendSalerTitle;
    @Bind(R.id.mLlytMonthlyStyle1Root)
    LinearLayout mLlytMonthlyStyle1Root;
    @Bind(R.id.mTvMoreSaler)
    TextView mTvMoreSaler;


    private Context context;
    private LinearLayout rootView;
    /**
     * One placeholder-backed option set serves both the store logos and the product thumbnails.
     */
    private DisplayImageOptions imageOptions = DisplayOptionsFactory.createDisplayOptions(R.drawable.ic_default_rectangle);
    private List<SalerModel> salerList;
    private StoreContract.StoreListPresenter storePresenter;

    private int selectedPosition = -1;

    public MonthlyLinearDynamicViewHolder(View itemView) {
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        rootView = (LinearLayout)itemView;
        // INVISIBLE rather than GONE keeps the more button's space in the title row until bindData
        // decides whether to show it.
        mTvMoreSaler.setVisibility(View.INVISIBLE);
        if(storePresenter == null){
            storePresenter = new StoreListPresenterImpl(context);
        }
    }

    private MonthlyRecommendModel recommendModel;
    public void bindData(BaseDataBean<MonthlyRecommendModel> model){
        recommendModel = model.getData();
        // A missing model or an empty seller list collapses the whole item view and skips the rest
        // of the binding.
        if(recommendModel == null || recommendModel.getInnerModelList().size() == 0){
            rootView.setVisibility(View.GONE);
            return;
        }
        //添加Items前先移除之前的Items
        if (mLlytMonthlyStyle1Root.getChildCount() > 0){
            // The holder is bound again for new data, so the old rows must go first, or each bind
            // would append another set of stores below the last one.
            mLlytMonthlyStyle1Root.removeAllViews();
        }
        rootView.setVisibility(View.VISIBLE);
        mTvRecommendSalerTitle.setText(recommendModel.getModularTitle());
        if(1 == recommendModel.getIsShowMore()){
            mTvMoreSaler.setVisibility(View.VISIBLE);
            mTvMoreSaler.setOnClickListener(this);
        }else{
            mTvMoreSaler.setVisibility(View.INVISIBLE);
            mTvMoreSaler.setOnClickListener(null);
        }
        salerList = recommendModel.getInnerModelList();
        //最多只显示前6个
        final int min = (salerList.size() > 6) ? 6 : (salerList.size());
        View mAdItem;
        for (int i = 0; i < min; i++){
            mAdItem = createStoreItem(salerList.get(i));
            if (mAdItem != null){
                mLlytMonthlyStyle1Root.addView(mAdItem);
            }
        }
    }

    /**
     * 渲染视图
     */
    private View createStoreItem(SalerModel salerModel){
        // A fresh row is inflated for every store with no parent. Product slots that get no data
        // therefore keep the layout's own defaults rather than content from an earlier bind.
        View storeItem = LayoutInflater.from(context).inflate(R.layout.monthly_recommend_saler_linear_item,null);
        bindStoreItem(storeItem, salerModel);
        return storeItem;
    }

    /**
     * 绑定值
     */
    private void bindStoreItem(View view, final SalerModel salerModel){
        //店铺Logo
        ImageView mIvStoreLogo = (ImageView)view.findViewById(R.id.mIvMonthlyRecommendStoreLogo);
        TextView mTvStoreTitle = (TextView)view.findViewById(R.id.mTvMonthlyRecommendStoreTitle);
        //店铺Logo&Title 容器设置
        ((ViewGroup)mIvStoreLogo.getParent()).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The listener sits on the logo's parent view, so any tap in that group opens the
                // store dialog. The store id must be numeric here because it goes through
                // Integer.parseInt.
                BusinessCommon.showOpenStoreDialog((Activity)context,Integer.parseInt(salerModel.getStoreId()));
            }
        });

        final ImageView mTvAttention = (ImageView)view.findViewById(R.id.mTvMonthlyRecommendStoreFollowed);
        TextView mTvSlogan = (TextView)view.findViewById(R.id.mTvMonthlyRecommendStoreSlogan);
        final LinearLayout container = (LinearLayout)view.findViewById(R.id.mLlytMonthlyRecommendStorePictureContent);

        int isAttention = salerModel.getFollowStatus();
        // The drawable level stands for the follow state: 0 is not followed and 1 is followed. It
        // is seeded from the model's follow status.
        mTvAttention.getBackground().setLevel(isAttention);
        //Attention 点击处理
        mTvAttention.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The level is read at tap time rather than taken from the model, so a follow or
                // unfollow made since the bind is taken into account.
                int levelAttention = mTvAttention.getBackground().getLevel();
                // Level 0 sends a follow request with status 1. Level 1 first shows a confirmation
                // popup and sends status 0 only when the user confirms unfollowing. Any other
                // level does nothing.
                if(levelAttention == 0){
                    //未关注，去关注
                    storePresenter.setIsAttentionStoreAction(buildAttentionParams(NumberUtils.parseInt(salerModel.getStoreId()),1), new BaseCallBack.SubmitCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(context, "");
                            EventHelper.postDismiss();
                            // The level changes only after the server reports success, so a failed
                            // request leaves the icon showing the old state.
                            mTvAttention.getBackground().setLevel(1);
                        }

                        @Override
                        public void onFail() {

                        }
                    });

                }else if(levelAttention == 1){
                    //已关注，去取消
                    PopCancelAttention.show(context, v, new PopCancelAttention.OnItemBtClick() {
                        @Override
                        public void setNotAttention() {
                            storePresenter.setIsAttentionStoreAction(buildAttentionParams(NumberUtils.parseInt(salerModel.getStoreId()),0), new BaseCallBack.SubmitCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showMessage(context, "已经取消关注");
                                    EventHelper.postDismiss();
                                    mTvAttention.getBackground().setLevel(0);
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

        String storeTitle = salerModel.getStoreName();
        // A blank name, or the literal text "null", is shown as an empty label. The slogan below
        // gets the same treatment.
        mTvStoreTitle.setText(!TextUtils.isEmpty(storeTitle) && !storeTitle.equals("null") ? storeTitle : "");

        //获取显示图片
        String picUrl = salerModel.getStoreLogo();
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(picUrl, 100),
                mIvStoreLogo, imageOptions);

        //设置店铺签名
        String slogan = salerModel.getStoreSign();
        mTvSlogan.setText(!TextUtils.isEmpty(slogan) && !slogan.equals("null") ? slogan : "");
        //加载显示三个图片
        List<ModularData> mData = ListUtils.sizeOf(salerModel.getProductList());
        // Fills at most three product slots, for example 2 for a store with two products. The
        // picture container must hold at least that many RelativeLayout children, in display
        // order.
        if (mData != null && mData.size() > 0){
            for (int i = 0; i < Math.min(3, mData.size()); i++){
                final ModularData modularData = mData.get(i);
                final RelativeLayout item = (RelativeLayout) container.getChildAt(i);
                // The product is kept as the slot's tag, and the click handler reads it back and
                // checks its type before opening the product page.
                item.setTag(modularData);
                item.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (v.getTag() == null || !(v.getTag() instanceof  ModularData)){
                            return ;
                        }
                        //跳转商品详情
                        ModularData modlaurData = (ModularData)v.getTag();
                        // Local item id and store id are turned into strings by concatenation with
                        // an empty string before navigation.
                        PageNavigator.openProductInStore(context,""+modlaurData.getLocalItemId(),""+modlaurData.getStoreId());
                    }
                });
                ((TextView)item.findViewById(R.id.tv_price)).setText(""+modularData.getMemberPrice());
                // Product images are requested through ImageUrlUtils.getResizedUrl with 200, while
                // the store logo above uses 100.
                ImageView mIvImage = (ImageView)item.findViewById(R.id.imageview_back);
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(
                        modularData.getPicUrl(),200),
                        mIvImage,
                        imageOptions);
            }
        }
    }

    /**
     * Builds the follow or unfollow form. For a signed-in customer 42, store 7 and a follow, this
     * gives CustomerId "42", StoreId "7", AttentionStatus "1". With no customer signed in,
     * CustomerId and StoreId are both "0" and the status is unchanged.
     */
    private RequestParams buildAttentionParams(int storeId, int attentionStatus){
        RequestParams params = new RequestParams();
        Map<String, String> map = new ArrayMap<>();
        map.put("CustomerId", CustomerSession.hasCustomer() ? String.valueOf
                (CustomerSession.getCurrentCustomerId()) : "0");
        map.put("StoreId", CustomerSession.hasCustomer() ? String.valueOf(storeId) : "0");
        map.put("AttentionStatus", String.valueOf(attentionStatus));
        params.setParams(map);
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The more button gets this listener only after bindData has confirmed recommendModel
            // is non-null and isShowMore is 1.
            case R.id.mTvMoreSaler:
                //响应更多按钮点击
                PageNavigator.openStorePreferential((BaseActivity) context, recommendModel.getModularId(),
                        recommendModel.getModularTitle());
                break;
        }
    }

}
