/*
 * Template for a goods-class tab: initView finds the shared views, creates and binds a
 * GoodsPresenter, then calls the subclass hooks initLeftIndicator and initShowGoodsView, and
 * initData calls typeTopListener. The GoodsView callbacks for progress and the empty page are
 * handled here, while setData is left to subclasses. The fragment is registered with EventBus from
 * onCreate until onDestroy.
 */
package app.zalletix.view.productList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.presenter.productList.GoodsPresenter;
import app.zalletix.presenter.productList.GoodsView;

import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品分类标签页的基类：左侧一级区、右侧可刷新列表、空页与进度；子类给出各部分的行为.
 */
public abstract class NewTabGoodsClassFragment extends BaseFragment implements GoodsView {

    protected String classifyTypeShow;
    protected PullToRefreshRecyclerView mPullToGoodsShowRcy;
    protected GoodsBrandView brandView;
    protected View emptyRl;
    protected View firstRl;
    protected boolean isDown;
    protected boolean isFragmentVisible;
    protected GoodsPresenter<GoodsView> presenter;
    private View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber class with no @Subscribe methods, so the concrete subclass
        // must declare one; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_new_tab_goods_class, false, false);
    }

    @Override
    public void initView() {
        mPullToGoodsShowRcy = (PullToRefreshRecyclerView) findViewById(R.id.ptr_goods_show_rcy);
        emptyRl = findViewById(R.id.rl_goods_empty);
        firstRl = findViewById(R.id.rl_goods_first);
        progressBar = findViewById(R.id.pb_goods_show);
        // The presenter exists and is bound before the two hooks run, so subclass setup can
        // already use it.
        presenter = new GoodsPresenter<>();
        presenter.bindView(this);
        initLeftIndicator();
        initShowGoodsView();
    }

    @Override
    public void initData() {
        typeTopListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors the visibility hint for subclasses to check.
        isFragmentVisible = isVisibleToUser;
    }

    protected abstract void initLeftIndicator();

    protected abstract void initShowGoodsView();

    protected abstract void typeTopListener();

    @Override
    public abstract void setData(Object data, int explainType);

    @Override
    public void showProgress(int type) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyView() {
        // No method of this class makes the list visible again or hides the empty view.
        emptyRl.setVisibility(View.VISIBLE);
        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
