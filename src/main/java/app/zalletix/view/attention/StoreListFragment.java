/*
 * Shows a paged, vertically scrolling list of stores, each with a logo, a name and up to three
 * product thumbnails, in one of seven modes picked by an int type. The type comes from the
 * fragment arguments or a setter and decides the request parameters, the endpoint, the header, the
 * empty view and how each row's right side and guide area look. getData sends the request; the
 * callback fills the list and toggles the header and empty view. Follow and unfollow calls post a
 * DismissEvent over EventBus; this fragment listens for it and for LoginEvent and reloads through
 * getData.
 */
package app.zalletix.view.attention;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.DismissEvent;
import app.zalletix.event.LoginEvent;
import app.zalletix.event.TextEvent;
import app.zalletix.model.javabean.store.ProductBean;
import app.zalletix.model.javabean.store.StoreListBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.sdk.IM.IMContactParam;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.view.dailog.OpenStoreDailog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseRecycleFragment;
import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;
import com.utils.image.DisplayOptionsFactory;
import com.utils.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.IRecyclerView;
import com.widget.irecyclerview.RecycleBaseAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A mode switch drives each branch below, so a new mode needs a case in initView,
 * getRequestParams, the adapter's right-side switch and setEmptyView.
 */
public class StoreListFragment extends BaseRecycleFragment<IRecyclerView>{

    /**
     * Only TYPE_ATTENTION and TYPE_ATTENTION_TYPE get the search header, the store-category empty
     * view and the top bar; TYPE_SEARCH_STORE_PRO uses a different endpoint and does not load on
     * its own.
     */
    public final static int TYPE_ATTENTION = 0;
    public final static int TYPE_ATTENTION_TYPE = -1;
    public final static int TYPE_SPECIAL = 1;
    public final static int TYPE_SEARCH = 2;
    public final static int TYPE_SEARCH_ATTENTION = 3;
    public final static int TYPE_COMMON = 4;
    public final static int TYPE_SEARCH_STORE_PRO = 5;

    /**
     * Argument keys read in onCreate.
     */
    public final static String TYPE = "TYPE_STORE_LIST";
    public final static String TITLE = "TITLE";

    @Bind(R.id.mIRecyclerView) IRecyclerView mIRecyclerView;  //列表
    @Bind(R.id.mLlAttention) LinearLayout mLlAttention;      //头部的"关注"
    @Bind(R.id.mRlPre) RelativeLayout mRlPre;
    @Bind(R.id.mLlTip) LinearLayout mLlTip;
    @Bind(R.id.mIvMessage) ImageView mIvMessage;
    @Bind(R.id.mStoreListTopTv) TextView mStoreListTopTv;

    /**
     * Placeholder options: the first is for store logos and product pictures, the second for the
     * guide avatar.
     */
    DisplayImageOptions options = DisplayOptionsFactory.createDisplayOptions( R.drawable.ic_default_square);
    DisplayImageOptions optionsGauide = DisplayOptionsFactory.createDisplayOptions(R.drawable.img_default_guider);

    private View mHeadView; //头部的"搜索框"
    /**
     * Starts as TYPE_SEARCH_STORE_PRO only when no arguments bundle is given; with a bundle that
     * lacks TYPE, getInt yields 0, which is TYPE_ATTENTION.
     */
    private int mType = TYPE_SEARCH_STORE_PRO;  //界面跳转类型
    private OpenStoreDailog mOpenStoreDailog;
    private String mTitle = "";

