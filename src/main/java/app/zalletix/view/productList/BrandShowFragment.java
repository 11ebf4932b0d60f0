/*
 * The brand tab of the goods classification screen, built on NewTabGoodsClassFragment with
 * classifyTypeShow set to "brandList". It loads brand classes for the current store six per page
 * through presenter.loadBrandClassList. Tab entry, pull-down and onRefresh reset to page 1.
 * Pull-up moves to the next page while items remain. setData passes each page to GoodsBrandView
 * together with isDown, which is true only for a pull-up page. BrandMessageEvent from EventBus
 * either opens the all-brands screen (state 0) or handles a brand tap (state 1). A refresh
 * requested while the tab is hidden waits until it is shown.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.presenter.productList.GoodsView;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandShowFragment extends NewTabGoodsClassFragment implements GoodsView {

    private final String TAG = "BrandShowFragment";
    private int indexPage = 1;
    private final static int pageSize = 6;
    private int total; //商品数总数
    private boolean isNeedRefresh;//是否要刷新

    public BrandShowFragment() {
    }

    GoodsClassBrandBean mData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so the value is already there while the base class builds
        // the view.
        classifyTypeShow = "brandList";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs on the main thread because it starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(BrandMessageEvent messageEvent) {
        Logger.debug(TAG, "二级分类按钮 messageEvent-->" + messageEvent.getState());
        if (messageEvent != null) {
            if (messageEvent.getState() == 0) {
                Intent intent = new Intent(getActivity(), GoodsBrandAllActivity.class);
                startActivity(intent, false);
            } else if (1 == messageEvent.getState()) {
                brandItemClick(messageEvent.getBrandList());
            }
        }
    }

    /**
     * Position 15 with showMore "1" is the "more" cell. It opens GoodsBrandAllActivity for the
     * brand class, and for the class named "其他" it passes class id "0" instead. Any other cell
     * opens BrandPrefectureRcyActivity for that brand in the current store.
     */
    protected void brandItemClick(GoodsClassBrandBean.GoodsBrandBean.BrandList brandList) {
        if (brandList != null) {
            String classifyName = brandList.getOtherTag();
            if (15 == brandList.getPosition() && "1".equals(brandList.getShowMore())) {
                String classifyId = brandList.getFirstClassId();
                if (!StringUtils2.isEmpty(classifyName) && "其他".equals(classifyName)) {
                    classifyId = "0";
                }

                //显示更多
                Intent intent2 = new Intent(getActivity(), GoodsBrandAllActivity.class);
                intent2.putExtra("BrandClassId", classifyId);
                intent2.putExtra("BrandName", classifyName);
                startActivity(intent2, false);
            } else {
                //商品分类品牌
                Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                intent.putExtra("isBrand", "brand");
                intent.putExtra("CURRENT_BRAND_ID", NumberUtils.parse(brandList.getBrandId()));
                intent.putExtra("CURRENT_BRAND_STOREID", AppPreferences.getCurrentStoreId(getContext()));
                startActivity(intent, false);
            }
        }
    }

    @Override
    protected void initLeftIndicator() {

    }

    @Override
    protected void initShowGoodsView() {
        mPullToGoodsShowRcy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Logger.debug(TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                indexPage = 1;
                isDown = false;
                presenter.loadBrandClassList(AppPreferences.getCurrentStoreId(getContext()), indexPage, pageSize, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example with pageSize 6 and total 14: page 1 covers 6 < 14, so page 2 loads; 12
                // < 14, so page 3 loads; then 18 ≥ 14 stops.
                if (indexPage * pageSize < total) {
                    indexPage += 1;
                    isDown = true;
                    presenter.loadBrandClassList(AppPreferences.getCurrentStoreId(getContext()), indexPage, pageSize, 0);

                } else {
                    isDown = false;
                    // No request is made here, so the pull indicator has to be closed directly or
                    // it keeps spinning.
                    mPullToGoodsShowRcy.onRefreshComplete();
                }
                Logger.debug(TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });

        // GoodsBrandView is created once and kept. typeTopListener and setData depend on it
        // already existing.
        if (brandView == null)
            brandView = new GoodsBrandView(getActivity(), mPullToGoodsShowRcy.getRefreshableView());
    }

    /**
     * Entering the tab resets the empty and first-screen views, turns on both pull directions,
     * clears the brand view, and reloads page 1.
     */
    @Override
    protected void typeTopListener() {
        emptyRl.setVisibility(View.GONE);
        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
        firstRl.setVisibility(View.GONE);
        mPullToGoodsShowRcy.setMode(PullToRefreshBase.Mode.BOTH);

        brandView.reset();

        indexPage = 1;
        isDown = false;

        //进入当前标签直接调接口刷新
        presenter.loadBrandClassList(AppPreferences.getCurrentStoreId(getContext()), indexPage, pageSize, 0);

    }

    /**
     * Only GoodsClassBrandBean data is handled. An empty or missing list shows the empty view, and
     * the pull indicator is closed for every handled result.
     */
    @Override
    public void setData(Object data, int explainType) {
        if (data instanceof GoodsClassBrandBean) {
            mData = (GoodsClassBrandBean) data;
            hideProgress();
            if (data != null) {
                total = mData.getTotal();
                List<GoodsClassBrandBean.GoodsBrandBean> dataList = mData.getBrandClassList();
                if (dataList != null && dataList.size() > 0) {
                    brandView.setBrandData(dataList, isDown, total);
                } else {
                    setEmptyView();
                }
            }
            //数据设置完毕需要结束下拉刷新
            mPullToGoodsShowRcy.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (isFragmentVisible) {
            indexPage = 1;
            isDown = false;
            //进入当前标签直接调接口刷新
            presenter.loadBrandClassList(AppPreferences.getCurrentStoreId(getContext()), indexPage, pageSize, 0);
        } else {
            // While the tab is not visible, only a pending-refresh flag is recorded and no request
            // is made. setUserVisibleHint runs the refresh once the tab is shown.
            isNeedRefresh = true;
        }
    }

    /**
     * Runs the refresh that onRefresh deferred while the tab was hidden. The flag is cleared
     * first, so the refresh runs once per deferral.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isNeedRefresh) {
            isNeedRefresh = false;
            onRefresh();
        }
    }

    /**
     * Also ends the pull-to-refresh indicator, so a failed or finished load does not leave it
     * spinning.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        mPullToGoodsShowRcy.onRefreshComplete();
    }
}
