/*
 * Shows a pull-to-refresh list of pages for the discovery screen and feeds it from a presenter.
 * initView binds the toolbar views, creates the presenter, runs the base setup, seeds coordinates
 * from App and requests a one-time location fix, then installs the adapter and footer. Each load
 * goes through onDataPrepare, which sends the customer id, coordinates, app version and paging to
 * the presenter. The presenter answers through setCustomPageData or setDefaultPageData, and both
 * pass a list and a total to the base class.
 */
package app.zalletix.view.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.CustomPageBean;
import app.zalletix.model.javabean.found.NewFoundPageBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.presenter.found.NewFoundContract;
import app.zalletix.presenter.found.NewFoundPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 发现页面Fragment
 */

public class NewFoundFragment extends BaseAbsFragment<PullToRefreshListView> implements NewFoundContract.View {
    @Bind(R.id.ibt_back)
    ImageButton mBackBtn;
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Built in initView and required by onDataPrepare, which calls it without a null check.
     */
    private NewFoundContract.Presenter mPresenter;

    /**
     * Stay 0 until initLoaction copies the customer coordinates stored on App; the location
     * callback may overwrite them later.
     */
    private double mLongitude = 0;
    private double mLatitude = 0;
    private String mCurrentCity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_found_1,false,true);
    }

    @Override
    public void initView() {
        // The views must be bound before initToolbar reads mTitleTv and mBackBtn.
        ButterKnife.bind(this,view);
        mPresenter = new NewFoundPresenter(this);

        super.initView();

        initToolbar();

        initLoaction();

        initAdapter(new CustomPageAdapter(getActivity()));

        setFooter(new LinearLayout(getContext()));
    }


    @Override
    public void onDestroy() {
        // Calls clearInstance on the shared GoodsTagManager before the base class tears the
        // fragment down.
        GoodsTagManager.getInstance(getActivity()).clearInstance();
        super.onDestroy();
    }

    private void initLoaction() {
        mLongitude = App.getContext().customerLng;
        mLatitude = App.getContext().customerLat;
        // On success the fix replaces the seeded coordinates. The failure callback is empty, so
        // the values taken from App stay in use.
        AmapLocator.getInstance().requestLocation(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo aMapLocation) {
                mLongitude = aMapLocation.getLongitude();
                mLatitude = aMapLocation.getLatitude();
                mCurrentCity = aMapLocation.getCity();
            }

            @Override
            public void setFailAction() {

            }
        });
    }

    private void initToolbar(){
        mTitleTv.setText("发现");
        mTitleTv.setTextSize(20f);
        mBackBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Every argument is sent as a string built by concatenation. A longitude of 120.5 becomes
        // "120.5", and an unset 0 becomes "0.0".
        mPresenter.getCustomerHome("" + CustomerSession.getCurrentCustomerId(),""+mLongitude,""+mLatitude,getString(R.string.APP_VERSION),getIndexPage(),getPageSize());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void setCustomPageData(CustomPageBean data) {
        // The total arrives as a string and NumberUtils.toInt turns it into the count the base
        // pager uses alongside isDrawDown().
        executeOnLoadDataSuccess(data.getHomeDataList(), NumberUtils.toInt(data.getTotal()),isDrawDown());
    }

    @Override
    public void setDefaultPageData(NewFoundPageBean data) {
        executeOnLoadDataSuccess(data.getStoreList(), NumberUtils.toInt(data.getTotal()),isDrawDown());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base view teardown and drops the ButterKnife bindings made in initView.
        ButterKnife.unbind(this);
    }
}