    /**
     * Sent as StoreName, or as KeyWord in TYPE_SEARCH_STORE_PRO; read when each request is built,
     * so it must be set before getData.
     */
    private String mSearchKeyWord = "";
    /**
     * Sent as ModularId only in TYPE_SPECIAL.
     */
    private int mModularId = 0;
    /**
     * Sent as CategoryId only in TYPE_COMMON, and only when not empty.
     */
    private String mCategoryId = "";
    private boolean isInitLoadData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString returns null when TITLE is absent; initView's TextUtils.isEmpty check covers
        // that.
        try {
            if (null != getArguments()) {
                mType = getArguments().getInt(TYPE);
                mTitle = getArguments().getString(TITLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Registered here so DismissEvent and LoginEvent reach the two subscriber methods below,
        // which both reload the list.
        registerEventBus();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_attention);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before initView, which sets icons and visibility on them.
        ButterKnife.bind(this,mView);
        initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Gives the base class the attention header bar only in the two attention modes; every other
     * mode returns null.
     */
    @Override
    protected View getTopBarView(View parent) {
        return mType ==TYPE_ATTENTION || mType ==TYPE_ATTENTION_TYPE ? parent.findViewById(R.id.mLlAttention): null;
    }

    //--------------------传值接口start--------------------
    public void setModularId(int modularId){
        mModularId = modularId;
    }

    /**
     * Writes straight to a bound view, so it works only after onActivityCreated has bound it; an
     * empty title keeps the current text.
     */
    public void setModularTitle(String title){
        if(!TextUtils.isEmpty(title)) {
            mStoreListTopTv.setText(title);
        }
    }

    public void setCategoryId(String categoryId){
        mCategoryId = categoryId;
    }

    public static  StoreListFragment newInstance(){
        return new StoreListFragment();
    }

    public void setSearchKeyWord(String searchKeyWord){
        this.mSearchKeyWord = searchKeyWord;
    }

    public void setmType(int mType){
        this.mType =mType;
    }

    //--------------------传值接口end--------------------

    @Override
    protected void initView() {
        mIvMessage.setBackgroundResource(R.drawable.ic_news_shop);
        switch (mType){
            case TYPE_ATTENTION_TYPE:
                mLlAttention.setVisibility(View.GONE);
                mRlPre.setVisibility(View.GONE);
                break;
            case TYPE_ATTENTION:
                mLlAttention.setVisibility(View.VISIBLE);
                mRlPre.setVisibility(View.GONE);
                break;
            case TYPE_SPECIAL:
                mRlPre.setVisibility(View.VISIBLE);
                mLlAttention.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(mTitle)) {
                    mStoreListTopTv.setText(mTitle);
                }
                break;
        }
        super.initView();
    }

    /**
     * getRequestParams  获取请求参数
     *
     * @return Map<String, String>
     */
    private Map<String, String> getRequestParams() {
        Map<String,String> params = new ArrayMap<>();
        params.put("CustomerId",
                CustomerSession.hasCustomer() ? String.valueOf(CustomerSession.getCustomerId(mContext)) : "0");
        params.put("StoreName",mSearchKeyWord);
        switch (mType){
            case TYPE_ATTENTION:
            case TYPE_SEARCH_ATTENTION:
            case TYPE_ATTENTION_TYPE:
                params.put("IsAttention","1");
                break;
            case TYPE_SPECIAL:
                params.put("IsAttention","0");
                params.put("ModularId",mModularId+"");
                break;
            case TYPE_SEARCH:
                params.put("IsAttention","0");
                break;
            case TYPE_COMMON:
                params.put("IsAttention","0");
                if(!StringUtils2.isEmpty(mCategoryId)){
                    params.put("CategoryId",mCategoryId);
                }
                break;
            case TYPE_SEARCH_STORE_PRO:
                // The keyword endpoint takes KeyWord instead of StoreName, so the shared key is
                // dropped before the mode's own key is added.
                params.remove("StoreName");
                params.put("KeyWord",mSearchKeyWord);
                break;
            default:
                break;
        }
        // pageIndex and pageSize are paging fields of the base fragment and are added after the
        // switch for every mode.
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize",  String.valueOf(pageSize));
        return params;
    }

    /**
     * setRecyclerView 设置列表view
     */
    @Override
    protected void setRecyclerView() {
        mRecyclerView =mIRecyclerView;
    }

    @Override
    protected void initAdapter() {
        mAdapter = new RecycleBaseAdapter<StoreListBean>(getActivity(), R.layout.item_shop_list) {
            @Override
            public void convertViewHolder(BaseViewHolder holder, final StoreListBean bean) {
                // Rows are recycled, so all three thumbnails and prices are hidden first;
                // otherwise a store with fewer products would keep views from a previous row.
                ImageView[] mViews = new ImageView[]{//商品图片
                    (ImageView) holder.getView(R.id.mIvProductOne),//图片一
                    (ImageView) holder.getView(R.id.mIvProductTwo),//图片二
                    (ImageView) holder.getView(R.id.mIvProductThree) //图片三
                };
                mViews[0].setVisibility(View.GONE);
                mViews[1].setVisibility(View.GONE);
                mViews[2].setVisibility(View.GONE);
                TextView[] mTextViews = new TextView[]{ //显示价格
                                                        (TextView) holder.getView(R.id.mTvPriceOneReal),//价格一
                                                        (TextView) holder.getView(R.id.mTvPriceTwoReal),//价格二
                                                        (TextView) holder.getView(R.id.mTvPriceThreeReal), //价格三
                };
                mTextViews[0].setVisibility(View.GONE);
                mTextViews[1].setVisibility(View.GONE);
                mTextViews[2].setVisibility(View.GONE);

                    //店铺LOGO
                ImageLoader.getInstance().displayImage(bean.getStoreLogo(),(ImageView)holder.getView(R.id.mIvShopLogo), options);
                    //店铺名字
                holder.setText(R.id.mTvShopName,bean.getStoreName());
                    //商品
                final List<ProductBean> mlist = ListUtils.sizeOf(bean.getProductList());
                RelativeLayout mGuideLayout = (RelativeLayout) holder.getView(R.id.mRlGuide);
                // With products, the product strip replaces the "no products" block; without them
                // the row shows only that block.
                if(mlist.size() > 0){
                    holder.getView(R.id.mLlProNotList).setVisibility(View.GONE);
                    holder.getView(R.id.mLlProList).setVisibility(View.VISIBLE);
                    // Fills at most three slots, indexes 0 to 2, the number of thumbnail and price
                    // views above.
                    for (int i = 0; i < mlist.size() && i <= 2; i++) {//最多显示3个商品
                        ProductBean productBean = mlist.get(i);
                            //图片
                        ImageLoader.getInstance().displayImage(productBean.getPicUrl(),mViews[i], options);
                        mViews[i].setVisibility(View.VISIBLE);
                        // Prices show only in TYPE_SPECIAL, TYPE_SEARCH, TYPE_SEARCH_ATTENTION and
                        // TYPE_COMMON; the attention and keyword-search modes show pictures only.
                        if(mType != TYPE_ATTENTION && mType != TYPE_ATTENTION_TYPE &&mType!=TYPE_SEARCH_STORE_PRO) {
                            mTextViews[i].setText(productBean.getMemberPrice() + "");
                            mTextViews[i].setVisibility(View.VISIBLE);
                        }
                            //商品点击事件
                        final  int itemId=Integer.parseInt(mlist.get(i).getLocalItemId());
                        final  int storeId=mlist.get(i).getStoreId();
                        mViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PageNavigator.openProductInStore((BaseActivity) mContext,String.valueOf(itemId),String.valueOf(storeId));
                            }
                        });
                    }
                }else{
                    holder.getView(R.id.mLlProNotList).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mLlProList).setVisibility(View.GONE);
                }
                    //店铺点击事件
                holder.setOnClickListener(R.id.mRlStore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the store area hands the store id to the shared open-store
                        // dialog.
                        BusinessCommon.showOpenStoreDialog(getActivity(), bean.getStoreId());
                    }
                });
                switch (mType){
                    case TYPE_ATTENTION:
                    case TYPE_ATTENTION_TYPE:
                    case TYPE_SEARCH_ATTENTION:
                    case TYPE_SEARCH_STORE_PRO:
                        // Followed-store modes: show the follow date, or keep its space with
                        // INVISIBLE when there is none, and show the menu icon on the right.
                        if(StringUtils2.isEmpty(bean.getFollowDate())){//关注时间
                            holder.getView(R.id.mTvAttenTime).setVisibility(View.INVISIBLE);
                        }else{
                            holder.getView(R.id.mTvAttenTime).setVisibility(View.VISIBLE);//显示时间
                            holder.setText(R.id.mTvAttenTime,bean.getFollowDate() + "");
                        }
                        holder.getView(R.id.mIvRight).setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.mIvRight,R.drawable.ic_menu_black);
                        // A guider id of 0 means no dedicated guide, so the guide block is hidden;
                        // otherwise it shows the guide's nick and avatar, and its contact button
                        // opens chat, logging in to IM first when needed.
                        if(bean.getGuiderId() ==0){//专属导购
                            mGuideLayout.setVisibility(View.GONE);
                        }else{
                            holder.setText(R.id.mTvGuide, bean.getGuiderNick());
                            ImageLoader.getInstance().displayImage(bean.getGuiderLogo(),(ImageView)holder.getView(R.id.mRivGuide),optionsGauide);
                            mGuideLayout.setVisibility(View.VISIBLE);
                            holder.setOnClickListener(R.id.mTvContGuide, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (IMStatus.isLogin()) {
                                        IMSessionManager.getInstance().openChat(getActivity());
                                    } else {
                                        IMSessionManager.getInstance().loginAndOpenChat(getActivity(), new IMContactParam(null));
                                    }
                                }
                            });
                        }
                        // Follow status 0 hides the right menu and 1 shows it; any other value
                        // leaves its visibility as it was.
                        if(bean.getFollowStatus() ==0){//非关注
                            holder.setVisible(R.id.mRlRight,false);
                        }else if(bean.getFollowStatus() ==1){//关注
                            holder.setVisible(R.id.mRlRight,true);
                        }
                        holder.setOnClickListener(R.id.mRlRight, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The menu opens the unfollow popup for this store and its guide.
                                createPopView(view,bean.getStoreId(),bean.getGuiderId());
                            }
                        });
                        break;
                    case TYPE_SPECIAL://专区
                        if(!StringUtils2.isEmpty(bean.getStoreSign())){
                            holder.setText(R.id.mTvAttenTime,bean.getStoreSign());
                        }
                        // In TYPE_SPECIAL the right icon shows the follow state, and a tap either
                        // opens the unfollow popup (status 1) or sends a follow request with
                        // status "1".
                        if(bean.getFollowStatus() == 0){   //未关注
                            holder.setImageResource(R.id.mIvRight,R.drawable.ic_add_attention);
                        }else{  //已关注
                            holder.setImageResource(R.id.mIvRight,R.drawable.ic_already_concerned);
                        }
                        holder.getView(R.id.mIvRight).setVisibility(View.VISIBLE);
                        holder.setOnClickListener(R.id.mRlRight, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if(bean.getFollowStatus() == 1){
                                    createPopView(view,bean.getStoreId(),bean.getGuiderId());
                                }else{
                                    showLoading();
                                    EasySupportApi.getInstance().submitStoreAttentionStatus(String.valueOf(CustomerSession.getCustomerId(mContext)), bean.getStoreId(),"1",String.valueOf(bean.getGuiderId()),
                                            new SafeApiRequest(getActivity(),true) {

                                                @Override
                                                public void onDataReceived(ApiResponse response) throws Exception {
                                                hideLoding();
                                                // On success TextEvent and DismissEvent are posted;
                                                // the DismissEvent makes this fragment, and any
                                                // other subscriber, reload.
                                                EventBus.getDefault().post(new TextEvent());
                                                EventBus.getDefault().post(new DismissEvent());
                                                    ToastUtil.show(getActivity(),"");
                                                }

                                                @Override
                                                public void onFinish2(int rspCode) {

                                                }
                                            });
                                }
                            }
                        });
                        mGuideLayout.setVisibility(View.GONE);
                        break;
                    case TYPE_SEARCH://搜索
                    case TYPE_COMMON://商品--店铺列表
                        if(!StringUtils2.isEmpty(bean.getStoreSign())){
                            holder.setText(R.id.mTvAttenTime,bean.getStoreSign());
                        }
                        // Search and category modes have no follow control and no guide block.
                        holder.getView(R.id.mIvRight).setVisibility(View.GONE);
                        mGuideLayout.setVisibility(View.GONE);
                        break;
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * initHeader  设置头部view
     */
    @Override
    protected void initHeader() {
        // Only the attention modes get a search header; a tap on it opens store search. It starts
        // hidden, and the load callback shows it when a page has stores.
        if (mType ==TYPE_ATTENTION || mType ==TYPE_ATTENTION_TYPE ) {
            // Inflated with the application context and no parent, so it gets no layout params
            // from the list.
            mHeadView = LayoutInflater.from(App.getContext().getApplicationContext()).inflate(
                    R.layout.layout_textview_search, null);
            mHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageNavigator.openStoreSearch((BaseActivity) getActivity(), 3);//跳到搜索页面
                }
            });
            mHeadView.setVisibility(View.GONE);
            mIRecyclerView.addHeaderView(mHeadView);
        }
    }

    /**
     * setLayoutManager 设置显示模式
     */
    @Override
    protected void setLayoutManager() {
        // A single vertical column of store rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * setEmptyView 设置空界面view
     *
     */
    @Override
    protected void setEmptyView() {
        // The attention modes get an empty view whose button opens the store category page; the
        // others get a generic view whose tip text follows the mode.
        if(mType ==TYPE_ATTENTION|| mType ==TYPE_ATTENTION_TYPE){
            // Passing the content view as parent with attachToRoot false only supplies layout
            // params; the view is attached by setEmptyView.
            mEmptyView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.empty_store_list, (ViewGroup) getActivity().findViewById(android.R.id.content), false);

            TextView mTvAttention = (TextView) mEmptyView.findViewById(R.id.mTvAttention);
            mTvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageNavigator.openStoreCategory((BaseActivity) getActivity());
                }
            });
            mIRecyclerView.setEmptyView(mEmptyView);
        }else {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.list_emptyview, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            TextView tvTip = (TextView) mEmptyView.findViewById(R.id.mTvEmptyTip);
            switch (mType){
                case TYPE_ATTENTION_TYPE:
                case TYPE_ATTENTION:
                case TYPE_SPECIAL:
                case TYPE_SEARCH_ATTENTION:
                case TYPE_COMMON:
                    tvTip.setText("暂时没有店铺~");
                    break;
                case TYPE_SEARCH:
                    tvTip.setText("没找到您搜索的店铺，换个词试试吧~");
                    break;
                case TYPE_SEARCH_STORE_PRO:
                    tvTip.setText("没找到您搜索的店铺或商品，换个词试试吧~");
                    break;
            }
            mIRecyclerView.setEmptyView(mEmptyView);
        }
        // Every mode but TYPE_SEARCH_STORE_PRO loads the first page as soon as the empty view is
        // ready; that mode waits for an explicit getData, usually after setSearchKeyWord.
        if (mType!= TYPE_SEARCH_STORE_PRO) {
            getData();
        }
    }


    @Override
    public void getData() {
        // The keyword mode queries stores and goods together; every other mode uses the store list
        // endpoint. Both parse the "storeList" field and pass it with the response total to the
        // same callback.
        if(mType ==TYPE_SEARCH_STORE_PRO) {
            EasySupportApi.getInstance().getStoreAndGoodsListByKey(getRequestParams(), new SafeApiRequest(getActivity(), false, false) {
                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    hideLoding();
                    List<StoreListBean> list = new JsonParser2<StoreListBean>().parseList(response.getString("storeList"), StoreListBean.class);
                    callback.onLoadedList(list, response.getTotal());
                }

                @Override
                public void onFinish2(int rspCode) {
                    // Passes a null list, which shows the empty view when it happens on the first
                    // page.
                    callback.onLoadedList(null,0);
                }
            });
        }else {
            EasySupportApi.getInstance().getStoreListByMap(getRequestParams(), new SafeApiRequest(getActivity()) {

                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    hideLoding();
                    List<StoreListBean> list = new JsonParser2<StoreListBean>().parseList(response.getString("storeList"), StoreListBean.class);
                    callback.onLoadedList(list, response.getTotal());
                }

                @Override
                public void onFinish2(int rspCode) {

                }
            });
        }
    }

    /**
     * Shared by both endpoints. Any non-null list goes to executeOnLoadDataSuccess with the total.
     * A null list changes the view only on page 1, where it shows the empty view.
     */
    private BaseCallBack.LoadListCallback<StoreListBean> callback = new BaseCallBack.LoadListCallback<StoreListBean>() {
        @Override
        public void onLoadedList(List<StoreListBean> list, int listSize) {

            // Creates the header on the first result if it does not exist yet. In non-attention
            // modes initHeader leaves mHeadView null, and the block below only touches it in
            // attention modes.
            if (mHeadView == null) {
                initHeader();
            }
            if (null != list ) {
                if(mType ==TYPE_ATTENTION_TYPE || mType ==TYPE_ATTENTION){
                    // An empty attention page hides the search header and shows the empty view
                    // only on page 1, so an empty later page keeps the rows already loaded.
                    if (list.size() == 0) {
                        mHeadView.setVisibility(View.GONE);
                        if (pageIndex == 1) {
                            mRecyclerView.showEmptyView();
                        }
                    } else {
                        mRecyclerView.hideEmptyView();
                        mHeadView.setVisibility(View.VISIBLE);
                    }
                }
                executeOnLoadDataSuccess(list, listSize);
            } else if (pageIndex == 1) {
                mRecyclerView.showEmptyView();
            }
        }
    };

    /**
     * createPopView  取消关注
     *
     * @param parent 触发父布局
     */
    private void createPopView(View parent, final int storeId, final int guideId){
        PopCancelAttention.show(getActivity(), parent, new PopCancelAttention.OnItemBtClick() {
            @Override
            public void setNotAttention() {
                EasySupportApi.getInstance().submitStoreAttentionStatus(String.valueOf(CustomerSession.getCustomerId(mContext)),storeId,"0",String.valueOf(guideId),
                        new SafeApiRequest(getActivity(), true) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                // The DismissEvent triggers refreshStoreAttention, which reloads
                                // the list without the store.
                                EventBus.getDefault().post(new DismissEvent());
                            }

                            @Override
                            public void onFinish2(int rspCode) {

                            }
                        });
            }
        });
    }

    /**
     * The back button in the TYPE_SPECIAL top bar closes the page with the base exit animation.
     */
    @OnClick({R.id.mLlytBack})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.mLlytBack:
                finishAnimation();
                break;
        }
    }

    /**
     * 订阅事件refreshStoreAttention，刷新已添加的店铺界面。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreAttention(DismissEvent event){
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessRefreshEvent(LoginEvent event){
        getData();
    }


    /**
     * Only stores the flag in isInitLoadData.
     */
    public void setIsInitLoadData(boolean isLoadData) {
        this.isInitLoadData = isLoadData;
    }
}
