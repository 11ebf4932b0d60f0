/*
 * Shows one tab of paged store information as a list, headed by an optional advertisement banner.
 * Loading is lazy: a request is sent once the tab becomes visible, from setUserVisibleHint once
 * the list is bound, or from onCreateView if the tab was marked visible before its view existed.
 * The hook methods hand the list, its adapter, layout manager, header and empty view to
 * BaseRecycleFragment. Each successful response sets the banner, updates the store id sent with
 * later requests and passes the items and total to executeOnLoadDataSuccess.
 */
package app.zalletix.view.homepage.adapter.information.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.homepage.adapter.information.model.InformationModel;
import app.zalletix.view.homepage.adapter.information.model.MaBaoCommunityHomeModel;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.BaseRecycleFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.IRecyclerView;
import com.widget.irecyclerview.RecycleBaseAdapter;
import com.widget.irecyclerview.SpacesItemDecoration;

public class InformationTabItemFragment extends BaseRecycleFragment<IRecyclerView> {

    public static final int YANXUAN = 1;
    public static final int ZHUANTI = 2;



    /**
     * Total item count reported by the last successful response and passed on with its items.
     */
    private int mTotla;
    private int type;
    /**
     * Starts at 0 and is replaced by the store id in each successful response, so later page
     * requests reuse the id the server returned.
     */
    private int storeId;
    private DisplayImageOptions options;
    /**
     * Set only on a successful response, so a failed first load is tried again the next time the
     * tab becomes visible.
     */
    private boolean isLoadCompleted = false;
    private int pageSize = 10;
    /**
     * One-based page number sent with each request.
     */
    private int pageIndex = 1;
    private boolean hasMore = true;
    private LinearLayout mTopAdvertisement;
    private String advPicUrl = "";
    private String advType = "";
    private String advLinkValue = "";

    @Bind(R.id.mIRecyclerView)
    IRecyclerView iRecycleView;

    /**
     * One set of image options, with the default drawable as placeholder, is shared by the banner
     * and every list row.
     */
    public InformationTabItemFragment(){
        options = ImageOptionsFactory.createOptions(R.drawable.ic_img_default);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.information_item_fragment_layout,null,false);
        ButterKnife.bind(this,view);
        initView();
        // A tab marked visible before it was attached loads here instead.
        if(getUserVisibleHint() && !isLoadCompleted){
            getData();
        }
        return view;
    }

    /**
     * Returns this so the type can be set while the fragment is built; it must be set before the
     * first load because every request sends it.
     */
    public Fragment setType(int type){
        this.type = type;
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The bound list view and an attached activity are both required; before the view exists,
        // onCreateView performs the pending load instead.
        if(isVisibleToUser && !isLoadCompleted && iRecycleView != null && getActivity() != null){
            getData();
        }
    }

    private void loadData(){
        // Sends the current store id, customer id, page index, page size of 10 and tab type.
        EasySupportApi.getInstance().getMaBaoCommunityHome(storeId, CustomerSession.getCustomerId(getActivity()), pageIndex,  pageSize,type,new SafeApiRequest(getActivity()) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                if (response.isSuccess()) {
                    isLoadCompleted = true;
                    mTotla = response.getTotal();

                    String informationStr = response.getResultString("information");
                    JsonParser2<MaBaoCommunityHomeModel> maBaoCommunityHomeModelJsonParser2 = new JsonParser2<>();
                    MaBaoCommunityHomeModel maBaoCommunityHomeModels = maBaoCommunityHomeModelJsonParser2.parseObject(informationStr,MaBaoCommunityHomeModel.class);
                    // Stores the id the server returned so the next page is asked for the same
                    // store.
                    storeId = NumberUtils.parseInt(maBaoCommunityHomeModels.getStoreId());
                    setTopBanner(maBaoCommunityHomeModels);
                    //设置资讯数据
                    executeOnLoadDataSuccess(maBaoCommunityHomeModels.getInformationItemList(),mTotla);
                }
            }

            @Override
            public void onFinish2(int code) {
                // Whatever code arrives, pageIndex is stepped back by one, but never below 1.
                if (pageIndex > 1) {
                    --pageIndex;
                }
            }
        });
    }

    /**
     * The banner shows only when the response has a picture URL; otherwise the header is hidden
     * with GONE.
     */
    private void setTopBanner(MaBaoCommunityHomeModel maBaoCommunityHomeModels) {
        //顶部广告处理
        if(!StringUtils2.isEmpty(maBaoCommunityHomeModels.getInformationAdPicUrl())  ){
            // The header is inflated without a parent, so it can lack layout params; creating them
            // here keeps the width assignment below from hitting null.
            if(mTopAdvertisement.getLayoutParams() == null){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(getActivity()),LinearLayout.LayoutParams.WRAP_CONTENT);
                mTopAdvertisement.setLayoutParams(layoutParams);
            }

            // The banner height is at least 400 pixels: a reported 300 gives 400, and a reported
            // 600 gives 600.
            int adHeight = 400;
            if(maBaoCommunityHomeModels.getInformationAdHeight() > 400){
                adHeight = maBaoCommunityHomeModels.getInformationAdHeight();
            }
            mTopAdvertisement.getLayoutParams().width = DensityUtils.getScreenWidth(getActivity());
            mTopAdvertisement.findViewById(R.id.mAdvertisementIv).getLayoutParams().height = adHeight;
            mTopAdvertisement.requestLayout();
            mTopAdvertisement.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) mTopAdvertisement.findViewById(R.id.mAdvertisementIv);
            ImageLoader.getInstance().displayImage(maBaoCommunityHomeModels.getInformationAdPicUrl() == null ? "" : maBaoCommunityHomeModels.getInformationAdPicUrl(),imageView,options);
        } else {
            mTopAdvertisement.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setRecyclerView() {
        mRecyclerView = iRecycleView;
    }

    @Override
    protected void initAdapter() {
        // Binds each information row: picture, optional tag and title.
        mAdapter = new RecycleBaseAdapter<InformationModel>(getContext(),R.layout.information_item_view_layout) {
            @Override
            public void convertViewHolder(BaseViewHolder helper, InformationModel item) {
                ImageLoader.getInstance().displayImage(item.getPicUrl(),(ImageView) helper.getView(R.id.mInformationItemIv),options);

                //标签显示
                if(!StringUtils2.isEmpty(item.getTag())){
                    helper.getView(R.id.mInformationTagTv).setVisibility(View.VISIBLE);
                    helper.setText(R.id.mInformationTagTv,item.getTag());
                } else {
                    // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a
                    // tag keep the same layout.
                    helper.getView(R.id.mInformationTagTv).setVisibility(View.INVISIBLE);
                }

                //标题处理
                if(!StringUtils2.isEmpty(item.getTitle())){
                    helper.setText(R.id.mInformationSign,item.getTitle());
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);

        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getActivity(),mRecyclerView,10,3);
        mRecyclerView.addItemDecoration(spacesItemDecoration);

        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initHeader() {
        //添加头部组件
        mTopAdvertisement = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_top_advertisement,null);
        mRecyclerView.addHeaderView(mTopAdvertisement);
    }

    @Override
    protected void setEmptyView() {
        // Inflated against the activity's content view so its layout params resolve, but not
        // attached there; the list shows it itself.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_store_list, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mEmptyView.findViewById(R.id.mTvAttention).setVisibility(View.INVISIBLE);
        ((TextView)mEmptyView.findViewById(R.id.mEmptyViewTip)).setText("暂时还没有数据哦～");
        mRecyclerView.setEmptyView(mEmptyView);
    }

    @Override
    protected void getData() {
       loadData();
    }
}
